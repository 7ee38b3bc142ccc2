package nearby.messages.parcel;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Parcel;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.nearby.messages.Message;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MessageCreatorTest {

    @Test
    public void messageSurvivesAParcel() {
        Parcel parcel = Parcel.obtain();
        MessageCreator.writeMessage(new Message(1, new byte[] {7, 8}, "ns", "greeting", null), parcel, 0);
        parcel.setDataPosition(0);

        Message read = (Message) new MessageCreator().createFromParcel(parcel);

        assertArrayEquals(new byte[] {7, 8}, read.Y1());
        assertEquals("ns", read.Z1());
        assertEquals("greeting", read.getType());
        assertEquals(1, read.b);
    }

    @Test
    public void overreadingParcelIsRejected() {
        Parcel parcel = overreadingParcel();
        SafeParcelReader.ParseException e = assertThrows(SafeParcelReader.ParseException.class,
                () -> new MessageCreator().createFromParcel(parcel));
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
