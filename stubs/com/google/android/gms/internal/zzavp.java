// Stand-in for the Play-services class zzavp: the app only passes it through parcels, so it carries no fields.
package com.google.android.gms.internal;

import android.os.Parcel;
import android.os.Parcelable;

public class zzavp implements Parcelable {
    public static final Parcelable.Creator<zzavp> CREATOR = new Parcelable.Creator<zzavp>() {
        @Override
        public zzavp createFromParcel(Parcel in) { return new zzavp(); }

        @Override
        public zzavp[] newArray(int size) { return new zzavp[size]; }
    };

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel dest, int flags) { }
}
