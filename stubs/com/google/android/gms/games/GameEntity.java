// Stand-in for the Play-services class com.google.android.gms.games.GameEntity: holds the fields GameEntityCreator writes and reads.
package com.google.android.gms.games;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import app.games.parcel.GameEntityCreator;

/**
 * Implements only Parcelable and defines no equals, hashCode or toString, so two instances with
 * the same values are not equal; the public GameEntity also implements the Game interface and
 * overrides all three over the game's fields.
 */
public class GameEntity implements Parcelable {
    public static final Parcelable.Creator<GameEntity> CREATOR = new GameEntityCreator();

    private String f1;
    private String f2;
    private String f3;
    private String f4;
    private String f5;
    private String f6;
    private Uri f7;
    private Uri f8;
    private Uri f9;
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

    public GameEntity(int f1000, String f1, String f2, String f3, String f4, String f5, String f6, Uri f7, Uri f8, Uri f9,
            boolean f10, boolean f11, String f12, int f13, int f14, int f15, boolean f16, boolean f17, String f18,
            String f19, String f20, boolean f21, boolean f22, boolean f23, String f24, boolean f25) {
        this.f1000 = f1000;
        this.f1 = f1;
        this.f2 = f2;
        this.f3 = f3;
        this.f4 = f4;
        this.f5 = f5;
        this.f6 = f6;
        this.f7 = f7;
        this.f8 = f8;
        this.f9 = f9;
        this.f10 = f10;
        this.f11 = f11;
        this.f12 = f12;
        this.f13 = f13;
        this.f14 = f14;
        this.f15 = f15;
        this.f16 = f16;
        this.f17 = f17;
        this.f18 = f18;
        this.f19 = f19;
        this.f20 = f20;
        this.f21 = f21;
        this.f22 = f22;
        this.f23 = f23;
        this.f24 = f24;
        this.f25 = f25;
    }

    public String h0() { return f1; }
    public String getDisplayName() { return f2; }
    public String u0() { return f3; }
    public String a0() { return f4; }
    public String getDescription() { return f5; }
    public String K0() { return f6; }
    public Uri b() { return f7; }
    public Uri n() { return f8; }
    public Uri E1() { return f9; }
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
