// Stand-in for the Play-services class Update: holds what its creator in the app writes and reads.
package com.google.android.gms.nearby.messages.internal;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.android.gms.internal.zzavp;
import com.google.android.gms.nearby.messages.Message;
import nearby.messages.parcel2.UpdateCreator;

public class Update implements Parcelable {
    public static final Parcelable.Creator<Update> CREATOR = new UpdateCreator();

    public final int b;
    public final int c;
    public final Message d_4;
    public final zze e;
    public final zza f_3;
    public final zzavp g;

    public Update(int b, int c, Message d_4, zze e, zza f_3, zzavp g) {
        this.b = b;
        this.c = c;
        this.d_4 = d_4;
        this.e = e;
        this.f_3 = f_3;
        this.g = g;
    }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel dest, int flags) { UpdateCreator.writeToParcel(this, dest, flags); }
}
