// Stand-in for the Play-services class RawDataSet: the app only passes it through parcels, so it carries no fields.
package com.google.android.gms.fitness.data;

import android.os.Parcel;
import android.os.Parcelable;

public class RawDataSet implements Parcelable {
    public static final Parcelable.Creator<RawDataSet> CREATOR = new Parcelable.Creator<RawDataSet>() {
        @Override
        public RawDataSet createFromParcel(Parcel in) { return new RawDataSet(); }

        @Override
        public RawDataSet[] newArray(int size) { return new RawDataSet[size]; }
    };

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel dest, int flags) { }
}
