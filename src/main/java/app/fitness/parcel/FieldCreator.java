/*
 * Serializes a Field through SafeParcelWriter as a name string, an int, a nullable Boolean and a
 * version code, and rebuilds it in createFromParcel by dispatching each field header on its id.
 * Reading stops at the object end and fails with ParseException if the position has gone past it.
 */
package app.fitness.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.fitness.data.Field;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader.ParseException;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public class FieldCreator implements Parcelable.Creator {
    public static void writeField(Field field, Parcel parcel) {
        int headerPosition = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeString(parcel, 1, field.getName(), false);
        SafeParcelWriter.writeInt(parcel, 2, field.Y1());
        // Written as a Boolean object rather than a primitive so null can be represented; with the
        // last argument false a null value is left out of the parcel instead of being written.
        SafeParcelWriter.writeBooleanObject(parcel, 3, field.a2(), false);
        SafeParcelWriter.writeInt(parcel, 1000, field.Z1());
        SafeParcelWriter.finishObjectHeader(parcel, headerPosition);
    }

    @Override // android.os.Parcelable.Creator
    public Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        String name = null;
        // Stays null when id 3 is absent, which the reader cannot tell apart from a null that the
        // writer omitted.
        Boolean field3 = null;
        int versionCode = 0;
        int field2 = 0;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            int fieldId = 65535 & header;
            if (fieldId == 1) {
                name = SafeParcelReader.createString(parcel, header);
            } else if (fieldId == 2) {
                field2 = SafeParcelReader.readInt(parcel, header);
            } else if (fieldId == 3) {
                field3 = SafeParcelReader.readBooleanObject(parcel, header);
            } else if (fieldId != 1000) {
                SafeParcelReader.skipUnknownField(parcel, header);
            } else {
                versionCode = SafeParcelReader.readInt(parcel, header);
            }
        }
        if (parcel.dataPosition() == end) {
            return new Field(versionCode, name, field2, field3);
        }
        throw new ParseException(new StringBuilder(37).append("Overread allowed size end=").append(end).toString(), parcel);
    }

    @Override // android.os.Parcelable.Creator
    public Object[] newArray(int size) {
        return new Field[size];
    }
}
