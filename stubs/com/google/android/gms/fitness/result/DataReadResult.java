// Stand-in for the Play-services class DataReadResult: holds what its creator in the app writes and reads.
package com.google.android.gms.fitness.result;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.fitness.data.DataSource;
import com.google.android.gms.fitness.data.DataType;
import fitness.result.creators.DataReadResultCreator;
import java.util.ArrayList;

/**
 * Only Parcelable here; the Play-services DataReadResult also implements Result, so this stub
 * cannot be handed to code expecting a Result, even though it has getStatus.
 */
public class DataReadResult implements Parcelable {
    public static final Parcelable.Creator<DataReadResult> CREATOR = new DataReadResultCreator();

    private final int version;
    private final ArrayList setsList;
    private final Status status;
    private final ArrayList bucketsList;
    private final int buckets;
    private final ArrayList<DataSource> dataSources;
    private final ArrayList<DataType> dataTypes;

    public DataReadResult(int version, ArrayList setsList, Status status, ArrayList bucketsList, int buckets, ArrayList<DataSource> dataSources, ArrayList<DataType> dataTypes) {
        this.version = version;
        this.setsList = setsList;
        this.status = status;
        this.bucketsList = bucketsList;
        this.buckets = buckets;
        this.dataSources = dataSources;
        this.dataTypes = dataTypes;
    }

    public ArrayList c2() { return setsList; }
    public Status getStatus() { return status; }
    public ArrayList b2() { return bucketsList; }
    public int a2() { return buckets; }
    public ArrayList<DataSource> Z1() { return dataSources; }
    public ArrayList<DataType> d2() { return dataTypes; }
    public int Y1() { return version; }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel dest, int flags) { DataReadResultCreator.write(this, dest, flags); }
}
