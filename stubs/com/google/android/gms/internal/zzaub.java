// Stand-in for the Play-services class zzaub: a measurement event, written and read by the app's
// EventParcelCreator.
package com.google.android.gms.internal;

import android.os.Parcel;
import android.os.Parcelable;

import app.tracking.EventParcelCreator;

public class zzaub implements Parcelable {
    @SuppressWarnings("unchecked")
    public static final Parcelable.Creator<zzaub> CREATOR = new EventParcelCreator();

    public final int b;
    public final String c;
    public final long d_4;
    public final Long e;
    public final Float f;
    public final String g;
    public final String h;
    public final Double i;

    public zzaub(int version, String name, long timestamp, Long longValue, Float floatValue, String stringValue,
            String origin, Double doubleValue) {
        this.b = version;
        this.c = name;
        this.d_4 = timestamp;
        this.e = longValue;
        this.f = floatValue;
        this.g = stringValue;
        this.h = origin;
        this.i = doubleValue;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        EventParcelCreator.writeEventToParcel(this, dest);
    }
}
