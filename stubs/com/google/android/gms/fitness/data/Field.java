// Stand-in for the Play-services class Field: holds what its creator in the app writes and reads.
package com.google.android.gms.fitness.data;

import android.os.Parcel;
import android.os.Parcelable;
import app.fitness.parcel.FieldCreator;

public class Field implements Parcelable {
    public static final Parcelable.Creator<Field> CREATOR = new FieldCreator();

    private final int versionCode;
    private final String name;
    private final int field2;
    private final Boolean field3;

    public Field(int versionCode, String name, int field2, Boolean field3) {
        this.versionCode = versionCode;
        this.name = name;
        this.field2 = field2;
        this.field3 = field3;
    }

    public String getName() { return name; }
    public int Y1() { return field2; }
    public Boolean a2() { return field3; }
    public int Z1() { return versionCode; }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel dest, int flags) { FieldCreator.writeField(this, dest); }
}
