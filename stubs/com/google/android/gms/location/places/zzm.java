// Stand-in for the Play-services class zzm: holds what its creator in the app writes and reads.
package com.google.android.gms.location.places;

import android.os.Parcel;
import android.os.Parcelable;
import app.places.parcel.PlaceAlertFilterCreator;

public class zzm implements Parcelable {
    public static final Parcelable.Creator<zzm> CREATOR = new PlaceAlertFilterCreator();

    public final int b;
    private final PlaceFilter filter;
    private final long firstTime;
    private final int count;
    private final long secondTime;
    private final boolean firstFlag;
    private final boolean secondFlag;

    public zzm(int b, PlaceFilter filter, long firstTime, int count, long secondTime, boolean firstFlag, boolean secondFlag) {
        this.b = b;
        this.filter = filter;
        this.firstTime = firstTime;
        this.count = count;
        this.secondTime = secondTime;
        this.firstFlag = firstFlag;
        this.secondFlag = secondFlag;
    }

    public PlaceFilter b2() { return filter; }
    public long Z1() { return firstTime; }
    public int a2() { return count; }
    public long Y1() { return secondTime; }
    public boolean c2() { return firstFlag; }
    public boolean d2() { return secondFlag; }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel dest, int flags) { PlaceAlertFilterCreator.writePlaceAlertFilter(this, dest, flags); }
}
