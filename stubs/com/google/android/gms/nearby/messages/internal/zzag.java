// Stand-in for the Play-services class zzag: holds what its creator in the app writes and reads.
package com.google.android.gms.nearby.messages.internal;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;
import nearby.messages.parcel2.OperationRequestCreator;

public class zzag implements Parcelable {
    public static final Parcelable.Creator<zzag> CREATOR = new OperationRequestCreator();

    public final int b;
    public final zzv c;
    private final IBinder binder;
    public final String e;
    public final String f;
    public final boolean g;
    public final ClientAppContext h;

    public zzag(int b, zzv c, IBinder binder, String e, String f, boolean g, ClientAppContext h) {
        this.b = b;
        this.c = c;
        this.binder = binder;
        this.e = e;
        this.f = f;
        this.g = g;
        this.h = h;
    }

    public IBinder Y1() { return binder; }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel dest, int flags) { OperationRequestCreator.writeToParcel(this, dest, flags); }
}
