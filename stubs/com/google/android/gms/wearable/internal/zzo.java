// Stand-in for the Play-services class zzo: holds what its creator in the app writes and reads.
package com.google.android.gms.wearable.internal;

import android.os.Parcel;
import android.os.Parcelable;
import app.wearable.data.parcel.NamedListCreator;
import java.util.ArrayList;

public class zzo implements Parcelable {
    public static final Parcelable.Creator<zzo> CREATOR = new NamedListCreator();

    public final int b;
    private final String name;
    private final ArrayList<zzcc> entries;

    public zzo(int b, String name, ArrayList<zzcc> entries) {
        this.b = b;
        this.name = name;
        this.entries = entries;
    }

    public String getName() { return name; }
    public ArrayList<zzcc> Y1() { return entries; }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel dest, int flags) { NamedListCreator.writeToParcel(this, dest); }
}
