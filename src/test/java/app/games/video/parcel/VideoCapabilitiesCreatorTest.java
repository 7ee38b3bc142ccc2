package app.games.video.parcel;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Parcel;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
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
        VideoCapabilitiesCreator.writeVideoCapabilities(
                new VideoCapabilities(3, true, false, true, new boolean[] {true, false}, null), parcel);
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
        Parcel parcel = overreadingParcel();
        SafeParcelReader.ParseException e = assertThrows(SafeParcelReader.ParseException.class,
                () -> new VideoCapabilitiesCreator().createFromParcel(parcel));
        assertTrue(e.getMessage().startsWith("Overread allowed size end=12"));
    }

    /** An object header declaring 4 bytes, followed by an 8-byte field (header and int). */
    private static Parcel overreadingParcel() {
        Parcel parcel = Parcel.obtain();
        parcel.writeInt(0xFFFF0000 | 20293);
        parcel.writeInt(4);
        parcel.writeInt((4 << 16) | 1000);
        parcel.writeInt(1);
        parcel.setDataPosition(0);
        return parcel;
    }
}
