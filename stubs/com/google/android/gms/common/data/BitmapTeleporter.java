// Stand-in for the Play-services class BitmapTeleporter: the app only passes it through parcels, so it carries no fields.
package com.google.android.gms.common.data;

import android.os.Parcel;
import android.os.Parcelable;

public class BitmapTeleporter implements Parcelable {
    public static final Parcelable.Creator<BitmapTeleporter> CREATOR = new Parcelable.Creator<BitmapTeleporter>() {
        @Override
        public BitmapTeleporter createFromParcel(Parcel in) { return new BitmapTeleporter(); }

        @Override
        public BitmapTeleporter[] newArray(int size) { return new BitmapTeleporter[size]; }
    };

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel dest, int flags) { }
}
