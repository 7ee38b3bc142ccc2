// Stand-in for the Play-services class Device: holds what its creator in the app writes and reads.
package com.google.android.gms.fitness.data;

import android.os.Parcel;
import android.os.Parcelable;
import app.fitness.parcel.DeviceCreator;

public class Device implements Parcelable {
    public static final Parcelable.Creator<Device> CREATOR = new DeviceCreator();

    private final int versionCode;
    private final String field1;
    private final String field2;
    private final String field4;
    private final int type;
    private final int field6;
    private String f3;

    public Device(int versionCode, String field1, String field2, String field4, int type, int field6) {
        this.versionCode = versionCode;
        this.field1 = field1;
        this.field2 = field2;
        this.field4 = field4;
        this.type = type;
        this.field6 = field6;
    }

    public String Y1() { return field1; }
    public String Z1() { return field2; }
    public String getVersion() { return f3; }
    public String d2() { return field4; }
    public int getType() { return type; }
    public int e2() { return field6; }
    public int c2() { return versionCode; }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel dest, int flags) { DeviceCreator.writeDevice(this, dest); }
}
