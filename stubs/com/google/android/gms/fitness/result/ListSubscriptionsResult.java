// Stand-in for the Play-services class ListSubscriptionsResult: holds what its creator in the app writes and reads.
package com.google.android.gms.fitness.result;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.fitness.data.Subscription;
import fitness.result.creators.ListSubscriptionsResultCreator;
import java.util.ArrayList;

/**
 * Implements only Parcelable and compares by identity; the public ListSubscriptionsResult also
 * implements Result and defines equals over status and subscriptions.
 */
public class ListSubscriptionsResult implements Parcelable {
    public static final Parcelable.Creator<ListSubscriptionsResult> CREATOR = new ListSubscriptionsResultCreator();

    private final int version;
    private final ArrayList<Subscription> list;
    private final Status status;

    public ListSubscriptionsResult(int version, ArrayList<Subscription> list, Status status) {
        this.version = version;
        this.list = list;
        this.status = status;
    }

    public ArrayList<Subscription> Y1() { return list; }
    public Status getStatus() { return status; }
    public int Z1() { return version; }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel dest, int flags) { ListSubscriptionsResultCreator.writeResult(this, dest, flags); }
}
