// Stand-in for the Play-services class zzavr: the app only passes it through parcels, so it carries no fields.
package com.google.android.gms.internal;

import android.os.Parcel;
import android.os.Parcelable;

public class zzavr implements Parcelable {
    public static final Parcelable.Creator<zzavr> CREATOR = new Parcelable.Creator<zzavr>() {
        @Override
        public zzavr createFromParcel(Parcel in) { return new zzavr(); }

        @Override
        public zzavr[] newArray(int size) { return new zzavr[size]; }
    };

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel dest, int flags) { }
}
