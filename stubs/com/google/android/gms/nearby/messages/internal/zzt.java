// Stand-in for the Play-services class zzt: holds what its creator in the app writes and reads.
package com.google.android.gms.nearby.messages.internal;

import android.os.Parcel;
import android.os.Parcelable;
import nearby.messages.parcel2.MessageFilterCreator;

public class zzt implements Parcelable {
    public static final Parcelable.Creator<zzt> CREATOR = new MessageFilterCreator();

    public final int b;
    public final String c;
    public final String d_4;

    public zzt(int b, String c, String d_4) {
        this.b = b;
        this.c = c;
        this.d_4 = d_4;
    }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel dest, int flags) { MessageFilterCreator.writeToParcel(this, dest); }
}
