// Stand-in for the Play-services class RawBucket: holds what its creator in the app writes and reads.
package com.google.android.gms.fitness.data;

import android.os.Parcel;
import android.os.Parcelable;
import app.fitness.parcel.RawBucketCreator;
import java.util.ArrayList;

public class RawBucket implements Parcelable {
    public static final Parcelable.Creator<RawBucket> CREATOR = new RawBucketCreator();

    public final int b;
    public final long c;
    public final long d_4;
    public final Session e;
    public final int f;
    public final ArrayList<RawDataSet> g;
    public final int h;
    public final boolean i;

    public RawBucket(int b, long c, long d_4, Session e, int f, ArrayList<RawDataSet> g, int h, boolean i) {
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
    public void writeToParcel(Parcel dest, int flags) { RawBucketCreator.writeRawBucket(this, dest, flags); }
}
