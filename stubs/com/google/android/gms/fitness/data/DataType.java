// Stand-in for the Play-services class DataType: holds what its creator in the app writes and reads.
package com.google.android.gms.fitness.data;

import android.os.Parcel;
import android.os.Parcelable;
import app.fitness.parcel.DataTypeCreator;
import java.util.ArrayList;

public class DataType implements Parcelable {
    public static final Parcelable.Creator<DataType> CREATOR = new DataTypeCreator();

    private final int versionCode;
    private final String name;
    private final ArrayList<Field> arrayList;

    public DataType(int versionCode, String name, ArrayList<Field> arrayList) {
        this.versionCode = versionCode;
        this.name = name;
        this.arrayList = arrayList;
    }

    public String getName() { return name; }
    public ArrayList<Field> Y1() { return arrayList; }
    public int Z1() { return versionCode; }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel dest, int flags) { DataTypeCreator.writeToParcel(this, dest); }
}
