/*
 * Checks that parcels round-trip: a PutDataRequest written with
 * PutDataRequestCreator.writeToParcel is read back by createFromParcel with each constructor value
 * intact, and a zze of two ints written and read through its own CREATOR returns both ints. The
 * last test hands the creator to OverreadingParcel.assertRejected. Every round trip rewinds the
 * parcel between writing and reading.
 */
package app.wearable.data;

import app.parcel.OverreadingParcel;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.os.Parcel;

import android.net.Uri;
import android.os.Bundle;

import com.google.android.gms.wearable.PutDataRequest;
import com.google.android.gms.wearable.internal.zze;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PutDataRequestCreatorTest {

    @Test
    public void putDataRequestSurvivesAParcel() {
        Bundle assets = new Bundle();
        assets.putString("photo", "asset-1");
        Parcel parcel = Parcel.obtain();
        PutDataRequestCreator.writeToParcel(new PutDataRequest(1, Uri.parse("wear://node/path"), assets,
                new byte[] {1, 2, 3}, 60000L), parcel, 0);
        // Writing leaves the data position after the last byte written, so without the rewind
        // createFromParcel would start reading past the data.
        parcel.setDataPosition(0);

        PutDataRequest read = (PutDataRequest) new PutDataRequestCreator().createFromParcel(parcel);

        // Each assertion compares one constructor argument with what was read, and the byte array
        // is compared element by element.
        assertEquals(1, read.b);
        assertEquals(Uri.parse("wear://node/path"), read.Y1());
        assertEquals("asset-1", read.Z1().getString("photo"));
        assertArrayEquals(new byte[] {1, 2, 3}, read.getData());
        assertEquals(60000L, read.a2());
    }

    @Test
    public void intPairSurvivesAParcel() {
        Parcel parcel = Parcel.obtain();
        new zze(3, 7).writeToParcel(parcel, 0);
        parcel.setDataPosition(0);

        zze read = zze.CREATOR.createFromParcel(parcel);

        assertEquals(3, read.b);
        assertEquals(7, read.c);
    }

    @Test
    public void overreadingParcelIsRejected() {
        OverreadingParcel.assertRejected(new PutDataRequestCreator(), 1000);
    }

}
