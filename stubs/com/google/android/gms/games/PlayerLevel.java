// Stand-in for the Play-services class PlayerLevel: holds what its creator in the app writes and reads.
package com.google.android.gms.games;

import android.os.Parcel;
import android.os.Parcelable;
import app.games.parcel.PlayerLevelCreator;

public class PlayerLevel implements Parcelable {
    public static final Parcelable.Creator<PlayerLevel> CREATOR = new PlayerLevelCreator();

    private final int field1000;
    private final int i;
    private final long field2;
    private final long field3;

    /**
     * Stores any values; the public PlayerLevel constructor rejects invalid XP bounds.
     */
    public PlayerLevel(int field1000, int i, long field2, long field3) {
        this.field1000 = field1000;
        this.i = i;
        this.field2 = field2;
        this.field3 = field3;
    }

    public int Y1() { return i; }
    public long a2() { return field2; }
    public long Z1() { return field3; }
    public int b2() { return field1000; }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel dest, int flags) { PlayerLevelCreator.write(this, dest); }
}
