// Stand-in for the Play-services class zzh: holds what its creator in the app writes and reads.
package com.google.android.gms.wearable.internal;

import android.os.Parcel;
import android.os.Parcelable;
import app.wearable.data.parcel.ByteStringCreator;

public class zzh implements Parcelable {
    public static final Parcelable.Creator<zzh> CREATOR = new ByteStringCreator();

    public final int b;
    private final byte firstByte;
    private final byte secondByte;
    private final String value;

    public zzh(int b, byte firstByte, byte secondByte, String value) {
        this.b = b;
        this.firstByte = firstByte;
        this.secondByte = secondByte;
        this.value = value;
    }

    public byte Y1() { return firstByte; }
    public byte Z1() { return secondByte; }
    public String getValue() { return value; }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel dest, int flags) { ByteStringCreator.writeToParcel(this, dest); }
}
