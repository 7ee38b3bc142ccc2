// Stand-in for the Play-services class zzae: holds what its creator in the app writes and reads.
package com.google.android.gms.wearable.internal;

import android.os.Parcel;
import android.os.Parcelable;
import app.wearable.data.parcel.ServiceInfoCreator;

public class zzae implements Parcelable {
    public static final Parcelable.Creator<zzae> CREATOR = new ServiceInfoCreator();

    public final int b;
    public final int c;

    public zzae(int b, int c) {
        this.b = b;
        this.c = c;
    }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel dest, int flags) { ServiceInfoCreator.writeToParcel(this, dest); }
}
