// Stand-in for the Play-services class zzj: holds what its creator in the app writes and reads.
package com.google.android.gms.nearby.messages.internal;

import android.os.Parcel;
import android.os.Parcelable;
import nearby.messages.parcel2.ClientRequestInfoCreator;

public class zzj implements Parcelable {
    public static final Parcelable.Creator<zzj> CREATOR = new ClientRequestInfoCreator();

    public final int b;
    public final ClientAppContext c;
    public final int d_4;

    public zzj(int b, ClientAppContext c, int d_4) {
        this.b = b;
        this.c = c;
        this.d_4 = d_4;
    }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel dest, int flags) { ClientRequestInfoCreator.writeToParcel(this, dest, flags); }
}
