/*
 * Converts MessageFilter objects to and from SafeParcel form. Fields 1, 2 and 4 are typed lists
 * whose elements are built by the zzt, zzavr and zzavn creators. Field 3 is a boolean and field
 * 1000 is an int. createFromParcel reads fields up to the end position from the header and skips
 * unknown ids. It then checks that it stopped exactly at that position before calling the
 * constructor.
 */
package nearby.messages.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.zzavn;
import com.google.android.gms.internal.zzavr;
import com.google.android.gms.nearby.messages.MessageFilter;
import com.google.android.gms.nearby.messages.internal.zzt;

import java.util.ArrayList;

import app.util.text.format.MessageFormatter;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public class MessageFilterCreator implements Parcelable.Creator {

    public static void writeMessageFilter(MessageFilter object, Parcel writer) {
        // finishObjectHeader needs this position to write the total size once all fields are in.
        int idx = SafeParcelWriter.beginObjectHeader(writer);
        SafeParcelWriter.writeTypedList(writer, 1, object.Y1(), false);
        SafeParcelWriter.writeTypedList(writer, 2, object.a2(), false);
        // Field 3 comes from Z1() while fields 2 and 4 come from a2() and b2(); the ids, not the
        // getter names, must match the reader.
        SafeParcelWriter.writeBoolean(writer, 3, object.Z1());
        SafeParcelWriter.writeTypedList(writer, 4, object.b2(), false);
        SafeParcelWriter.writeInt(writer, 1000, object.b);
        SafeParcelWriter.finishObjectHeader(writer, idx);
    }

    @Override
    public Object[] newArray(int size) {
        return new MessageFilter[size];
    }

    @Override
    public Object createFromParcel(Parcel reader) {
        int idx = SafeParcelReader.validateObjectHeader(reader);
        ArrayList includedTypes = null;
        ArrayList includedServices = null;
        ArrayList services = null;
        boolean includeAllMyTypes = false;

        int version = 0;
        block5:
        while (reader.dataPosition() < idx) {
            int fieldId = reader.readInt();
            // The low 16 bits carry the field id, and SafeParcelReader handles the rest of the
            // header.
            switch ((0xFFFF & fieldId)) {
                default: {
                    SafeParcelReader.skipUnknownField(reader, fieldId);
                    continue block5;
                }
                case 1: {
                    includedTypes = SafeParcelReader.createTypedList(reader, fieldId, zzt.CREATOR);
                    continue block5;
                }
                case 2: {
                    includedServices = SafeParcelReader.createTypedList(reader, fieldId, zzavr.CREATOR);
                    continue block5;
                }
                case 3: {
                    includeAllMyTypes = SafeParcelReader.readBoolean(reader, fieldId);
                    continue block5;
                }
                case 4: {
                    services = SafeParcelReader.createTypedList(reader, fieldId, zzavn.CREATOR);
                    continue block5;
                }
                case 1000: {
                    // The switch ends after this case, so the loop goes on to the next field.
                    version = SafeParcelReader.readInt(reader, fieldId);
                }
            }
        }
        if (reader.dataPosition() != idx) {
            throw new SafeParcelReader.ParseException(MessageFormatter
                    .concat(37, "Overread allowed size end=", idx), reader);
        }
        // After the version, the arguments follow field order; an absent list stays null and an
        // absent boolean stays false.
        return new MessageFilter(version, includedTypes, includedServices, includeAllMyTypes, services);
    }
}
