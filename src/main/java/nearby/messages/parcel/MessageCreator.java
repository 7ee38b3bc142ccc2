/*
 * Converts Message objects to and from SafeParcel form. writeMessage stores a byte array, two
 * strings, a typed array of zzavp, a long and an int under ids 1 to 5 and 1000. It passes the
 * caller's flags down to the array elements. createFromParcel reads fields up to the header's end
 * position, skips unknown ids, and builds a Message from every field except the long.
 */
package nearby.messages.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.zzavp;
import com.google.android.gms.nearby.messages.Message;

import app.util.text.format.MessageFormatter;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public class MessageCreator implements Parcelable.Creator {

    public static void writeMessage(Message message, Parcel parcel, int flags) {
        int i = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeByteArray(parcel, 1, message.Y1(), false);
        SafeParcelWriter.writeString(parcel, 2, message.getType(), false);
        SafeParcelWriter.writeString(parcel, 3, message.Z1(), false);
        // The flags are passed on to each zzavp element's own writeToParcel.
        SafeParcelWriter.writeTypedArray(parcel, 4, message.f_3, flags, false);
        SafeParcelWriter.writeLong(parcel, 5, message.a2());
        SafeParcelWriter.writeInt(parcel, 1000, message.b);
        SafeParcelWriter.finishObjectHeader(parcel, i);
    }

    public Object createFromParcel(Parcel parcel) {
        zzavp[] parcelables = null;
        byte[] content = null;
        int version = 0;
        String type = null;
        String namespace = null;

        int i = SafeParcelReader.validateObjectHeader(parcel);
        while (parcel.dataPosition() < i) {
            int j = parcel.readInt();

            switch (0xFFFF & j) {
                default:
                    SafeParcelReader.skipUnknownField(parcel, j);
                    break;

                case 1:
                    content = SafeParcelReader.createByteArray(parcel, j);
                    break;

                case 2:
                    type = SafeParcelReader
                            .createString(parcel, j);
                    break;

                case 3:
                    namespace = SafeParcelReader
                            .createString(parcel, j);
                    break;

                case 4:
                    // Elements are decoded by zzavp.CREATOR, matching the typed array written as
                    // field 4.
                    parcelables = (zzavp[]) SafeParcelReader
                            .createTypedArray(parcel, j, zzavp.CREATOR);
                    break;

                case 5:
                    // The long is read only to move past it; its value does not reach the Message.
                    SafeParcelReader.readLong(parcel, j);
                    break;

                case 1000:
                    version = SafeParcelReader
                            .readInt(parcel, j);
                    break;
            }
        }

        if (parcel.dataPosition() != i) {
            // Ending past the header's end means a field's size ran over the object, so parsing
            // fails.
            throw new SafeParcelReader.ParseException(MessageFormatter.concat(37, "Overread allowed size end=", i), parcel);
        }
        // Field 3's string is passed before field 2's, and any absent field stays null or 0.
        return new Message(version, content, namespace, type, parcelables);
    }

    public Object[] newArray(int size) {
        return new Message[size];
    }
}
