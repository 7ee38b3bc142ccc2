// Stand-in for the Play-services class AppMetadata: holds what its creator in the app writes and reads.
package com.google.android.gms.nearby.connection;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.ArrayList;
import nearby.connection.parcel.AppMetadataCreator;

public class AppMetadata implements Parcelable {
    public static final Parcelable.Creator<AppMetadata> CREATOR = new AppMetadataCreator();

    private final int version;
    private final ArrayList<AppIdentifier> identifiers;

    public AppMetadata(int version, ArrayList<AppIdentifier> identifiers) {
        this.version = version;
        this.identifiers = identifiers;
    }

    public ArrayList<AppIdentifier> Y1() { return identifiers; }
    public int Z1() { return version; }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel dest, int flags) { AppMetadataCreator.writeAppMetadata(this, dest); }
}
