// Stand-in for the Play-services class zzt: holds what its creator in the app writes and reads.
package com.google.android.gms.fitness.result;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.android.gms.common.api.Status;
import fitness.result.creators.BooleanLongResultCreator;

public class zzt implements Parcelable {
    public static final Parcelable.Creator<zzt> CREATOR = new BooleanLongResultCreator();

    private final int version;
    private final Status status;
    private final long aLong;
    private final Boolean aBoolean;

    public zzt(int version, Status status, long aLong, Boolean aBoolean) {
        this.version = version;
        this.status = status;
        this.aLong = aLong;
        this.aBoolean = aBoolean;
    }

    public Status getStatus() { return status; }
    public long Z1() { return aLong; }
    public Boolean a2() { return aBoolean; }
    public int Y1() { return version; }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel dest, int flags) { BooleanLongResultCreator.writeResult(this, dest, flags); }
}
