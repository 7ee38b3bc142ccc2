// Stand-in for the Play-services class SnapshotMetadataEntity: holds what its creator in the app writes and reads.
package com.google.android.gms.games.snapshot;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import app.snapshot.parcel.SnapshotMetadataCreator;
import com.google.android.gms.games.GameEntity;
import com.google.android.gms.games.PlayerEntity;

/**
 * Implements only Parcelable and defines no equals or hashCode, so it compares by identity; the
 * public SnapshotMetadataEntity also implements the SnapshotMetadata interface and compares
 * metadata by its fields.
 */
public class SnapshotMetadataEntity implements Parcelable {
    public static final Parcelable.Creator<SnapshotMetadataEntity> CREATOR = new SnapshotMetadataCreator();

    private final int versionCode;
    private final GameEntity game;
    private final PlayerEntity owner;
    private final String stringField3;
    private final Uri uri;
    private final String coverImageUrl;
    private final String title;
    private final String description;
    private final long longField9;
    private final long longField10;
    private final float floatField11;
    private final String stringField12;
    private final boolean flagField13;
    private final long longField14;
    private final String deviceName;

    public SnapshotMetadataEntity(int versionCode, GameEntity game, PlayerEntity owner, String stringField3, Uri uri, String coverImageUrl, String title, String description, long longField9, long longField10, float floatField11, String stringField12, boolean flagField13, long longField14, String deviceName) {
        this.versionCode = versionCode;
        this.game = game;
        this.owner = owner;
        this.stringField3 = stringField3;
        this.uri = uri;
        this.coverImageUrl = coverImageUrl;
        this.title = title;
        this.description = description;
        this.longField9 = longField9;
        this.longField10 = longField10;
        this.floatField11 = floatField11;
        this.stringField12 = stringField12;
        this.flagField13 = flagField13;
        this.longField14 = longField14;
        this.deviceName = deviceName;
    }

    public GameEntity d() { return game; }
    public PlayerEntity getOwner() { return owner; }
    public String G1() { return stringField3; }
    public Uri d0() { return uri; }
    public String getCoverImageUrl() { return coverImageUrl; }
    public String getTitle() { return title; }
    public int Y1() { return versionCode; }
    public String getDescription() { return description; }
    public long C() { return longField9; }
    public long p0() { return longField10; }
    public float s1() { return floatField11; }
    public String C1() { return stringField12; }
    public boolean G0() { return flagField13; }
    public long r1() { return longField14; }
    public String getDeviceName() { return deviceName; }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel dest, int flags) { SnapshotMetadataCreator.writeSnapshotMetadata(this, dest, flags); }
}
