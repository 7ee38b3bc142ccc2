// Stand-in for the Play-services class zzu: holds what its creator in the app writes and reads.
package com.google.android.gms.wearable.internal;

import android.os.Parcel;
import android.os.Parcelable;
import app.wearable.data.parcel.TripleStringParcelCreator;

public class zzu implements Parcelable {
    public static final Parcelable.Creator<zzu> CREATOR = new TripleStringParcelCreator();

    public final int b;
    private final String str1;
    private final String str2;
    private final String str3;

    public zzu(int b, String str1, String str2, String str3) {
        this.b = b;
        this.str1 = str1;
        this.str2 = str2;
        this.str3 = str3;
    }

    public String a2() { return str1; }
    public String Y1() { return str2; }
    public String Z1() { return str3; }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel dest, int flags) { TripleStringParcelCreator.writeToParcel(this, dest); }
}
