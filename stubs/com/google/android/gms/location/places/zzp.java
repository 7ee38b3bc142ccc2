// Stand-in for the Play-services class zzp: the app only passes it through parcels, so it carries no fields.
package com.google.android.gms.location.places;

import android.os.Parcel;
import android.os.Parcelable;

public class zzp implements Parcelable {
    public static final Parcelable.Creator<zzp> CREATOR = new Parcelable.Creator<zzp>() {
        @Override
        public zzp createFromParcel(Parcel in) { return new zzp(); }

        @Override
        public zzp[] newArray(int size) { return new zzp[size]; }
    };

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel dest, int flags) { }
}
