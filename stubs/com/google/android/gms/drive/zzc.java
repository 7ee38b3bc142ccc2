// Stand-in for the Play-services class zzc: the app only passes it through parcels, so it carries no fields.
package com.google.android.gms.drive;

import android.os.Parcel;
import android.os.Parcelable;

public class zzc implements Parcelable {
    public static final Parcelable.Creator<zzc> CREATOR = new Parcelable.Creator<zzc>() {
        @Override
        public zzc createFromParcel(Parcel in) { return new zzc(); }

        @Override
        public zzc[] newArray(int size) { return new zzc[size]; }
    };

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel dest, int flags) { }
}
