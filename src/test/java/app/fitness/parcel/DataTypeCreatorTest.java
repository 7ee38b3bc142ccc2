/*
 * Checks that DataTypeCreator reads back a DataType, with its list of Field objects, written by
 * its own writeToParcel, and that it rejects a parcel that overreads.
 */
package app.fitness.parcel;

import app.parcel.OverreadingParcel;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.os.Parcel;

import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.fitness.data.Field;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DataTypeCreatorTest {

    @Test
    public void dataTypeWithItsFieldsSurvivesAParcel() {
        ArrayList<Field> fields = new ArrayList<>();
        // A single field is enough to check that the nested list comes back with its values in
        // place.
        fields.add(new Field(1, "steps", 1, Boolean.TRUE));
        Parcel parcel = Parcel.obtain();
        DataTypeCreator.writeToParcel(new DataType(2, "step_count.delta", fields), parcel);
        // Rewinds so the creator reads from the first written value.
        parcel.setDataPosition(0);

        DataType read = (DataType) new DataTypeCreator().createFromParcel(parcel);

        assertEquals("step_count.delta", read.getName());
        assertEquals(2, read.Z1());
        Field field = read.Y1().get(0);
        assertEquals("steps", field.getName());
        assertEquals(1, field.Y1());
        assertEquals(Boolean.TRUE, field.a2());
    }

    @Test
    public void overreadingParcelIsRejected() {
        OverreadingParcel.assertRejected(new DataTypeCreator(), 1000);
    }

}
