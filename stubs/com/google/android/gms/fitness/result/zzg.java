// Stand-in for the Play-services class zzg: holds what its creator in the app writes and reads.
package com.google.android.gms.fitness.result;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.android.gms.common.api.Status;
import fitness.result.creators.StatusListResultCreator;
import java.util.ArrayList;

public class zzg implements Parcelable {
    public static final Parcelable.Creator<zzg> CREATOR = new StatusListResultCreator();

    private final int version;
    private final Status status;
    private final ArrayList<zzd> list;

    public zzg(int version, Status status, ArrayList<zzd> list) {
        this.version = version;
        this.status = status;
        this.list = list;
    }

    public Status getStatus() { return status; }
    public ArrayList<zzd> Z1() { return list; }
    public int Y1() { return version; }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel dest, int flags) { StatusListResultCreator.write(this, dest, flags); }
}
