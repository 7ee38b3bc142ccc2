// Stand-in for the Play-services class ClientAppContext: holds what its creator in the app writes and reads.
package com.google.android.gms.nearby.messages.internal;

import android.os.Parcel;
import android.os.Parcelable;
import nearby.messages.parcel2.ClientAppContextCreator;

public class ClientAppContext implements Parcelable {
    public static final Parcelable.Creator<ClientAppContext> CREATOR = new ClientAppContextCreator();

    public final int b;
    public final String c;
    public final String d_4;
    public final boolean e;
    public final int f;
    public final String g;

    public ClientAppContext(int b, String c, String d_4, boolean e, int f, String g) {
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
    public void writeToParcel(Parcel dest, int flags) { ClientAppContextCreator.writeToParcel(this, dest); }
}
