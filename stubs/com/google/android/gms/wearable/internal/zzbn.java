// Stand-in for the Play-services class zzbn: holds what its creator in the app writes and reads.
package com.google.android.gms.wearable.internal;

import android.os.Parcel;
import android.os.Parcelable;
import app.wearable.data.parcel.ObjectParcelCreator;

public class zzbn implements Parcelable {
    public static final Parcelable.Creator<zzbn> CREATOR = new ObjectParcelCreator();

    public final int b;
    public final int c;
    public final zzao d_4;

    public zzbn(int b, int c, zzao d_4) {
        this.b = b;
        this.c = c;
        this.d_4 = d_4;
    }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel dest, int flags) { ObjectParcelCreator.writeToParcel(this, dest, flags); }
}
