package app.fitness.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.fitness.data.RawDataPoint;
import com.google.android.gms.fitness.data.Value;

import d.e.b.a.p.i.a.a_2.a_3;
import d.e.b.a.p.i.a.a_2;
import d.e.b.a.p.i.a.b_2;

/**
 * A RawDataPoint is stored as longs under ids 1, 2, 6 and 7, a Value array under id 3, ints under
 * ids 4 and 5, and the version code under id 1000.
 */
public class RawDataPointCreator implements Parcelable.Creator {
    public static void writeRawDataPoint(RawDataPoint point, Parcel parcel, int flags) {
        int headerPosition = b_2.a(parcel);
        b_2.a(parcel, 1, point.c);
        b_2.a(parcel, 2, point.d_4);
        // flags is passed to the nested Value array write only.
        b_2.a(parcel, 3, point.e, flags, false);
        b_2.b(parcel, 4, point.f);
        b_2.b(parcel, 5, point.g);
        b_2.a(parcel, 6, point.h);
        b_2.a(parcel, 7, point.i);
        b_2.b(parcel, 1000, point.b);
        b_2.b(parcel, headerPosition);
    }

    @Override // android.os.Parcelable.Creator
    public Object createFromParcel(Parcel parcel) {
        int end = a_2.a(parcel);
        long field1 = 0;
        long field2 = 0;
        long field6 = 0;
        long field7 = 0;
        // This stays null when id 3 is absent, and the constructor receives null instead of an
        // empty array.
        Value[] values = null;
        int versionCode = 0;
        int field5 = 0;
        int field4 = 0;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            switch (65535 & header) {
                case 1:
                    field1 = a_2.l(parcel, header);
                    break;
                case 2:
                    field2 = a_2.l(parcel, header);
                    break;
                case 3:
                    // Each element is built with Value.CREATOR, and the result is cast to Value[].
                    values = (Value[]) a_2.b(parcel, header, Value.CREATOR);
                    break;
                case 4:
                    field4 = a_2.j(parcel, header);
                    break;
                case 5:
                    field5 = a_2.j(parcel, header);
                    break;
                case 6:
                    field6 = a_2.l(parcel, header);
                    break;
                case 7:
                    // Ids 1, 2, 6 and 7 all hold longs. Mixing up their ids between the writer and
                    // the reader would not fail, but the values would land in the wrong fields.
                    field7 = a_2.l(parcel, header);
                    break;
                case 1000:
                    versionCode = a_2.j(parcel, header);
                    break;
                default:
                    a_2.f(parcel, header);
                    break;
            }
        }
        if (parcel.dataPosition() == end) {
            // Arguments follow id order 1 to 7 after the version code. Missing ids arrive as 0 or
            // null.
            return new RawDataPoint(versionCode, field1, field2, values, field4, field5, field6, field7);
        }
        throw new a_3(new StringBuilder(37).append("Overread allowed size end=").append(end).toString(), parcel);
    }

    @Override // android.os.Parcelable.Creator
    public Object[] newArray(int size) {
        return new RawDataPoint[size];
    }
}
