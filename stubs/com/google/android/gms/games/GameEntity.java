// Stand-in for the Play-services class com.google.android.gms.games.GameEntity: holds the fields GameEntityCreator writes.
// The app's GameEntityCreator has no reading half, so CREATOR reads an entity back with its fields unset.
package com.google.android.gms.games;

import android.os.Parcel;
import android.os.Parcelable;
import app.games.parcel.GameEntityCreator;

public class GameEntity implements Parcelable {
    public static final Parcelable.Creator<GameEntity> CREATOR = new GameEntityCreator() {
        @Override
        public Object createFromParcel(Parcel in) { return new GameEntity(); }
    };

    private String f1;
    private String f2;
    private String f3;
    private String f4;
    private String f5;
    private String f6;
    private Parcelable f7;
    private Parcelable f8;
    private Parcelable f9;
    private boolean f10;
    private boolean f11;
    private String f12;
    private int f13;
    private int f14;
    private int f15;
    private boolean f16;
    private boolean f17;
    private String f18;
    private String f19;
    private String f20;
    private boolean f21;
    private boolean f22;
    private boolean f23;
    private String f24;
    private boolean f25;
    private int f1000;

    public String h0() { return f1; }
    public String getDisplayName() { return f2; }
    public String u0() { return f3; }
    public String a0() { return f4; }
    public String getDescription() { return f5; }
    public String K0() { return f6; }
    public Parcelable b() { return f7; }
    public Parcelable n() { return f8; }
    public Parcelable E1() { return f9; }
    public boolean z1() { return f10; }
    public boolean E0() { return f11; }
    public String c1() { return f12; }
    public int b2() { return f13; }
    public int Z() { return f14; }
    public int N0() { return f15; }
    public boolean g1() { return f16; }
    public boolean H0() { return f17; }
    public String getIconImageUrl() { return f18; }
    public String getHiResImageUrl() { return f19; }
    public String getFeaturedImageUrl() { return f20; }
    public boolean isMuted() { return f21; }
    public boolean e0() { return f22; }
    public boolean F1() { return f23; }
    public String v1() { return f24; }
    public boolean m1() { return f25; }
    public int a2() { return f1000; }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel dest, int flags) { GameEntityCreator.write(this, dest, flags); }
}
