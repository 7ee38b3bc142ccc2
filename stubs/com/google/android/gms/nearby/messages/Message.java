// Stand-in for the Play-services class Message: holds what its creator in the app writes and reads.
package com.google.android.gms.nearby.messages;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.android.gms.internal.zzavp;
import nearby.messages.parcel.MessageCreator;

public class Message implements Parcelable {
    public static final Parcelable.Creator<Message> CREATOR = new MessageCreator();

    public final int b;
    private final byte[] content;
    private final String namespace;
    private final String type;
    public final zzavp[] f_3;
    private long f5;

    public Message(int b, byte[] content, String namespace, String type, zzavp[] f_3) {
        this.b = b;
        this.content = content;
        this.namespace = namespace;
        this.type = type;
        this.f_3 = f_3;
    }

    public byte[] Y1() { return content; }
    public String getType() { return type; }
    public String Z1() { return namespace; }
    public long a2() { return f5; }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel dest, int flags) { MessageCreator.writeMessage(this, dest, flags); }
}
