// Stand-in for the Play-services class MapValue: holds what its creator in the app writes and reads.
package com.google.android.gms.fitness.data;

import android.os.Parcel;
import android.os.Parcelable;
import app.fitness.parcel.MapValueCreator;

public class MapValue implements Parcelable {
    public static final Parcelable.Creator<MapValue> CREATOR = new MapValueCreator();

    private final int versionCode;
    private final int field1;
    private final float field2;

    public MapValue(int versionCode, int field1, float field2) {
        this.versionCode = versionCode;
        this.field1 = field1;
        this.field2 = field2;
    }

    public int Z1() { return field1; }
    public float b2() { return field2; }
    public int a2() { return versionCode; }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel dest, int flags) { MapValueCreator.writeMapValue(this, dest); }
}
