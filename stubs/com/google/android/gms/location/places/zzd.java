// Stand-in for the Play-services class zzd: holds what its creator in the app writes and reads.
package com.google.android.gms.location.places;

import android.os.Parcel;
import android.os.Parcelable;
import app.places.parcel.PlaceLikelihoodCreator;
import java.util.ArrayList;

public class zzd implements Parcelable {
    public static final Parcelable.Creator<zzd> CREATOR = new PlaceLikelihoodCreator();

    public final int b;
    public final ArrayList<String> c;
    public final ArrayList<Integer> d_4;
    public final ArrayList<zzp> e;
    public final String f;
    public final boolean g;

    public zzd(int b, ArrayList<String> c, ArrayList<Integer> d_4, ArrayList<zzp> e, String f, boolean g) {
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
    public void writeToParcel(Parcel dest, int flags) { PlaceLikelihoodCreator.writePlaceLikelihood(this, dest); }
}
