// Stand-in for the Play-services class SubscribeRequest: holds what its creator in the app writes and reads.
package com.google.android.gms.nearby.messages.internal;

import android.app.PendingIntent;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;
import com.google.android.gms.nearby.messages.MessageFilter;
import com.google.android.gms.nearby.messages.Strategy;
import nearby.messages.parcel2.SubscribeRequestCreator;

public class SubscribeRequest implements Parcelable {
    public static final Parcelable.Creator<SubscribeRequest> CREATOR = new SubscribeRequestCreator();

    public final int b;
    private final IBinder firstBinder;
    public final Strategy d_4;
    private final IBinder secondBinder;
    public final MessageFilter f;
    public final PendingIntent g;
    public final int h;
    public final String i;
    public final String j;
    public final byte[] k;
    public final boolean l;
    private final IBinder thirdBinder;
    public final boolean o_2;
    public final ClientAppContext p_2;
    public final boolean q;

    public SubscribeRequest(int b, IBinder firstBinder, Strategy d_4, IBinder secondBinder, MessageFilter f, PendingIntent g, int h, String i, String j, byte[] k, boolean l, IBinder thirdBinder, boolean o_2, ClientAppContext p_2, boolean q) {
        this.b = b;
        this.firstBinder = firstBinder;
        this.d_4 = d_4;
        this.secondBinder = secondBinder;
        this.f = f;
        this.g = g;
        this.h = h;
        this.i = i;
        this.j = j;
        this.k = k;
        this.l = l;
        this.thirdBinder = thirdBinder;
        this.o_2 = o_2;
        this.p_2 = p_2;
        this.q = q;
    }

    public IBinder Z1() { return firstBinder; }
    public IBinder Y1() { return secondBinder; }
    public IBinder a2() { return thirdBinder; }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel dest, int flags) { SubscribeRequestCreator.writeToParcel(this, dest, flags); }
}
