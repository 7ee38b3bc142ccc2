// Stand-in for the Play-services class zzv: holds what its creator in the app writes and reads.
package com.google.android.gms.nearby.messages.internal;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.android.gms.nearby.messages.Message;
import nearby.messages.parcel2.MessageEnvelopeCreator;

public class zzv implements Parcelable {
    public static final Parcelable.Creator<zzv> CREATOR = new MessageEnvelopeCreator();

    public final int b;
    public final Message c;

    public zzv(int b, Message c) {
        this.b = b;
        this.c = c;
    }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel dest, int flags) { MessageEnvelopeCreator.writeToParcel(this, dest, flags); }
}
