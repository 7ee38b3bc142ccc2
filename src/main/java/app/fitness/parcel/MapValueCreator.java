package app.fitness.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.fitness.data.MapValue;

import d.e.b.a.p.i.a.a_2.a_3;
import d.e.b.a.p.i.a.a_2;
import d.e.b.a.p.i.a.b_2;

/**
 * A MapValue is stored as an int under id 1 and a float under id 2, plus the version code under id
 * 1000.
 */
public class MapValueCreator implements Parcelable.Creator {
    public static void writeMapValue(MapValue value, Parcel parcel) {
        int headerPosition = b_2.a(parcel);
        b_2.b(parcel, 1, value.Z1());
        b_2.a(parcel, 2, value.b2());
        b_2.b(parcel, 1000, value.a2());
        b_2.b(parcel, headerPosition);
    }

    @Override // android.os.Parcelable.Creator
    public Object createFromParcel(Parcel parcel) {
        int end = a_2.a(parcel);
        // Missing ids leave 0.0f and 0, so an empty payload still builds a MapValue.
        float field2 = 0.0f;
        int versionCode = 0;
        int field1 = 0;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            int fieldId = 65535 & header;
            if (fieldId == 1) {
                field1 = a_2.j(parcel, header);
            } else if (fieldId == 2) {
                // Id 2 must be read as a float to match the writer. Reading it with another width
                // would shift the position and trip the end check.
                field2 = a_2.o(parcel, header);
            } else if (fieldId != 1000) {
                a_2.f(parcel, header);
            } else {
                versionCode = a_2.j(parcel, header);
            }
        }
        if (parcel.dataPosition() == end) {
            return new MapValue(versionCode, field1, field2);
        }
        throw new a_3(new StringBuilder(37).append("Overread allowed size end=").append(end).toString(), parcel);
    }

    @Override // android.os.Parcelable.Creator
    public Object[] newArray(int size) {
        return new MapValue[size];
    }
}
