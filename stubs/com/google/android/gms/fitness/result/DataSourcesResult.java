// Stand-in for the Play-services class DataSourcesResult: holds what its creator in the app writes and reads.
package com.google.android.gms.fitness.result;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.fitness.data.DataSource;
import fitness.result.creators.DataSourcesResultCreator;
import java.util.ArrayList;

/**
 * Implements only Parcelable here, not Result, and compares by identity; the public
 * DataSourcesResult also implements Result and defines equals over its status and data sources.
 */
public class DataSourcesResult implements Parcelable {
    public static final Parcelable.Creator<DataSourcesResult> CREATOR = new DataSourcesResultCreator();

    private final int version;
    private final ArrayList<DataSource> dataSources;
    private final Status status;

    public DataSourcesResult(int version, ArrayList<DataSource> dataSources, Status status) {
        this.version = version;
        this.dataSources = dataSources;
        this.status = status;
    }

    public ArrayList<DataSource> Y1() { return dataSources; }
    public Status getStatus() { return status; }
    public int Z1() { return version; }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel dest, int flags) { DataSourcesResultCreator.write(this, dest, flags); }
}
