// Stand-in for the Play-services class DataTypeResult: holds what its creator in the app writes and reads.
package com.google.android.gms.fitness.result;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.fitness.data.DataType;
import fitness.result.creators.DataTypeResultCreator;

/**
 * Implements only Parcelable here, not Result, and compares by identity; the public DataTypeResult
 * also implements Result and defines equals over its status and data type.
 */
public class DataTypeResult implements Parcelable {
    public static final Parcelable.Creator<DataTypeResult> CREATOR = new DataTypeResultCreator();

    private final int version;
    private final Status status;
    private final DataType dataType;

    public DataTypeResult(int version, Status status, DataType dataType) {
        this.version = version;
        this.status = status;
        this.dataType = dataType;
    }

    public Status getStatus() { return status; }
    public DataType Y1() { return dataType; }
    public int Z1() { return version; }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel dest, int flags) { DataTypeResultCreator.write(this, dest, flags); }
}
