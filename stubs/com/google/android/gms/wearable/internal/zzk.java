// Stand-in for the Play-services class zzk: holds what its creator in the app writes and reads.
package com.google.android.gms.wearable.internal;

import android.os.Parcel;
import android.os.Parcelable;
import app.wearable.data.parcel.DeviceInfoCreator;

public class zzk implements Parcelable {
    public static final Parcelable.Creator<zzk> CREATOR = new DeviceInfoCreator();

    public final int b;
    private final int id;
    private final String firstString;
    private final String secondString;
    private final String thirdString;
    private final String title;
    private final String fourthString;
    private final String displayName;
    private final byte firstByte;
    private final byte secondByte;
    private final byte thirdByte;
    private final byte fourthByte;
    private final String packageName;

    public zzk(int b, int id, String firstString, String secondString, String thirdString, String title, String fourthString, String displayName, byte firstByte, byte secondByte, byte thirdByte, byte fourthByte, String packageName) {
        this.b = b;
        this.id = id;
        this.firstString = firstString;
        this.secondString = secondString;
        this.thirdString = thirdString;
        this.title = title;
        this.fourthString = fourthString;
        this.displayName = displayName;
        this.firstByte = firstByte;
        this.secondByte = secondByte;
        this.thirdByte = thirdByte;
        this.fourthByte = fourthByte;
        this.packageName = packageName;
    }

    public int getId() { return id; }
    public String e2() { return firstString; }
    public String Y1() { return secondString; }
    public String Z1() { return thirdString; }
    public String getTitle() { return title; }
    public String I() { return fourthString; }
    public String getDisplayName() { return displayName; }
    public byte a2() { return firstByte; }
    public byte b2() { return secondByte; }
    public byte c2() { return thirdByte; }
    public byte d2() { return fourthByte; }
    public String getPackageName() { return packageName; }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel dest, int flags) { DeviceInfoCreator.writeToParcel(this, dest); }
}
