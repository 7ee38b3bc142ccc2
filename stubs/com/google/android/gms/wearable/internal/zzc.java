// Stand-in for the Play-services class zzc: holds what its creator in the app writes and reads.
package com.google.android.gms.wearable.internal;

import android.content.IntentFilter;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;
import app.wearable.data.parcel.ListenerRegistrationCreator;

public class zzc implements Parcelable {
    public static final Parcelable.Creator<zzc> CREATOR = new ListenerRegistrationCreator();

    public final int b;
    private final IBinder binder;
    public final IntentFilter[] d_4;
    public final String e;
    public final String f;

    public zzc(int b, IBinder binder, IntentFilter[] d_4, String e, String f) {
        this.b = b;
        this.binder = binder;
        this.d_4 = d_4;
        this.e = e;
        this.f = f;
    }

    public IBinder Y1() { return binder; }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel dest, int flags) { ListenerRegistrationCreator.writeToParcel(this, dest, flags); }
}
