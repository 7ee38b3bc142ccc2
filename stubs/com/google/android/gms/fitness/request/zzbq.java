// Stand-in for the Play-services class zzbq: holds what its creator in the app writes and reads.
package com.google.android.gms.fitness.request;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;
import com.google.android.gms.fitness.data.DataSource;
import com.google.android.gms.fitness.data.DataType;
import fitness.request.parcel.TypedRequestCreator;

public class zzbq implements Parcelable {
    public static final Parcelable.Creator<zzbq> CREATOR = new TypedRequestCreator();

    private final int version;
    private final DataType dataType;
    private final DataSource dataSource;
    private final IBinder binder;

    public zzbq(int version, DataType dataType, DataSource dataSource, IBinder binder) {
        this.version = version;
        this.dataType = dataType;
        this.dataSource = dataSource;
        this.binder = binder;
    }

    public DataType a2() { return dataType; }
    public DataSource Z1() { return dataSource; }
    public IBinder Y1() { return binder; }
    public int b2() { return version; }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel dest, int flags) { TypedRequestCreator.write(this, dest, flags); }
}
