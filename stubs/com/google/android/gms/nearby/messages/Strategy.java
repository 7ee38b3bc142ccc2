// Stand-in for the Play-services class Strategy: holds what its creator in the app writes and reads.
package com.google.android.gms.nearby.messages;

import android.os.Parcel;
import android.os.Parcelable;
import nearby.messages.parcel.StrategyCreator;

public class Strategy implements Parcelable {
    public static final Parcelable.Creator<Strategy> CREATOR = new StrategyCreator();

    public final int b;
    public final int c;
    public final int d_4;
    public final int e;
    public final boolean f;
    private final int discoveryMode;
    private final int nearby;
    private final int np;

    public Strategy(int b, int c, int d_4, int e, boolean f, int discoveryMode, int nearby, int np) {
        this.b = b;
        this.c = c;
        this.d_4 = d_4;
        this.e = e;
        this.f = f;
        this.discoveryMode = discoveryMode;
        this.nearby = nearby;
        this.np = np;
    }

    public int Y1() { return discoveryMode; }
    public int Z1() { return nearby; }
    public int a2() { return np; }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel dest, int flags) { StrategyCreator.writeStrategy(this, dest); }
}
