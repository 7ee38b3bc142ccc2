// Stand-in for the Play-services class zzcm: holds what its creator in the app writes and reads.
package com.google.android.gms.wearable.internal;

import android.os.Parcel;
import android.os.Parcelable;
import app.wearable.data.parcel.CapabilityInfoCreator;

public class zzcm implements Parcelable {
    public static final Parcelable.Creator<zzcm> CREATOR = new CapabilityInfoCreator();

    public final int b;
    public final int c;

    public zzcm(int b, int c) {
        this.b = b;
        this.c = c;
    }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel dest, int flags) { CapabilityInfoCreator.writeToParcel(this, dest); }
}
