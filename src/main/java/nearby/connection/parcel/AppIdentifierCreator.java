/*
 * Converts AppIdentifier objects to and from SafeParcel form. writeAppIdentifier writes a header,
 * then a string as field 1 and an int as field 1000, and then closes the header. createFromParcel
 * reads fields up to the end position the header gives, keeps ids 1 and 1000, and skips any other
 * id.
 */
package nearby.connection.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.nearby.connection.AppIdentifier;

import app.util.text.format.MessageFormatter;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public class AppIdentifierCreator implements Parcelable.Creator {

    public static void writeAppIdentifier(AppIdentifier object, Parcel writer) {
        int idx = SafeParcelWriter.beginObjectHeader(writer);
        SafeParcelWriter.writeString(writer, 1, object.Y1(), false);
        SafeParcelWriter.writeInt(writer, 1000, object.Z1());
        SafeParcelWriter.finishObjectHeader(writer, idx);
    }

    @Override
    public Object[] newArray(int size) {
        return new AppIdentifier[size];
    }

    @Override
    public Object createFromParcel(Parcel reader) {
        int idx = SafeParcelReader.validateObjectHeader(reader);
        String identifier = null;

        int version = 0;
        block4:
        while (reader.dataPosition() < idx) {
            int fieldIdx = reader.readInt();
            // The low 16 bits of each field header hold the field id.
            switch ((fieldIdx & 0xFFFF)) {
                case 1: {
                    identifier = SafeParcelReader.createString(reader, fieldIdx);
                    continue block4;
                }
                case 1000: {
                    version = SafeParcelReader.readInt(reader, fieldIdx);
                    continue block4;

                }
            }
            // Unknown ids are skipped by their encoded size, so the fields after them still line
            // up.
            SafeParcelReader.skipUnknownField(reader, fieldIdx);
        }
        if (reader.dataPosition() != idx) {
            throw new SafeParcelReader.ParseException(MessageFormatter
                    .concat(37, "Overread allowed size end=", idx), reader);
        }
        // A field absent from the parcel leaves identifier null and version 0.
        return new AppIdentifier(version, identifier);
    }

}
