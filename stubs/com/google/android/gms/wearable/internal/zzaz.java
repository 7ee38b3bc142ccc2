// Stand-in for the Play-services class zzaz: holds what its creator in the app writes and reads.
package com.google.android.gms.wearable.internal;

import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.os.Parcelable;
import app.wearable.data.parcel.PfdParcelCreator;

public class zzaz implements Parcelable {
    public static final Parcelable.Creator<zzaz> CREATOR = new PfdParcelCreator();

    public final int b;
    public final int c;
    public final ParcelFileDescriptor d_4;

    public zzaz(int b, int c, ParcelFileDescriptor d_4) {
        this.b = b;
        this.c = c;
        this.d_4 = d_4;
    }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel dest, int flags) { PfdParcelCreator.writeToParcel(this, dest, flags); }
}
