// Stand-in for the Play-services class zzbj: holds what its creator in the app writes and reads.
package com.google.android.gms.wearable.internal;

import android.os.Parcel;
import android.os.Parcelable;
import app.wearable.data.parcel.ConfigArrayParcelCreator;
import com.google.android.gms.wearable.ConnectionConfiguration;

public class zzbj implements Parcelable {
    public static final Parcelable.Creator<zzbj> CREATOR = new ConfigArrayParcelCreator();

    public final int b;
    public final int c;
    public final ConnectionConfiguration[] d_4;

    public zzbj(int b, int c, ConnectionConfiguration[] d_4) {
        this.b = b;
        this.c = c;
        this.d_4 = d_4;
    }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel dest, int flags) { ConfigArrayParcelCreator.writeToParcel(this, dest, flags); }
}
