// Stand-in for the Play-services class zztl: the app only passes it through parcels, so it carries no fields.
package com.google.android.gms.internal;

import android.os.Parcel;
import android.os.Parcelable;

public class zztl implements Parcelable {
    public static final Parcelable.Creator<zztl> CREATOR = new Parcelable.Creator<zztl>() {
        @Override
        public zztl createFromParcel(Parcel in) { return new zztl(); }

        @Override
        public zztl[] newArray(int size) { return new zztl[size]; }
    };

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel dest, int flags) { }
}
