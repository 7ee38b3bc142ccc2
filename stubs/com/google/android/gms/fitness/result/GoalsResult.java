// Stand-in for the Play-services class GoalsResult: holds what its creator in the app writes and reads.
package com.google.android.gms.fitness.result;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.fitness.data.Goal;
import fitness.result.creators.GoalsResultCreator;
import java.util.ArrayList;

/**
 * Only Parcelable here; the Play-services GoalsResult also implements Result, so this stub is no
 * Result.
 */
public class GoalsResult implements Parcelable {
    public static final Parcelable.Creator<GoalsResult> CREATOR = new GoalsResultCreator();

    private final int version;
    private final Status status;
    private final ArrayList<Goal> goals;

    public GoalsResult(int version, Status status, ArrayList<Goal> goals) {
        this.version = version;
        this.status = status;
        this.goals = goals;
    }

    public Status getStatus() { return status; }
    public ArrayList<Goal> Y1() { return goals; }
    public int Z1() { return version; }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel dest, int flags) { GoalsResultCreator.writeResult(this, dest, flags); }
}
