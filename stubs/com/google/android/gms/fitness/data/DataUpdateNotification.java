// Stand-in for the Play-services class DataUpdateNotification: holds what its creator in the app writes and reads.
package com.google.android.gms.fitness.data;

import android.os.Parcel;
import android.os.Parcelable;
import app.fitness.parcel.DataUpdateNotificationCreator;

public class DataUpdateNotification implements Parcelable {
    public static final Parcelable.Creator<DataUpdateNotification> CREATOR = new DataUpdateNotificationCreator();

    public final int b;
    private final long field1Value;
    private final long field2Value;
    private final int i;
    private final DataSource dataSource;
    private final DataType dataType;

    public DataUpdateNotification(int b, long field1Value, long field2Value, int i, DataSource dataSource, DataType dataType) {
        this.b = b;
        this.field1Value = field1Value;
        this.field2Value = field2Value;
        this.i = i;
        this.dataSource = dataSource;
        this.dataType = dataType;
    }

    public long b2() { return field1Value; }
    public long c2() { return field2Value; }
    public int a2() { return i; }
    public DataSource Y1() { return dataSource; }
    public DataType Z1() { return dataType; }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel dest, int flags) { DataUpdateNotificationCreator.writeToParcel(this, dest, flags); }
}
