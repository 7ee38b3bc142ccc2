// Stand-in for the Play-services class zzad: holds what its creator in the app writes and reads.
package com.google.android.gms.nearby.messages.internal;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;
import nearby.messages.parcel2.AppContextRequestCreator;

public class zzad implements Parcelable {
    public static final Parcelable.Creator<zzad> CREATOR = new AppContextRequestCreator();

    public final int b;
    private final IBinder firstBinder;
    private final IBinder secondBinder;
    public final boolean e;
    public final String f;
    public final ClientAppContext g;

    public zzad(int b, IBinder firstBinder, IBinder secondBinder, boolean e, String f, ClientAppContext g) {
        this.b = b;
        this.firstBinder = firstBinder;
        this.secondBinder = secondBinder;
        this.e = e;
        this.f = f;
        this.g = g;
    }

    public IBinder Y1() { return firstBinder; }
    public IBinder Z1() { return secondBinder; }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel dest, int flags) { AppContextRequestCreator.writeToParcel(this, dest, flags); }
}
