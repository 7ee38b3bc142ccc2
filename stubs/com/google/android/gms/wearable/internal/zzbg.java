// Stand-in for the Play-services class zzbg: holds what its creator in the app writes and reads.
package com.google.android.gms.wearable.internal;

import android.os.Parcel;
import android.os.Parcelable;
import app.wearable.data.parcel.IntPairFlagParcelCreator;

public class zzbg implements Parcelable {
    public static final Parcelable.Creator<zzbg> CREATOR = new IntPairFlagParcelCreator();

    public final int b;
    public final int c;
    public final boolean d_4;

    public zzbg(int b, int c, boolean d_4) {
        this.b = b;
        this.c = c;
        this.d_4 = d_4;
    }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel dest, int flags) { IntPairFlagParcelCreator.writeToParcel(this, dest); }
}
