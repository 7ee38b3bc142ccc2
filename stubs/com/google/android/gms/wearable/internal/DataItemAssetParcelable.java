// Stand-in for the Play-services class DataItemAssetParcelable: holds what its creator in the app writes and reads.
package com.google.android.gms.wearable.internal;

import android.os.Parcel;
import android.os.Parcelable;
import app.wearable.data.parcel.DataItemAssetParcelableCreator;

public class DataItemAssetParcelable implements Parcelable {
    public static final Parcelable.Creator<DataItemAssetParcelable> CREATOR = new DataItemAssetParcelableCreator();

    public final int b;
    private final String id;
    private final String key;

    public DataItemAssetParcelable(int b, String id, String key) {
        this.b = b;
        this.id = id;
        this.key = key;
    }

    public String getId() { return id; }
    public String V1() { return key; }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel dest, int flags) { DataItemAssetParcelableCreator.writeToParcel(this, dest); }
}
