package app.fitness.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.fitness.data.Field;

import d.e.b.a.p.i.a.a_2.a_3;
import d.e.b.a.p.i.a.a_2;
import d.e.b.a.p.i.a.b_2;

/**
 * A Field is stored as a name (id 1), an int (id 2) and a nullable Boolean (id 3), plus the
 * version code under id 1000.
 */
public class FieldCreator implements Parcelable.Creator {
    public static void writeField(Field field, Parcel parcel) {
        int headerPosition = b_2.a(parcel);
        b_2.a(parcel, 1, field.getName(), false);
        b_2.b(parcel, 2, field.Y1());
        b_2.a(parcel, 3, field.a2(), false);
        b_2.b(parcel, 1000, field.Z1());
        b_2.b(parcel, headerPosition);
    }

    @Override // android.os.Parcelable.Creator
    public Object createFromParcel(Parcel parcel) {
        int end = a_2.a(parcel);
        String name = null;
        // This is boxed so that a missing id 3 stays null instead of becoming false.
        Boolean field3 = null;
        int versionCode = 0;
        int field2 = 0;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            int fieldId = 65535 & header;
            if (fieldId == 1) {
                name = a_2.s(parcel, header);
            } else if (fieldId == 2) {
                field2 = a_2.j(parcel, header);
            } else if (fieldId == 3) {
                field3 = a_2.h(parcel, header);
            } else if (fieldId != 1000) {
                a_2.f(parcel, header);
            } else {
                versionCode = a_2.j(parcel, header);
            }
        }
        if (parcel.dataPosition() == end) {
            return new Field(versionCode, name, field2, field3);
        }
        throw new a_3(new StringBuilder(37).append("Overread allowed size end=").append(end).toString(), parcel);
    }

    @Override // android.os.Parcelable.Creator
    public Object[] newArray(int size) {
        return new Field[size];
    }
}
