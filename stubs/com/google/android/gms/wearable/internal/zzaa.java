// Stand-in for the Play-services class zzaa: holds what its creator in the app writes and reads.
package com.google.android.gms.wearable.internal;

import android.os.Parcel;
import android.os.Parcelable;
import app.wearable.data.parcel.VersionInfoCreator;

public class zzaa implements Parcelable {
    public static final Parcelable.Creator<zzaa> CREATOR = new VersionInfoCreator();

    public final int b;
    public final int c;

    public zzaa(int b, int c) {
        this.b = b;
        this.c = c;
    }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel dest, int flags) { VersionInfoCreator.writeToParcel(this, dest); }
}
