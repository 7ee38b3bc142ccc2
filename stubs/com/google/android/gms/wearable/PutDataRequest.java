// Stand-in for the Play-services class PutDataRequest: holds what its creator in the app writes and reads.
package com.google.android.gms.wearable;

import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import app.wearable.data.PutDataRequestCreator;

public class PutDataRequest implements Parcelable {
    public static final Parcelable.Creator<PutDataRequest> CREATOR = new PutDataRequestCreator();

    public final int b;
    private final Uri uri;
    private final Bundle bundle;
    private final byte[] data;
    private final long lifespanMillis;

    /**
     * This constructor is public here. The Play-services PutDataRequest is built through static
     * methods such as create(path) rather than a public constructor.
     */
    public PutDataRequest(int b, Uri uri, Bundle bundle, byte[] data, long lifespanMillis) {
        this.b = b;
        this.uri = uri;
        this.bundle = bundle;
        this.data = data;
        this.lifespanMillis = lifespanMillis;
    }

    public Uri Y1() { return uri; }
    public Bundle Z1() { return bundle; }
    public byte[] getData() { return data; }
    public long a2() { return lifespanMillis; }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel dest, int flags) { PutDataRequestCreator.writeToParcel(this, dest, flags); }
}
