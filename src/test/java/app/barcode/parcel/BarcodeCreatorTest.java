/*
 * Checks BarcodeCreator's parcel format in both directions. A Barcode holding an Email is written
 * with writeBarcodeToParcel, the parcel is rewound and read back through createFromParcel, and
 * each written value must come back in the read object's fields. A second test hands a
 * BarcodeCreator to OverreadingParcel.assertRejected with the count 1000.
 */
package app.barcode.parcel;

import app.parcel.OverreadingParcel;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.os.Parcel;

import android.graphics.Point;

import com.google.android.gms.vision.barcode.Barcode;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BarcodeCreatorTest {

    @Test
    public void barcodeWithEmailSurvivesAParcel() {
        Barcode.Email email = new Barcode.Email(1, 2, "a@example.com", "Hi", "Body");
        Barcode barcode = new Barcode(1, 256, "raw", "shown", 2, new Point[] {new Point(1, 2)},
                email, null, null, null, null, null, null, null, null);
        Parcel parcel = Parcel.obtain();
        BarcodeCreator.writeBarcodeToParcel(barcode, parcel, 0);
        // Writing leaves the position at the end of the data. Rewinding to 0 makes
        // createFromParcel read from the first written value.
        parcel.setDataPosition(0);

        Barcode read = (Barcode) new BarcodeCreator().createFromParcel(parcel);

        assertEquals(256, read.c);
        assertEquals("raw", read.d_4);
        assertEquals("shown", read.e);
        assertEquals(2, read.f_3);
        assertArrayEquals(new Point[] {new Point(1, 2)}, read.g_3);
        // The Email was built with 1 and 2 as its first two arguments, and its type reads back as
        // 2.
        assertEquals(2, read.h_3.type);
        assertEquals("a@example.com", read.h_3.address);
        assertEquals("Hi", read.h_3.subject);
        assertEquals("Body", read.h_3.body);
    }

    @Test
    public void overreadingParcelIsRejected() {
        OverreadingParcel.assertRejected(new BarcodeCreator(), 1000);
    }

}
