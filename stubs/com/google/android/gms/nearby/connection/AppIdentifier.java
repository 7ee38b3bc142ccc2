// Stand-in for the Play-services class AppIdentifier: holds what its creator in the app writes and reads.
package com.google.android.gms.nearby.connection;

import android.os.Parcel;
import android.os.Parcelable;
import nearby.connection.parcel.AppIdentifierCreator;

public class AppIdentifier implements Parcelable {
    public static final Parcelable.Creator<AppIdentifier> CREATOR = new AppIdentifierCreator();

    private final int version;
    private final String identifier;

    public AppIdentifier(int version, String identifier) {
        this.version = version;
        this.identifier = identifier;
    }

    public String Y1() { return identifier; }
    public int Z1() { return version; }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel dest, int flags) { AppIdentifierCreator.writeAppIdentifier(this, dest); }
}
