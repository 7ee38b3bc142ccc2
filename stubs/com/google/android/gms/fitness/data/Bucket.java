// Stand-in for the Play-services class Bucket: holds what its creator in the app writes and reads.
package com.google.android.gms.fitness.data;

import android.os.Parcel;
import android.os.Parcelable;
import app.fitness.parcel.BucketCreator;
import java.util.ArrayList;

public class Bucket implements Parcelable {
    public static final Parcelable.Creator<Bucket> CREATOR = new BucketCreator();

    private final int versionCode;
    private final long field1Value;
    private final long field2Value;
    private final Session session;
    private final int type;
    private final ArrayList<DataSet> dataSets;
    private final int field6Value;
    private final boolean flag;

    public Bucket(int versionCode, long field1Value, long field2Value, Session session, int type, ArrayList<DataSet> dataSets, int field6Value, boolean flag) {
        this.versionCode = versionCode;
        this.field1Value = field1Value;
        this.field2Value = field2Value;
        this.session = session;
        this.type = type;
        this.dataSets = dataSets;
        this.field6Value = field6Value;
        this.flag = flag;
    }

    public long e2() { return field1Value; }
    public long f2() { return field2Value; }
    public Session a2() { return session; }
    public int c2() { return type; }
    public ArrayList<DataSet> Z1() { return dataSets; }
    public int Y1() { return field6Value; }
    public boolean d2() { return flag; }
    public int b2() { return versionCode; }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel dest, int flags) { BucketCreator.writeToParcel(this, dest, flags); }
}
