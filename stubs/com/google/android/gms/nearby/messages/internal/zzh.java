// Stand-in for the Play-services class zzh: holds what its creator in the app writes and reads.
package com.google.android.gms.nearby.messages.internal;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;
import nearby.messages.parcel2.ClientRequestCreator;

public class zzh implements Parcelable {
    public static final Parcelable.Creator<zzh> CREATOR = new ClientRequestCreator();

    public final int b;
    private final IBinder callback;
    public final String d_4;
    public final ClientAppContext e;

    public zzh(int b, IBinder callback, String d_4, ClientAppContext e) {
        this.b = b;
        this.callback = callback;
        this.d_4 = d_4;
        this.e = e;
    }

    public IBinder Y1() { return callback; }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel dest, int flags) { ClientRequestCreator.writeToParcel(this, dest, flags); }
}
