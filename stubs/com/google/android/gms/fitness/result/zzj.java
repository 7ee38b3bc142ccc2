// Stand-in for the Play-services class zzj: holds what its creator in the app writes and reads.
package com.google.android.gms.fitness.result;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import com.google.android.gms.common.api.Status;
import fitness.result.creators.BundleResultCreator;

public class zzj implements Parcelable {
    public static final Parcelable.Creator<zzj> CREATOR = new BundleResultCreator();

    private final int version;
    private final Status status;
    private final Bundle bundle;

    public zzj(int version, Status status, Bundle bundle) {
        this.version = version;
        this.status = status;
        this.bundle = bundle;
    }

    public Status getStatus() { return status; }
    public Bundle Z1() { return bundle; }
    public int Y1() { return version; }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel dest, int flags) { BundleResultCreator.writeResult(this, dest, flags); }
}
