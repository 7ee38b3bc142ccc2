// Stand-in for the Play-services class zzv: holds what its creator in the app writes and reads.
package com.google.android.gms.fitness.result;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.android.gms.common.api.Status;
import fitness.result.creators.LongResultCreator;

public class zzv implements Parcelable {
    public static final Parcelable.Creator<zzv> CREATOR = new LongResultCreator();

    private final int version;
    private final Status status;
    private final long aLong;

    public zzv(int version, Status status, long aLong) {
        this.version = version;
        this.status = status;
        this.aLong = aLong;
    }

    public Status getStatus() { return status; }
    public long Z1() { return aLong; }
    public int Y1() { return version; }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel dest, int flags) { LongResultCreator.writeResult(this, dest, flags); }
}
