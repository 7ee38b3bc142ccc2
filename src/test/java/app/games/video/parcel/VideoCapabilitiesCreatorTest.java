/*
 * Checks that VideoCapabilitiesCreator reads back VideoCapabilities written by its
 * writeVideoCapabilities, with one boolean array present and one null, and that it rejects a
 * parcel that overreads.
 */
package app.games.video.parcel;

import app.parcel.OverreadingParcel;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.os.Parcel;

import static org.junit.Assert.assertNull;

import com.google.android.gms.games.video.VideoCapabilities;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class VideoCapabilitiesCreatorTest {

    /** Boolean arrays are written only when present; an absent one reads back as null. */
    @Test
    public void videoCapabilitiesSurviveAParcel() {
        Parcel parcel = Parcel.obtain();
        // The last argument is null, so the writer must leave that array out and the reader must
        // return null for it, while the array before it must come back element for element.
        VideoCapabilitiesCreator.writeVideoCapabilities(
                new VideoCapabilities(3, true, false, true, new boolean[] {true, false}, null), parcel);
        // Rewinds so the creator reads from the first written value.
        parcel.setDataPosition(0);

        VideoCapabilities read = (VideoCapabilities) new VideoCapabilitiesCreator().createFromParcel(parcel);

        assertEquals(3, read.a2());
        assertEquals(true, read.b2());
        assertEquals(false, read.c2());
        assertEquals(true, read.d2());
        assertArrayEquals(new boolean[] {true, false}, read.Y1());
        assertNull(read.Z1());
    }

    @Test
    public void overreadingParcelIsRejected() {
        OverreadingParcel.assertRejected(new VideoCapabilitiesCreator(), 1000);
    }

}
