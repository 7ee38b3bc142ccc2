// Stand-in for the Play-services class com.google.android.gms.games.PlayerEntity: holds the fields PlayerEntityCreator writes and reads
// (field 16, whose type no class here names, is never read and stays null).
package com.google.android.gms.games;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import app.games.parcel.PlayerEntityCreator;

/**
 * Implements only Parcelable and defines no equals, hashCode or toString, so two instances with
 * the same values are not equal; the public PlayerEntity also implements the Player interface and
 * overrides all three over the player's fields.
 */
public class PlayerEntity implements Parcelable {
    public static final Parcelable.Creator<PlayerEntity> CREATOR = new PlayerEntityCreator();

    private String f1;
    private String f2;
    private Uri f3;
    private Uri f4;
    private long f5;
    private int f6;
    private long f7;
    private int f1000;
    private String f8;
    private String f9;
    private String f14;
    private PlayerLevelInfo f15;
    private Parcelable f16;
    private boolean f18;
    private boolean f19;
    private String f20;
    private String f21;
    private Uri f22;
    private String f23;
    private Uri f24;
    private String f25;
    private int f26;
    private long f27;
    private boolean f28;

    public PlayerEntity(int f1000, String f1, String f2, Uri f3, Uri f4, long f5, int f6, long f7, String f8, String f9,
            String f14, PlayerLevelInfo f15, boolean f18, boolean f19, String f20, String f21, Uri f22, String f23, Uri f24,
            String f25, int f26, long f27, boolean f28) {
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
        this.f14 = f14;
        this.f15 = f15;
        this.f18 = f18;
        this.f19 = f19;
        this.f20 = f20;
        this.f21 = f21;
        this.f22 = f22;
        this.f23 = f23;
        this.f24 = f24;
        this.f25 = f25;
        this.f26 = f26;
        this.f27 = f27;
        this.f28 = f28;
    }

    public String A1() { return f1; }
    public String getDisplayName() { return f2; }
    public Uri b() { return f3; }
    public Uri n() { return f4; }
    public long v0() { return f5; }
    public int Q0() { return f6; }
    public long b1() { return f7; }
    public int a2() { return f1000; }
    public String getIconImageUrl() { return f8; }
    public String getHiResImageUrl() { return f9; }
    public String getTitle() { return f14; }
    public PlayerLevelInfo Y() { return f15; }
    public Parcelable o1() { return f16; }
    public boolean g() { return f18; }
    public boolean w0() { return f19; }
    public String e() { return f20; }
    public String getName() { return f21; }
    public Uri P() { return f22; }
    public String getBannerImageLandscapeUrl() { return f23; }
    public Uri z0() { return f24; }
    public String getBannerImagePortraitUrl() { return f25; }
    public int B0() { return f26; }
    public long X0() { return f27; }
    public boolean isMuted() { return f28; }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel dest, int flags) { PlayerEntityCreator.write(this, dest, flags); }
}
