/*
 * Checks that MessageCreator writes a nearby Message to a Parcel and reads back its bytes,
 * namespace, type and leading int. It also checks that the shared OverreadingParcel check rejects
 * this creator.
 */
package nearby.messages.parcel;

import app.parcel.OverreadingParcel;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.os.Parcel;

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
        // Every value written is distinct, so each assertion below passes only if that field made
        // the round trip.
        MessageCreator.writeMessage(new Message(1, new byte[] {7, 8}, "ns", "greeting", null), parcel, 0);
        // Writing leaves the parcel's position at the end of the data, so it is rewound before
        // reading.
        parcel.setDataPosition(0);

        Message read = (Message) new MessageCreator().createFromParcel(parcel);

        assertArrayEquals(new byte[] {7, 8}, read.Y1());
        assertEquals("ns", read.Z1());
        assertEquals("greeting", read.getType());
        assertEquals(1, read.b);
    }

    @Test
    public void overreadingParcelIsRejected() {
        OverreadingParcel.assertRejected(new MessageCreator(), 1000);
    }

}
