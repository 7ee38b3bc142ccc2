/*
 * Round-trips an AddPlaceRequest through writeAddPlaceRequest and AddPlaceRequestCreator and
 * checks each field comes back, then hands the creator the shared malformed parcel from
 * OverreadingParcel.
 */
package app.places.parcel;

import app.parcel.OverreadingParcel;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.os.Parcel;

import android.net.Uri;

import com.google.android.gms.location.places.AddPlaceRequest;
import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AddPlaceRequestCreatorTest {

    @Test
    public void addPlaceRequestSurvivesAParcel() {
        ArrayList<Integer> types = new ArrayList<>(Arrays.asList(7, 9));
        Parcel parcel = Parcel.obtain();
        AddPlaceRequestCreator.writeAddPlaceRequest(new AddPlaceRequest(1, "Agency", new LatLng(36.8, 10.18),
                "1 Main St", types, "+216 71 000 000", Uri.parse("https://example.com")), parcel, 0);
        // Rewinds to the start; without this the creator would read from the end of the written
        // data.
        parcel.setDataPosition(0);

        AddPlaceRequest read = (AddPlaceRequest) new AddPlaceRequestCreator().createFromParcel(parcel);

        assertEquals("Agency", read.getName());
        // Delta 0 demands the coordinates come back exactly.
        assertEquals(36.8, read.Z1().latitude, 0);
        assertEquals(10.18, read.Z1().longitude, 0);
        assertEquals("1 Main St", read.Y1());
        assertEquals(types, read.b2());
        assertEquals("+216 71 000 000", read.a2());
        assertEquals(Uri.parse("https://example.com"), read.c2());
    }

    @Test
    public void overreadingParcelIsRejected() {
        // Field id 1000 is passed to the shared check, which expects a ParseException when the
        // field runs past the object's declared size.
        OverreadingParcel.assertRejected(new AddPlaceRequestCreator(), 1000);
    }

}
