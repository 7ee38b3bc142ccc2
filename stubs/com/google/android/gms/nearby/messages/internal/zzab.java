// Stand-in for the Play-services class zzab: holds what its creator in the app writes and reads.
package com.google.android.gms.nearby.messages.internal;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;
import com.google.android.gms.nearby.messages.Strategy;
import nearby.messages.parcel2.PublishRequestCreator;

public class zzab implements Parcelable {
    public static final Parcelable.Creator<zzab> CREATOR = new PublishRequestCreator();

    public final int b;
    public final zzv c;
    public final Strategy d_4;
    private final IBinder firstBinder;
    public final String f;
    public final String g;
    public final boolean h;
    private final IBinder secondBinder;
    public final boolean j;
    public final ClientAppContext k;

    public zzab(int b, zzv c, Strategy d_4, IBinder firstBinder, String f, String g, boolean h, IBinder secondBinder, boolean j, ClientAppContext k) {
        this.b = b;
        this.c = c;
        this.d_4 = d_4;
        this.firstBinder = firstBinder;
        this.f = f;
        this.g = g;
        this.h = h;
        this.secondBinder = secondBinder;
        this.j = j;
        this.k = k;
    }

    public IBinder Y1() { return firstBinder; }
    public IBinder Z1() { return secondBinder; }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel dest, int flags) { PublishRequestCreator.writeToParcel(this, dest, flags); }
}
