// Stand-in for the Play-services class zzcg: the app only passes it through parcels, so it carries no fields.
package com.google.android.gms.wearable.internal;

import android.os.Parcel;
import android.os.Parcelable;

public class zzcg implements Parcelable {
    public static final Parcelable.Creator<zzcg> CREATOR = new Parcelable.Creator<zzcg>() {
        @Override
        public zzcg createFromParcel(Parcel in) { return new zzcg(); }

        @Override
        public zzcg[] newArray(int size) { return new zzcg[size]; }
    };

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel dest, int flags) { }
}
