// Stand-in for the Play-services class com.google.android.gms.games.PlayerEntity: holds the fields PlayerEntityCreator writes.
// The app's PlayerEntityCreator has no reading half, so CREATOR reads an entity back with its fields unset.
package com.google.android.gms.games;

import android.os.Parcel;
import android.os.Parcelable;
import app.games.parcel.PlayerEntityCreator;

public class PlayerEntity implements Parcelable {
    public static final Parcelable.Creator<PlayerEntity> CREATOR = new PlayerEntityCreator() {
        @Override
        public Object createFromParcel(Parcel in) { return new PlayerEntity(); }
    };

    private String f1;
    private String f2;
    private Parcelable f3;
    private Parcelable f4;
    private long f5;
    private int f6;
    private long f7;
    private int f1000;
    private String f8;
    private String f9;
    private String f14;
    private Parcelable f15;
    private Parcelable f16;
    private boolean f18;
    private boolean f19;
    private String f20;
    private String f21;
    private Parcelable f22;
    private String f23;
    private Parcelable f24;
    private String f25;
    private int f26;
    private long f27;
    private boolean f28;

    public String A1() { return f1; }
    public String getDisplayName() { return f2; }
    public Parcelable b() { return f3; }
    public Parcelable n() { return f4; }
    public long v0() { return f5; }
    public int Q0() { return f6; }
    public long b1() { return f7; }
    public int a2() { return f1000; }
    public String getIconImageUrl() { return f8; }
    public String getHiResImageUrl() { return f9; }
    public String getTitle() { return f14; }
    public Parcelable Y() { return f15; }
    public Parcelable o1() { return f16; }
    public boolean g() { return f18; }
    public boolean w0() { return f19; }
    public String e() { return f20; }
    public String getName() { return f21; }
    public Parcelable P() { return f22; }
    public String getBannerImageLandscapeUrl() { return f23; }
    public Parcelable z0() { return f24; }
    public String getBannerImagePortraitUrl() { return f25; }
    public int B0() { return f26; }
    public long X0() { return f27; }
    public boolean isMuted() { return f28; }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel dest, int flags) { PlayerEntityCreator.write(this, dest, flags); }
}
