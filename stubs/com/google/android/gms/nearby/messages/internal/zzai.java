// Stand-in for the Play-services class zzai: holds what its creator in the app writes and reads.
package com.google.android.gms.nearby.messages.internal;

import android.app.PendingIntent;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;
import nearby.messages.parcel2.PendingIntentRequestCreator;

public class zzai implements Parcelable {
    public static final Parcelable.Creator<zzai> CREATOR = new PendingIntentRequestCreator();

    public final int b;
    private final IBinder firstBinder;
    private final IBinder secondBinder;
    public final PendingIntent e;
    public final int f;
    public final String g;
    public final String h;
    public final boolean i;
    public final ClientAppContext j;

    public zzai(int b, IBinder firstBinder, IBinder secondBinder, PendingIntent e, int f, String g, String h, boolean i, ClientAppContext j) {
        this.b = b;
        this.firstBinder = firstBinder;
        this.secondBinder = secondBinder;
        this.e = e;
        this.f = f;
        this.g = g;
        this.h = h;
        this.i = i;
        this.j = j;
    }

    public IBinder Z1() { return firstBinder; }
    public IBinder Y1() { return secondBinder; }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel dest, int flags) { PendingIntentRequestCreator.writeToParcel(this, dest, flags); }
}
