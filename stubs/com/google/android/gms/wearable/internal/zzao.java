// Stand-in for the Play-services class zzao: holds what its creator in the app writes and reads.
package com.google.android.gms.wearable.internal;

import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import app.wearable.data.parcel.ParcelableDataCreator;

public class zzao implements Parcelable {
    public static final Parcelable.Creator<zzao> CREATOR = new ParcelableDataCreator();

    public final int b;
    private final Uri uri;
    private final Bundle bundle;
    private final byte[] data;

    public zzao(int b, Uri uri, Bundle bundle, byte[] data) {
        this.b = b;
        this.uri = uri;
        this.bundle = bundle;
        this.data = data;
    }

    public Uri Y1() { return uri; }
    public Bundle Z1() { return bundle; }
    public byte[] getData() { return data; }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel dest, int flags) { ParcelableDataCreator.writeToParcel(this, dest, flags); }
}
