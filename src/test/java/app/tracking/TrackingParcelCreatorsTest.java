/*
 * Checks that the event and request Parcelable creators read back what their write methods put
 * into an Android Parcel, run under Robolectric so Parcel works off a device. Each round trip
 * writes, rewinds the parcel to position zero and reads through a fresh creator. The event creator
 * is also handed to OverreadingParcel.assertRejected.
 */
package app.tracking;

import app.parcel.OverreadingParcel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Parcel;

import com.google.android.gms.internal.zzaub;
import com.google.android.gms.internal.zztj;
import com.google.android.gms.internal.zztl;
import com.google.android.gms.internal.zztx;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TrackingParcelCreatorsTest {

    @Test
    public void eventSurvivesAParcelWithAndWithoutItsDouble() {
        // Every asserted value below is one passed to the constructor here, so a field written or
        // read out of order fails one of them.
        zzaub read = roundTrip(new zzaub(1, "purchase", 1234L, 7L, 1.5F, "EUR", "app", 9.25));
        assertEquals("purchase", read.c);
        assertEquals(1234L, read.d_4);
        assertEquals(Long.valueOf(7L), read.e);
        assertEquals(Float.valueOf(1.5F), read.f);
        assertEquals("EUR", read.g);
        assertEquals("app", read.h);
        assertEquals(Double.valueOf(9.25), read.i);

        // With null for the last five constructor arguments, the last one still comes back null
        // rather than as a number.
        assertNull(roundTrip(new zzaub(1, "open", 1L, null, null, null, null, null)).i);
    }

    @Test
    public void requestWithNestedParcelablesSurvivesAParcel() {
        Parcel parcel = Parcel.obtain();
        RequestParcelCreator.writeRequestToParcel(new zztx(2, new zztl(), 99L, 30, "scan", new zztj(), true, 100, 5), parcel, 0);
        // Writing leaves the position at the end, where the creator would find nothing to read, so
        // the parcel is rewound first.
        parcel.setDataPosition(0);

        zztx read = (zztx) new RequestParcelCreator().createFromParcel(parcel);

        assertEquals(2, read.b);
        assertEquals(99L, read.d_4);
        assertEquals(30, read.e);
        assertEquals("scan", read.f);
        assertTrue(read.h);
        assertEquals(100, read.i);
        assertEquals(5, read.j);
    }

    @Test
    public void overreadingParcelIsRejected() {
        OverreadingParcel.assertRejected(new EventParcelCreator(), 1);
    }

    private static zzaub roundTrip(zzaub event) {
        Parcel parcel = Parcel.obtain();
        EventParcelCreator.writeEventToParcel(event, parcel);
        parcel.setDataPosition(0);
        return (zzaub) new EventParcelCreator().createFromParcel(parcel);
    }
}
