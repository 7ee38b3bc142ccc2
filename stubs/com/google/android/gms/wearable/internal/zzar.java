// Stand-in for the Play-services class zzar: holds what its creator in the app writes and reads.
package com.google.android.gms.wearable.internal;

import android.os.Parcel;
import android.os.Parcelable;
import app.wearable.data.parcel.IntTripleCreator;

public class zzar implements Parcelable {
    public static final Parcelable.Creator<zzar> CREATOR = new IntTripleCreator();

    public final int b;
    public final int c;
    public final int d_4;

    public zzar(int b, int c, int d_4) {
        this.b = b;
        this.c = c;
        this.d_4 = d_4;
    }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel dest, int flags) { IntTripleCreator.writeToParcel(this, dest); }
}
