/*
 * Converts a RawDataPoint to and from SafeParcel form using its fields directly: four longs under
 * ids 1, 2, 6 and 7, two ints under ids 4 and 5, an array of Value objects under id 3 and a
 * version code under 1000. The reader collects each id in any order and decodes the array through
 * Value.CREATOR. It returns a point only when parsing ends exactly at the object boundary.
 */
package app.fitness.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.fitness.data.RawDataPoint;
import com.google.android.gms.fitness.data.Value;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader.ParseException;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public class RawDataPointCreator implements Parcelable.Creator {
    public static void writeRawDataPoint(RawDataPoint point, Parcel parcel, int flags) {
        int headerPosition = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeLong(parcel, 1, point.c);
        SafeParcelWriter.writeLong(parcel, 2, point.d_4);
        // writeTypedArray passes flags to every element's writeToParcel; a null array is omitted
        // because the last argument is false, so the reader then passes a null values array.
        SafeParcelWriter.writeTypedArray(parcel, 3, point.e, flags, false);
        SafeParcelWriter.writeInt(parcel, 4, point.f);
        SafeParcelWriter.writeInt(parcel, 5, point.g);
        SafeParcelWriter.writeLong(parcel, 6, point.h);
        SafeParcelWriter.writeLong(parcel, 7, point.i);
        SafeParcelWriter.writeInt(parcel, 1000, point.b);
        SafeParcelWriter.finishObjectHeader(parcel, headerPosition);
    }

    @Override // android.os.Parcelable.Creator
    public Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        long field1 = 0;
        long field2 = 0;
        long field6 = 0;
        long field7 = 0;
        Value[] values = null;
        int versionCode = 0;
        int field5 = 0;
        int field4 = 0;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // Ids 1, 2, 6 and 7 are read as longs and 4 and 5 as ints; each id must be read with
            // the same type its writer above used, or the payload is misinterpreted.
            switch (65535 & header) {
                case 1:
                    field1 = SafeParcelReader.readLong(parcel, header);
                    break;
                case 2:
                    field2 = SafeParcelReader.readLong(parcel, header);
                    break;
                case 3:
                    values = SafeParcelReader.createTypedArray(parcel, header, Value.CREATOR);
                    break;
                case 4:
                    field4 = SafeParcelReader.readInt(parcel, header);
                    break;
                case 5:
                    field5 = SafeParcelReader.readInt(parcel, header);
                    break;
                case 6:
                    field6 = SafeParcelReader.readLong(parcel, header);
                    break;
                case 7:
                    field7 = SafeParcelReader.readLong(parcel, header);
                    break;
                case 1000:
                    versionCode = SafeParcelReader.readInt(parcel, header);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // Absent longs and ints default to 0 and the array to null, so a parcel holding only id
        // 1000 still yields a point.
        if (parcel.dataPosition() == end) {
            return new RawDataPoint(versionCode, field1, field2, values, field4, field5, field6, field7);
        }
        throw new ParseException(new StringBuilder(37).append("Overread allowed size end=").append(end).toString(), parcel);
    }

    @Override // android.os.Parcelable.Creator
    public Object[] newArray(int size) {
        return new RawDataPoint[size];
    }
}
