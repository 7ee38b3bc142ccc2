// Stand-in for the Play-services class zzac: the app only passes it through parcels, so it carries no fields.
package com.google.android.gms.fitness.data;

import android.os.Parcel;
import android.os.Parcelable;

public class zzac implements Parcelable {
    public static final Parcelable.Creator<zzac> CREATOR = new Parcelable.Creator<zzac>() {
        @Override
        public zzac createFromParcel(Parcel in) { return new zzac(); }

        @Override
        public zzac[] newArray(int size) { return new zzac[size]; }
    };

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel dest, int flags) { }
}
