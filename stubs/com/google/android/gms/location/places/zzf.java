// Stand-in for the Play-services class zzf: holds what its creator in the app writes and reads.
package com.google.android.gms.location.places;

import android.os.Parcel;
import android.os.Parcelable;
import app.places.parcel.PlaceAlertRequestCreator;

public class zzf implements Parcelable {
    public static final Parcelable.Creator<zzf> CREATOR = new PlaceAlertRequestCreator();

    private final int version;
    private final int mode;
    private final int limit;
    private final PlaceFilter filter;
    private final zzd likelihood;
    private final boolean flag;
    private final int option;
    private final int level;

    public zzf(int version, int mode, int limit, PlaceFilter filter, zzd likelihood, boolean flag, int option, int level) {
        this.version = version;
        this.mode = mode;
        this.limit = limit;
        this.filter = filter;
        this.likelihood = likelihood;
        this.flag = flag;
        this.option = option;
        this.level = level;
    }

    public int a2() { return mode; }
    public int b2() { return limit; }
    public PlaceFilter c2() { return filter; }
    public zzd d2() { return likelihood; }
    public boolean e2() { return flag; }
    public int f2() { return option; }
    public int Y1() { return level; }
    public int Z1() { return version; }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel dest, int flags) { PlaceAlertRequestCreator.writePlaceAlertRequest(this, dest, flags); }
}
