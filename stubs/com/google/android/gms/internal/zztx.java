// Stand-in for the Play-services class zztx: a request with two nested parcelables, written and read by the
// app's RequestParcelCreator.
package com.google.android.gms.internal;

import android.os.Parcel;
import android.os.Parcelable;

import app.tracking.RequestParcelCreator;

public class zztx implements Parcelable {
    @SuppressWarnings("unchecked")
    public static final Parcelable.Creator<zztx> CREATOR = new RequestParcelCreator();

    public final int b;
    public final zztl c;
    public final long d_4;
    public final int e;
    public final String f;
    public final zztj g;
    public final boolean h;
    public final int i;
    public final int j;

    public zztx(int version, zztl request, long timestamp, int interval, String type, zztj client,
            boolean serviceStarting, int quality, int num) {
        this.b = version;
        this.c = request;
        this.d_4 = timestamp;
        this.e = interval;
        this.f = type;
        this.g = client;
        this.h = serviceStarting;
        this.i = quality;
        this.j = num;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        RequestParcelCreator.writeRequestToParcel(this, dest, flags);
    }
}
