/*
 * Checks that CredentialRequestCreator reads back a CredentialRequest written by its
 * writeCredentialRequest, including the nested CredentialPickerConfig, and that the creator
 * rejects a parcel that overreads.
 */
package app.credentials.parcel;

import app.parcel.OverreadingParcel;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.os.Parcel;

import com.google.android.gms.auth.api.credentials.CredentialPickerConfig;
import com.google.android.gms.auth.api.credentials.CredentialRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CredentialRequestCreatorTest {

    @Test
    public void credentialRequestWithPickerConfigsSurvivesAParcel() {
        // The picker is nested inside the request, so its values come back only if the writer and
        // the reader handle the nested object the same way.
        CredentialPickerConfig picker = new CredentialPickerConfig(1, true, false, true, 2);
        Parcel parcel = Parcel.obtain();
        // The last constructor argument is null, so the writer must cope with an absent value in
        // that slot; the read side of that slot is not checked.
        CredentialRequestCreator.writeCredentialRequest(new CredentialRequest(1, true,
                new String[] {"https://accounts.example.com"}, picker, null), parcel, 0);
        // Rewinds so the creator reads from the first written value.
        parcel.setDataPosition(0);

        CredentialRequest read = (CredentialRequest) new CredentialRequestCreator().createFromParcel(parcel);

        assertEquals(true, read.b2());
        assertArrayEquals(new String[] {"https://accounts.example.com"}, read.Y1());
        CredentialPickerConfig readPicker = read.a2();
        assertEquals(true, readPicker.Z1());
        assertEquals(false, readPicker.a2());
        assertEquals(true, readPicker.Y1());
        assertEquals(2, readPicker.b2());
    }

    @Test
    public void overreadingParcelIsRejected() {
        OverreadingParcel.assertRejected(new CredentialRequestCreator(), 1000);
    }

}
