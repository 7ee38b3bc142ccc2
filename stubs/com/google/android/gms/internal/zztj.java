// Stand-in for the Play-services class zztj: the app only passes it through parcels, so it carries no fields.
package com.google.android.gms.internal;

import android.os.Parcel;
import android.os.Parcelable;

public class zztj implements Parcelable {
    public static final Parcelable.Creator<zztj> CREATOR = new Parcelable.Creator<zztj>() {
        @Override
        public zztj createFromParcel(Parcel in) { return new zztj(); }

        @Override
        public zztj[] newArray(int size) { return new zztj[size]; }
    };

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel dest, int flags) { }
}
