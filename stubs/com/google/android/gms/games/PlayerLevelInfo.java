// Stand-in for the Play-services class PlayerLevelInfo: holds what its creator in the app writes and reads.
package com.google.android.gms.games;

import android.os.Parcel;
import android.os.Parcelable;
import app.games.parcel.PlayerLevelInfoCreator;

public class PlayerLevelInfo implements Parcelable {
    public static final Parcelable.Creator<PlayerLevelInfo> CREATOR = new PlayerLevelInfoCreator();

    private final int i;
    private final long field1;
    private final long field2;
    private final PlayerLevel firstLevel;
    private final PlayerLevel secondLevel;

    public PlayerLevelInfo(int i, long field1, long field2, PlayerLevel firstLevel, PlayerLevel secondLevel) {
        this.i = i;
        this.field1 = field1;
        this.field2 = field2;
        this.firstLevel = firstLevel;
        this.secondLevel = secondLevel;
    }

    public long b() { return field1; }
    public long c() { return field2; }
    public PlayerLevel a() { return firstLevel; }
    public PlayerLevel d() { return secondLevel; }
    public int e() { return i; }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel dest, int flags) { PlayerLevelInfoCreator.write(this, dest, flags); }
}
