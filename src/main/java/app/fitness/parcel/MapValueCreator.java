/*
 * Packs a MapValue into a Parcel as an int under id 1, a float under id 2 and a version code under
 * id 1000, and parses that layout back. Parsing walks field headers until the end position from
 * validateObjectHeader, keeping the last value seen for each id and skipping ids it does not know.
 */
package app.fitness.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.fitness.data.MapValue;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader.ParseException;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public class MapValueCreator implements Parcelable.Creator {
    public static void writeMapValue(MapValue value, Parcel parcel) {
        int headerPosition = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeInt(parcel, 1, value.Z1());
        SafeParcelWriter.writeFloat(parcel, 2, value.b2());
        SafeParcelWriter.writeInt(parcel, 1000, value.a2());
        SafeParcelWriter.finishObjectHeader(parcel, headerPosition);
    }

    @Override // android.os.Parcelable.Creator
    public Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        float field2 = 0.0f;
        int versionCode = 0;
        int field1 = 0;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            int fieldId = 65535 & header;
            if (fieldId == 1) {
                field1 = SafeParcelReader.readInt(parcel, header);
            } else if (fieldId == 2) {
                // Each id's reader must match its writer's type: id 2 is written by writeFloat, so
                // it is read as a float here.
                field2 = SafeParcelReader.readFloat(parcel, header);
            } else if (fieldId != 1000) {
                SafeParcelReader.skipUnknownField(parcel, header);
            } else {
                versionCode = SafeParcelReader.readInt(parcel, header);
            }
        }
        // If no fields are present the result is MapValue(0, 0, 0.0f).
        if (parcel.dataPosition() == end) {
            return new MapValue(versionCode, field1, field2);
        }
        throw new ParseException(new StringBuilder(37).append("Overread allowed size end=").append(end).toString(), parcel);
    }

    @Override // android.os.Parcelable.Creator
    public Object[] newArray(int size) {
        return new MapValue[size];
    }
}
