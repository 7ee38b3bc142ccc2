// Stand-in for the Play-services class zzauw: a version and a binder, written and read by the app's
// BinderParcelCreator.
package com.google.android.gms.internal;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import app.tracking.BinderParcelCreator;

public class zzauw implements Parcelable {
    @SuppressWarnings("unchecked")
    public static final Parcelable.Creator<zzauw> CREATOR = new BinderParcelCreator();

    public final int b;
    private final IBinder binder;

    public zzauw(int version, IBinder binder) {
        this.b = version;
        this.binder = binder;
    }

    public IBinder Y1() {
        return binder;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        BinderParcelCreator.writeBinderToParcel(this, dest);
    }
}
