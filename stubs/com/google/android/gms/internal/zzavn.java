// Stand-in for the Play-services class zzavn: the app only passes it through parcels, so it carries no fields.
package com.google.android.gms.internal;

import android.os.Parcel;
import android.os.Parcelable;

public class zzavn implements Parcelable {
    public static final Parcelable.Creator<zzavn> CREATOR = new Parcelable.Creator<zzavn>() {
        @Override
        public zzavn createFromParcel(Parcel in) { return new zzavn(); }

        @Override
        public zzavn[] newArray(int size) { return new zzavn[size]; }
    };

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel dest, int flags) { }
}
