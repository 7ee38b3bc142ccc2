// Stand-in for the Play-services class FitnessSensorServiceRequest: holds what its creator in the app writes and reads.
package com.google.android.gms.fitness.service;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;
import app.fitness.parcel2.FitnessRequestCreator;
import com.google.android.gms.fitness.data.DataSource;

public class FitnessSensorServiceRequest implements Parcelable {
    public static final Parcelable.Creator<FitnessSensorServiceRequest> CREATOR = new FitnessRequestCreator();

    private final int i;
    private final DataSource dataSource;
    private final IBinder binder;
    private final long field3;
    private final long field4;

    public FitnessSensorServiceRequest(int i, DataSource dataSource, IBinder binder, long field3, long field4) {
        this.i = i;
        this.dataSource = dataSource;
        this.binder = binder;
        this.field3 = field3;
        this.field4 = field4;
    }

    public DataSource Y1() { return dataSource; }
    public IBinder c2() { return binder; }
    public long a2() { return field3; }
    public long b2() { return field4; }
    public int Z1() { return i; }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel dest, int flags) { FitnessRequestCreator.write(this, dest, flags); }
}
