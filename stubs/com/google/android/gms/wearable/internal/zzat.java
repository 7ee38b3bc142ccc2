// Stand-in for the Play-services class zzat: holds what its creator in the app writes and reads.
package com.google.android.gms.wearable.internal;

import android.os.Parcel;
import android.os.Parcelable;
import app.wearable.data.parcel.IntAndListCreator;
import java.util.ArrayList;

public class zzat implements Parcelable {
    public static final Parcelable.Creator<zzat> CREATOR = new IntAndListCreator();

    public final int b;
    public final int c;
    public final ArrayList<zzo> d_4;

    public zzat(int b, int c, ArrayList<zzo> d_4) {
        this.b = b;
        this.c = c;
        this.d_4 = d_4;
    }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel dest, int flags) { IntAndListCreator.writeToParcel(this, dest); }
}
