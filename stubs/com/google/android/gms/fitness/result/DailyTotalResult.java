// Stand-in for the Play-services class DailyTotalResult: holds what its creator in the app writes and reads.
package com.google.android.gms.fitness.result;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.fitness.data.DataSet;
import fitness.result.creators.DailyTotalResultCreator;

/**
 * Only Parcelable here; the Play-services DailyTotalResult also implements Result, so this stub is
 * no Result.
 */
public class DailyTotalResult implements Parcelable {
    public static final Parcelable.Creator<DailyTotalResult> CREATOR = new DailyTotalResultCreator();

    private final int version;
    private final Status status;
    private final DataSet dataSet;

    public DailyTotalResult(int version, Status status, DataSet dataSet) {
        this.version = version;
        this.status = status;
        this.dataSet = dataSet;
    }

    public Status getStatus() { return status; }
    public DataSet Y1() { return dataSet; }
    public int Z1() { return version; }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel dest, int flags) { DailyTotalResultCreator.write(this, dest, flags); }
}
