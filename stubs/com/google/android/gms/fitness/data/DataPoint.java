// Stand-in for the Play-services class DataPoint: holds what its creator in the app writes and reads.
package com.google.android.gms.fitness.data;

import android.os.Parcel;
import android.os.Parcelable;
import app.fitness.parcel.DataPointCreator;

public class DataPoint implements Parcelable {
    public static final Parcelable.Creator<DataPoint> CREATOR = new DataPointCreator();

    private final int versionCode;
    private final DataSource dataSource;
    private final long field3Value;
    private final long field4Value;
    private final Value[] values;
    private final DataSource otherDataSource;
    private final long field7Value;
    private final long field8Value;

    public DataPoint(int versionCode, DataSource dataSource, long field3Value, long field4Value, Value[] values, DataSource otherDataSource, long field7Value, long field8Value) {
        this.versionCode = versionCode;
        this.dataSource = dataSource;
        this.field3Value = field3Value;
        this.field4Value = field4Value;
        this.values = values;
        this.otherDataSource = otherDataSource;
        this.field7Value = field7Value;
        this.field8Value = field8Value;
    }

    public DataSource Y1() { return dataSource; }
    public long a2() { return field3Value; }
    public long g2() { return field4Value; }
    public Value[] c2() { return values; }
    public DataSource d2() { return otherDataSource; }
    public long e2() { return field7Value; }
    public int b2() { return versionCode; }
    public long f2() { return field8Value; }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel dest, int flags) { DataPointCreator.writeToParcel(this, dest, flags); }
}
