// Stand-in for the Play-services class zzck: holds what its creator in the app writes and reads.
package com.google.android.gms.wearable.internal;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;
import app.wearable.data.parcel.BinderWrapperCreator;

public class zzck implements Parcelable {
    public static final Parcelable.Creator<zzck> CREATOR = new BinderWrapperCreator();

    public final int b;
    private final IBinder binder;

    public zzck(int b, IBinder binder) {
        this.b = b;
        this.binder = binder;
    }

    public IBinder Y1() { return binder; }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel dest, int flags) { BinderWrapperCreator.writeToParcel(this, dest); }
}
