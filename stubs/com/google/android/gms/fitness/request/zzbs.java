// Stand-in for the Play-services class zzbs: holds what its creator in the app writes and reads.
package com.google.android.gms.fitness.request;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;
import fitness.request.parcel.BinderPairRequestCreator;

public class zzbs implements Parcelable {
    public static final Parcelable.Creator<zzbs> CREATOR = new BinderPairRequestCreator();

    private final int version;
    private final IBinder binder2;
    private final IBinder binder;

    public zzbs(int version, IBinder binder2, IBinder binder) {
        this.version = version;
        this.binder2 = binder2;
        this.binder = binder;
    }

    public IBinder Y1() { return binder2; }
    public IBinder a2() { return binder; }
    public int Z1() { return version; }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel dest, int flags) { BinderPairRequestCreator.write(this, dest); }
}
