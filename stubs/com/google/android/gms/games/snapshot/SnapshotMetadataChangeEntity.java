// Stand-in for the Play-services class SnapshotMetadataChangeEntity: holds what its creator in the app writes and reads.
package com.google.android.gms.games.snapshot;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import app.snapshot.parcel.SnapshotMetadataChangeCreator;
import com.google.android.gms.common.data.BitmapTeleporter;

public class SnapshotMetadataChangeEntity implements Parcelable {
    public static final Parcelable.Creator<SnapshotMetadataChangeEntity> CREATOR = new SnapshotMetadataChangeCreator();

    private final int versionCode;
    private final String description;
    private final Long longField2;
    private final BitmapTeleporter teleporter;
    private final Uri uri;
    private final Long longField6;

    public SnapshotMetadataChangeEntity(int versionCode, String description, Long longField2, BitmapTeleporter teleporter, Uri uri, Long longField6) {
        this.versionCode = versionCode;
        this.description = description;
        this.longField2 = longField2;
        this.teleporter = teleporter;
        this.uri = uri;
        this.longField6 = longField6;
    }

    public String getDescription() { return description; }
    public Long Y1() { return longField2; }
    public Uri d0() { return uri; }
    public BitmapTeleporter a2() { return teleporter; }
    public Long r1() { return longField6; }
    public int Z1() { return versionCode; }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel dest, int flags) { SnapshotMetadataChangeCreator.writeSnapshotMetadataChange(this, dest, flags); }
}
