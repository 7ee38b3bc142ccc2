// Stand-in for the Play-services class zzbr: holds what its creator in the app writes and reads.
package com.google.android.gms.wearable.internal;

import android.os.Parcel;
import android.os.Parcelable;
import app.wearable.data.parcel.ObjectPairParcelCreator;

public class zzbr implements Parcelable {
    public static final Parcelable.Creator<zzbr> CREATOR = new ObjectPairParcelCreator();

    public final int b;
    public final int c;
    public final zzcc d_4;

    public zzbr(int b, int c, zzcc d_4) {
        this.b = b;
        this.c = c;
        this.d_4 = d_4;
    }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel dest, int flags) { ObjectPairParcelCreator.writeToParcel(this, dest, flags); }
}
