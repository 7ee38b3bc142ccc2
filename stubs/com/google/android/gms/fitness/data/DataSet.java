// Stand-in for the Play-services class DataSet: holds what its creator in the app writes and reads.
package com.google.android.gms.fitness.data;

import android.os.Parcel;
import android.os.Parcelable;
import app.fitness.parcel.DataSetCreator;
import java.util.ArrayList;

public class DataSet implements Parcelable {
    public static final Parcelable.Creator<DataSet> CREATOR = new DataSetCreator();

    private final int versionCode;
    private final DataSource dataSource;
    private final ArrayList field3List;
    private final ArrayList<DataSource> dataSources;
    private final boolean flag;
    private DataType dataType;

    public DataSet(int versionCode, DataSource dataSource, ArrayList field3List, ArrayList<DataSource> dataSources, boolean flag) {
        this.versionCode = versionCode;
        this.dataSource = dataSource;
        this.field3List = field3List;
        this.dataSources = dataSources;
        this.flag = flag;
    }

    public DataSource Y1() { return dataSource; }
    public DataType Z1() { return dataType; }
    public ArrayList c2() { return field3List; }
    public ArrayList<DataSource> d2() { return dataSources; }
    public boolean b2() { return flag; }
    public int a2() { return versionCode; }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel dest, int flags) { DataSetCreator.writeToParcel(this, dest, flags); }
}
