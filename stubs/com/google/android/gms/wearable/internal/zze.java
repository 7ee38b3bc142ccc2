// Stand-in for the Play-services class zze: holds what its creator in the app writes and reads.
package com.google.android.gms.wearable.internal;

import android.os.Parcel;
import android.os.Parcelable;
import app.wearable.data.parcel.IntPairCreator;

public class zze implements Parcelable {
    public static final Parcelable.Creator<zze> CREATOR = new IntPairCreator();

    public final int b;
    public int c;

    public zze(int b, int c) {
        this.b = b;
        this.c = c;
    }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel dest, int flags) { IntPairCreator.writeToParcel(this, dest); }
}
