// Stand-in for the Play-services class zzd: holds what its creator in the app writes and reads.
package com.google.android.gms.fitness.result;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.android.gms.fitness.data.DataSource;
import fitness.result.creators.SourceWindowResultCreator;

public class zzd implements Parcelable {
    public static final Parcelable.Creator<zzd> CREATOR = new SourceWindowResultCreator();

    public final int b;
    public final DataSource c;
    public final long d_4;
    public final boolean e;
    public final long f;
    public final long g;

    public zzd(int b, DataSource c, long d_4, boolean e, long f, long g) {
        this.b = b;
        this.c = c;
        this.d_4 = d_4;
        this.e = e;
        this.f = f;
        this.g = g;
    }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel dest, int flags) { SourceWindowResultCreator.write(this, dest, flags); }
}
