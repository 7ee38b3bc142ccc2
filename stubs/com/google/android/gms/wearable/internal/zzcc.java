// Stand-in for the Play-services class zzcc: the app only passes it through parcels, so it carries no fields.
package com.google.android.gms.wearable.internal;

import android.os.Parcel;
import android.os.Parcelable;

public class zzcc implements Parcelable {
    public static final Parcelable.Creator<zzcc> CREATOR = new Parcelable.Creator<zzcc>() {
        @Override
        public zzcc createFromParcel(Parcel in) { return new zzcc(); }

        @Override
        public zzcc[] newArray(int size) { return new zzcc[size]; }
    };

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel dest, int flags) { }
}
