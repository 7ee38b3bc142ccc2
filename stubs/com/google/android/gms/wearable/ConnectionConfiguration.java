// Stand-in for the Play-services class ConnectionConfiguration: the app only passes it through parcels, so it carries no fields.
package com.google.android.gms.wearable;

import android.os.Parcel;
import android.os.Parcelable;

public class ConnectionConfiguration implements Parcelable {
    public static final Parcelable.Creator<ConnectionConfiguration> CREATOR = new Parcelable.Creator<ConnectionConfiguration>() {
        @Override
        public ConnectionConfiguration createFromParcel(Parcel in) { return new ConnectionConfiguration(); }

        @Override
        public ConnectionConfiguration[] newArray(int size) { return new ConnectionConfiguration[size]; }
    };

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel dest, int flags) { }
}
