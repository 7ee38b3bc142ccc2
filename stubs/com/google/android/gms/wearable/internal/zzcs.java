// Stand-in for the Play-services class zzcs: holds what its creator in the app writes and reads.
package com.google.android.gms.wearable.internal;

import android.os.Parcel;
import android.os.Parcelable;
import app.wearable.data.parcel.EventsRequestCreator;
import java.util.ArrayList;

public class zzcs implements Parcelable {
    public static final Parcelable.Creator<zzcs> CREATOR = new EventsRequestCreator();

    public final int b;
    public final int c;
    public final long d_4;
    public final ArrayList<zzcg> e;

    public zzcs(int b, int c, long d_4, ArrayList<zzcg> e) {
        this.b = b;
        this.c = c;
        this.d_4 = d_4;
        this.e = e;
    }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel dest, int flags) { EventsRequestCreator.writeToParcel(this, dest); }
}
