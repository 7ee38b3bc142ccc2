// Stand-in for the Play-services class zzbe: holds what its creator in the app writes and reads.
package com.google.android.gms.wearable.internal;

import android.os.Parcel;
import android.os.Parcelable;
import app.wearable.data.parcel.IntPairTwoFlagParcelCreator;

public class zzbe implements Parcelable {
    public static final Parcelable.Creator<zzbe> CREATOR = new IntPairTwoFlagParcelCreator();

    public final int b;
    public final int c;
    public final boolean d_4;
    public final boolean e;

    public zzbe(int b, int c, boolean d_4, boolean e) {
        this.b = b;
        this.c = c;
        this.d_4 = d_4;
        this.e = e;
    }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel dest, int flags) { IntPairTwoFlagParcelCreator.writeToParcel(this, dest); }
}
