package app.fitness.parcel;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Parcel;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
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
        fields.add(new Field(1, "steps", 1, Boolean.TRUE));
        Parcel parcel = Parcel.obtain();
        DataTypeCreator.writeToParcel(new DataType(2, "step_count.delta", fields), parcel);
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
        Parcel parcel = overreadingParcel();
        SafeParcelReader.ParseException e = assertThrows(SafeParcelReader.ParseException.class,
                () -> new DataTypeCreator().createFromParcel(parcel));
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
