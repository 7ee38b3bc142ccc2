// Stand-in for the Play-services class SnapshotEntity: holds what its creator in the app writes and reads.
package com.google.android.gms.games.snapshot;

import android.os.Parcel;
import android.os.Parcelable;
import app.snapshot.parcel.SnapshotEntityCreator;

public class SnapshotEntity implements Parcelable {
    public static final Parcelable.Creator<SnapshotEntity> CREATOR = new SnapshotEntityCreator();

    private final int versionCode;
    private final SnapshotMetadataEntity metadata;
    private final SnapshotContentsEntity contents;

    public SnapshotEntity(int versionCode, SnapshotMetadataEntity metadata, SnapshotContentsEntity contents) {
        this.versionCode = versionCode;
        this.metadata = metadata;
        this.contents = contents;
    }

    public SnapshotMetadataEntity c() { return metadata; }
    public SnapshotContentsEntity D1() { return contents; }
    public int Y1() { return versionCode; }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel dest, int flags) { SnapshotEntityCreator.writeSnapshotEntity(this, dest, flags); }
}
