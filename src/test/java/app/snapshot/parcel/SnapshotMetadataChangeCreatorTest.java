/*
 * Round-trips a SnapshotMetadataChangeEntity through writeSnapshotMetadataChange and
 * SnapshotMetadataChangeCreator, with two of its constructor arguments null, then checks the
 * creator rejects the shared overreading parcel.
 */
package app.snapshot.parcel;

import app.parcel.OverreadingParcel;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.os.Parcel;

import static org.junit.Assert.assertNull;

import android.net.Uri;

import com.google.android.gms.games.snapshot.SnapshotMetadataChangeEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SnapshotMetadataChangeCreatorTest {

    /** Null Long fields are left out of the parcel and read back as null. */
    @Test
    public void metadataChangeSurvivesAParcel() {
        Parcel parcel = Parcel.obtain();
        // Two arguments are null; the test expects them left out of the parcel, and r1 below
        // checks one reads back as null.
        SnapshotMetadataChangeCreator.writeSnapshotMetadataChange(new SnapshotMetadataChangeEntity(1, "Level 3",
                120000L, null, Uri.parse("content://cover"), null), parcel, 0);
        parcel.setDataPosition(0);

        SnapshotMetadataChangeEntity read =
                (SnapshotMetadataChangeEntity) new SnapshotMetadataChangeCreator().createFromParcel(parcel);

        assertEquals(1, read.Z1());
        assertEquals("Level 3", read.getDescription());
        // Compared as a boxed Long, since the accessor returns an object that can be null.
        assertEquals(Long.valueOf(120000L), read.Y1());
        assertEquals(Uri.parse("content://cover"), read.d0());
        assertNull(read.r1());
    }

    @Test
    public void overreadingParcelIsRejected() {
        // Uses the same field id 1000 as the other creator tests with the shared malformed parcel.
        OverreadingParcel.assertRejected(new SnapshotMetadataChangeCreator(), 1000);
    }

}
