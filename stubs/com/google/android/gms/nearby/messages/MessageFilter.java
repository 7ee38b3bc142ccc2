// Stand-in for the Play-services class MessageFilter: holds what its creator in the app writes and reads.
package com.google.android.gms.nearby.messages;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.android.gms.internal.zzavn;
import com.google.android.gms.internal.zzavr;
import com.google.android.gms.nearby.messages.internal.zzt;
import java.util.ArrayList;
import nearby.messages.parcel.MessageFilterCreator;

public class MessageFilter implements Parcelable {
    public static final Parcelable.Creator<MessageFilter> CREATOR = new MessageFilterCreator();

    public final int b;
    private final ArrayList<zzt> includedTypes;
    private final ArrayList<zzavr> includedServices;
    private final boolean includeAllMyTypes;
    private final ArrayList<zzavn> services;

    public MessageFilter(int b, ArrayList<zzt> includedTypes, ArrayList<zzavr> includedServices, boolean includeAllMyTypes, ArrayList<zzavn> services) {
        this.b = b;
        this.includedTypes = includedTypes;
        this.includedServices = includedServices;
        this.includeAllMyTypes = includeAllMyTypes;
        this.services = services;
    }

    public ArrayList<zzt> Y1() { return includedTypes; }
    public ArrayList<zzavr> a2() { return includedServices; }
    public boolean Z1() { return includeAllMyTypes; }
    public ArrayList<zzavn> b2() { return services; }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel dest, int flags) { MessageFilterCreator.writeMessageFilter(this, dest); }
}
