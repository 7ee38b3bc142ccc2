/*
 * Converts AppMetadata objects to and from SafeParcel form, storing a typed list of AppIdentifier
 * as field 1 and an int as field 1000. Reading walks the fields up to the header's end position
 * and decodes each list element with AppIdentifier.CREATOR. It skips unknown ids and fails if
 * reading went past the end.
 */
package nearby.connection.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.nearby.connection.AppIdentifier;
import com.google.android.gms.nearby.connection.AppMetadata;

import java.util.ArrayList;

import app.util.text.format.MessageFormatter;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public class AppMetadataCreator implements Parcelable.Creator {

    public static void writeAppMetadata(AppMetadata object, Parcel writer) {
        // finishObjectHeader needs this position to write the object's size once the fields are
        // written.
        int n = SafeParcelWriter.beginObjectHeader(writer);
        SafeParcelWriter.writeTypedList(writer, 1, object.Y1(), false);
        SafeParcelWriter.writeInt(writer, 1000, object.Z1());
        SafeParcelWriter.finishObjectHeader(writer, n);
    }

    @Override
    public Object createFromParcel(Parcel reader) {
        int n = SafeParcelReader.validateObjectHeader(reader);
        ArrayList<AppIdentifier> identifiers = null;
        int version = 0;
        block4:
        while (reader.dataPosition() < n) {
            int fieldId = reader.readInt();
            switch ((fieldId & 0xFFFF)) {
                default: {
                    SafeParcelReader.skipUnknownField(reader, fieldId);
                    continue block4;
                }
                case 1: {
                    // Each element is decoded by AppIdentifier's creator, the reverse of
                    // writeTypedList in writeAppMetadata.
                    identifiers = SafeParcelReader.createTypedList(reader, fieldId, AppIdentifier.CREATOR);
                    continue block4;
                }
                case 1000: {
                    // No continue is needed here, because the switch ends and the loop goes on to
                    // read the next field.
                    version = SafeParcelReader.readInt(reader, fieldId);
                }
            }
        }
        if (reader.dataPosition() != n) {
            throw new SafeParcelReader.ParseException(MessageFormatter.concat(37, "Overread allowed size end=", n), reader);
        }
        return new AppMetadata(version, identifiers);
    }

    @Override
    public Object[] newArray(int size) {
        return new AppMetadata[size];
    }
}
