// Stand-in for the Play-services class zzb: holds what its creator in the app writes and reads.
package com.google.android.gms.fitness.data;

import android.os.Parcel;
import android.os.Parcelable;
import app.fitness.parcel.PackageInfoCreator;

public class zzb implements Parcelable {
    public static final Parcelable.Creator<zzb> CREATOR = new PackageInfoCreator();

    private final int versionCode;
    private final String packageName;
    private final String field3Value;
    private String f2;

    public zzb(int versionCode, String packageName, String field3Value) {
        this.versionCode = versionCode;
        this.packageName = packageName;
        this.field3Value = field3Value;
    }

    public String getPackageName() { return packageName; }
    public String getVersion() { return f2; }
    public String Z1() { return field3Value; }
    public int Y1() { return versionCode; }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel dest, int flags) { PackageInfoCreator.writeToParcel(this, dest); }
}
