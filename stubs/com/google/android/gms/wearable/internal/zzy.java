// Stand-in for the Play-services class zzy: holds what its creator in the app writes and reads.
package com.google.android.gms.wearable.internal;

import android.os.Parcel;
import android.os.Parcelable;
import app.wearable.data.parcel.IntPairParcelCreator;

public class zzy implements Parcelable {
    public static final Parcelable.Creator<zzy> CREATOR = new IntPairParcelCreator();

    public final int b;
    public final int c;

    public zzy(int b, int c) {
        this.b = b;
        this.c = c;
    }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel dest, int flags) { IntPairParcelCreator.writeToParcel(this, dest); }
}
