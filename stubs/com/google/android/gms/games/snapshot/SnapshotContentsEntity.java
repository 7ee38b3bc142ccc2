// Stand-in for the Play-services class SnapshotContentsEntity: holds what its creator in the app writes and reads.
package com.google.android.gms.games.snapshot;

import android.os.Parcel;
import android.os.Parcelable;
import app.snapshot.parcel.SnapshotContentsCreator;
import com.google.android.gms.drive.zzc;

public class SnapshotContentsEntity implements Parcelable {
    public static final Parcelable.Creator<SnapshotContentsEntity> CREATOR = new SnapshotContentsCreator();

    private final int versionCode;
    private final zzc contents;

    public SnapshotContentsEntity(int versionCode, zzc contents) {
        this.versionCode = versionCode;
        this.contents = contents;
    }

    public zzc a2() { return contents; }
    public int Y1() { return versionCode; }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel dest, int flags) { SnapshotContentsCreator.writeSnapshotContents(this, dest, flags); }
}
