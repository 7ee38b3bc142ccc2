// Stand-in for the Play-services class zzbl: holds what its creator in the app writes and reads.
package com.google.android.gms.wearable.internal;

import android.os.Parcel;
import android.os.Parcelable;
import app.wearable.data.parcel.ListParcelCreator;
import java.util.ArrayList;

public class zzbl implements Parcelable {
    public static final Parcelable.Creator<zzbl> CREATOR = new ListParcelCreator();

    public final int b;
    public final int c;
    public final ArrayList<zzcc> d_4;

    public zzbl(int b, int c, ArrayList<zzcc> d_4) {
        this.b = b;
        this.c = c;
        this.d_4 = d_4;
    }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel dest, int flags) { ListParcelCreator.writeToParcel(this, dest); }
}
