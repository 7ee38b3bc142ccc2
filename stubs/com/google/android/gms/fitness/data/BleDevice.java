// Stand-in for the Play-services class BleDevice: holds what its creator in the app writes and reads.
package com.google.android.gms.fitness.data;

import android.os.Parcel;
import android.os.Parcelable;
import app.fitness.parcel.BleDeviceCreator;
import java.util.ArrayList;

public class BleDevice implements Parcelable {
    public static final Parcelable.Creator<BleDevice> CREATOR = new BleDeviceCreator();

    private final int versionCode;
    private final String field1Value;
    private final String name;
    private final ArrayList<String> ability;
    private final ArrayList<DataType> dataTypes;

    public BleDevice(int versionCode, String field1Value, String name, ArrayList<String> ability, ArrayList<DataType> dataTypes) {
        this.versionCode = versionCode;
        this.field1Value = field1Value;
        this.name = name;
        this.ability = ability;
        this.dataTypes = dataTypes;
    }

    public String Y1() { return field1Value; }
    public String getName() { return name; }
    public ArrayList<String> a2() { return ability; }
    public ArrayList<DataType> Z1() { return dataTypes; }
    public int b2() { return versionCode; }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel dest, int flags) { BleDeviceCreator.writeToParcel(this, dest); }
}
