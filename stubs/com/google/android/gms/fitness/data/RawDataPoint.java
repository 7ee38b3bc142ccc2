// Stand-in for the Play-services class RawDataPoint: holds what its creator in the app writes and reads.
package com.google.android.gms.fitness.data;

import android.os.Parcel;
import android.os.Parcelable;
import app.fitness.parcel.RawDataPointCreator;

public class RawDataPoint implements Parcelable {
    public static final Parcelable.Creator<RawDataPoint> CREATOR = new RawDataPointCreator();

    public final int b;
    public final long c;
    public final long d_4;
    public final Value[] e;
    public final int f;
    public final int g;
    public final long h;
    public final long i;

    public RawDataPoint(int b, long c, long d_4, Value[] e, int f, int g, long h, long i) {
        this.b = b;
        this.c = c;
        this.d_4 = d_4;
        this.e = e;
        this.f = f;
        this.g = g;
        this.h = h;
        this.i = i;
    }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel dest, int flags) { RawDataPointCreator.writeRawDataPoint(this, dest, flags); }
}
