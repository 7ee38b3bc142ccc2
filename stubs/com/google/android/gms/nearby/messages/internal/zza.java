// Stand-in for the Play-services class zza: holds what its creator in the app writes and reads.
package com.google.android.gms.nearby.messages.internal;

import android.os.Parcel;
import android.os.Parcelable;
import nearby.messages.parcel2.ProtocolVersionCreator;

public class zza implements Parcelable {
    public static final Parcelable.Creator<zza> CREATOR = new ProtocolVersionCreator();

    public final int b;
    public final int c;
    public final int d_4;

    public zza(int b, int c, int d_4) {
        this.b = b;
        this.c = c;
        this.d_4 = d_4;
    }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel dest, int flags) { ProtocolVersionCreator.writeToParcel(this, dest); }
}
