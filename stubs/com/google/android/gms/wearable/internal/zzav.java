// Stand-in for the Play-services class zzav: holds what its creator in the app writes and reads.
package com.google.android.gms.wearable.internal;

import android.os.Parcel;
import android.os.Parcelable;
import app.wearable.data.parcel.ObjectWrapperCreator;

public class zzav implements Parcelable {
    public static final Parcelable.Creator<zzav> CREATOR = new ObjectWrapperCreator();

    public final int b;
    public final int c;
    public final zzo d_4;

    public zzav(int b, int c, zzo d_4) {
        this.b = b;
        this.c = c;
        this.d_4 = d_4;
    }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel dest, int flags) { ObjectWrapperCreator.writeToParcel(this, dest, flags); }
}
