// Stand-in for the Play-services class DataSource: holds what its creator in the app writes and reads.
package com.google.android.gms.fitness.data;

import android.os.Parcel;
import android.os.Parcelable;
import app.fitness.parcel.DataSourceCreator;

public class DataSource implements Parcelable {
    public static final Parcelable.Creator<DataSource> CREATOR = new DataSourceCreator();

    private final int i;
    private final DataType paramDataType;
    private final String paramName;
    private final int paramType;
    private final Device paramDevice;
    private final zzb packageInfo;
    private final String field6Value;
    private final int[] field8Values;

    public DataSource(int i, DataType paramDataType, String paramName, int paramType, Device paramDevice, zzb packageInfo, String field6Value, int[] field8Values) {
        this.i = i;
        this.paramDataType = paramDataType;
        this.paramName = paramName;
        this.paramType = paramType;
        this.paramDevice = paramDevice;
        this.packageInfo = packageInfo;
        this.field6Value = field6Value;
        this.field8Values = field8Values;
    }

    public DataType Y1() { return paramDataType; }
    public String getName() { return paramName; }
    public int getType() { return paramType; }
    public Device Z1() { return paramDevice; }
    public zzb e2() { return packageInfo; }
    public String a2() { return field6Value; }
    public int c2() { return i; }
    public int[] f2() { return field8Values; }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel dest, int flags) { DataSourceCreator.writeToParcel(this, dest, flags); }
}
