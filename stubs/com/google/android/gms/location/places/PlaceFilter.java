// Stand-in for the Play-services class PlaceFilter: holds what its creator in the app writes and reads.
package com.google.android.gms.location.places;

import android.os.Parcel;
import android.os.Parcelable;
import app.places.parcel.PlaceFilterCreator;
import java.util.ArrayList;

public class PlaceFilter implements Parcelable {
    public static final Parcelable.Creator<PlaceFilter> CREATOR = new PlaceFilterCreator();

    public final int b;
    public final ArrayList<Integer> c;
    public final boolean d_4;
    public final ArrayList<String> f;
    public final ArrayList<zzp> e;

    public PlaceFilter(int b, ArrayList<Integer> c, boolean d_4, ArrayList<String> f, ArrayList<zzp> e) {
        this.b = b;
        this.c = c;
        this.d_4 = d_4;
        this.f = f;
        this.e = e;
    }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel dest, int flags) { PlaceFilterCreator.writePlaceFilter(this, dest); }
}
