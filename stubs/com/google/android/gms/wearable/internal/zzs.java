// Stand-in for the Play-services class zzs: holds what its creator in the app writes and reads.
package com.google.android.gms.wearable.internal;

import android.os.Parcel;
import android.os.Parcelable;
import app.wearable.data.parcel.WrappedEventCreator;

public class zzs implements Parcelable {
    public static final Parcelable.Creator<zzs> CREATOR = new WrappedEventCreator();

    public final int b;
    public final zzu c;
    public final int d_4;
    public final int e;
    public final int f;

    public zzs(int b, zzu c, int d_4, int e, int f) {
        this.b = b;
        this.c = c;
        this.d_4 = d_4;
        this.e = e;
        this.f = f;
    }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel dest, int flags) { WrappedEventCreator.writeToParcel(this, dest, flags); }
}
