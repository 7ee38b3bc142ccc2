// Stand-in for the Play-services class zze: holds what its creator in the app writes and reads.
package com.google.android.gms.nearby.messages.internal;

import android.os.Parcel;
import android.os.Parcelable;
import nearby.messages.parcel2.ConfigCreator;

public class zze implements Parcelable {
    public static final Parcelable.Creator<zze> CREATOR = new ConfigCreator();

    public final int b;
    public final int c;
    public final double d_4;

    public zze(int b, int c, double d_4) {
        this.b = b;
        this.c = c;
        this.d_4 = d_4;
    }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel dest, int flags) { ConfigCreator.writeToParcel(this, dest); }
}
