package app.snapshot.parcel;

import com.google.android.gms.games.snapshot.SnapshotMetadataChangeEntity;

public interface MetadataChangeInitializer {

    // Builds an empty SnapshotMetadataChangeEntity once, when this interface is initialized
    boolean initialized = initialize();
    static boolean initialize() {
        // The instance is discarded, so only the constructor's side effects count.
        new SnapshotMetadataChangeEntity(5, null, null, null, null, null);
        return true;
    }
}
