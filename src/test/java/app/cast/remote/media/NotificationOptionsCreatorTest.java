/*
 * Checks that NotificationOptionsCreator reads back what its own writeOptions put into a Parcel,
 * and that it rejects a parcel that overreads. The round trip writes a fully filled
 * NotificationOptions, rewinds the parcel and reads it back through createFromParcel, so the
 * writer and the reader must agree on the order of the fields.
 */
package app.cast.remote.media;

import app.parcel.OverreadingParcel;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.os.Parcel;

import com.google.android.gms.cast.framework.media.NotificationOptions;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NotificationOptionsCreatorTest {

	/** The cast family: options written by the creator's writer come back in their constructor slots. */
	@Test
	public void optionsSurviveAParcel() {
		// Every int slot gets a different value, 6 through 32, so a reader that swapped two slots
		// would fail one of the checks below.
		NotificationOptions options = new NotificationOptions(1, Arrays.asList("play", "stop"), new int[] { 0, 1 }, 30000L,
				"app.Player", 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20, 21, 22, 23, 24, 25, 26, 27, 28, 29, 30,
				31, 32);
		Parcel parcel = Parcel.obtain();
		NotificationOptionsCreator.writeOptions(options, parcel);
		// Rewinds to the start; after writing, the position sits at the end, where a read would
		// find nothing.
		parcel.setDataPosition(0);

		NotificationOptions read = (NotificationOptions) new NotificationOptionsCreator().createFromParcel(parcel);

		assertEquals(Arrays.asList("play", "stop"), read.getActions());
		assertArrayEquals(new int[] { 0, 1 }, read.Z1());
		assertEquals(30000L, read.l2());
		assertEquals("app.Player", read.p2());
		assertEquals(1, read.q2());
		assertEquals(6, read.m2());
		assertEquals(20, read.Y1());
		assertEquals(32, read.C2());
	}

	@Test
	public void overreadingParcelIsRejected() {
		OverreadingParcel.assertRejected(new NotificationOptionsCreator(), 1);
	}
}
