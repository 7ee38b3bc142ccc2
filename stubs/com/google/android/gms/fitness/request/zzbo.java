// Stand-in for the Play-services class zzbo: holds what its creator in the app writes and reads.
package com.google.android.gms.fitness.request;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;
import fitness.request.parcel.ParcelRequestCreator;

public class zzbo implements Parcelable {
    public static final Parcelable.Creator<zzbo> CREATOR = new ParcelRequestCreator();

    private final int version;
    private final String sessionId;
    private final IBinder binder;

    public zzbo(int version, String sessionId, IBinder binder) {
        this.version = version;
        this.sessionId = sessionId;
        this.binder = binder;
    }

    public String Z1() { return sessionId; }
    public IBinder Y1() { return binder; }
    public int a2() { return version; }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel dest, int flags) { ParcelRequestCreator.write(this, dest); }
}
