package nearby.messages.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.zzavp;
import com.google.android.gms.nearby.messages.Message;

import util.text.MessageFormatter;

public class MessageCreator implements Parcelable.Creator {

    /**
     * flags is passed on only to the typed array in field 4.
     */
    public static void writeMessage(Message message, Parcel parcel, int flags) {
        int i = common.parcel.ParcelWriter.beginObjectHeader(parcel);
        common.parcel.ParcelWriter.writeByteArray(parcel, 1, message.Y1(), false);
        common.parcel.ParcelWriter.writeString(parcel, 2, message.getType(), false);
        common.parcel.ParcelWriter.writeString(parcel, 3, message.Z1(), false);
        common.parcel.ParcelWriter.writeTypedArray(parcel, 4, message.f_3, flags, false);
        common.parcel.ParcelWriter.writeLong(parcel, 5, message.a2());
        common.parcel.ParcelWriter.writeInt(parcel, 1000, message.b);
        common.parcel.ParcelWriter.finishObjectHeader(parcel, i);
    }

    public Object createFromParcel(Parcel parcel) {
        zzavp[] parcelables = null;
        byte[] content = null;
        int version = 0;
        String type = null;
        String namespace = null;

        int i = common.parcel.ParcelReader.validateObjectHeader(parcel);
        while (parcel.dataPosition() < i) {
            int j = parcel.readInt();

            // The field id is the low 16 bits of the header; unknown ids are skipped.
            switch (0xFFFF & j) {
                default:
                    common.parcel.ParcelReader.skipUnknownField(parcel, j);
                    break;

                case 1:
                    content = common.parcel.ParcelReader.createByteArray(parcel, j);
                    break;

                case 2:
                    type = common.parcel
                            .ParcelReader.createString(parcel, j);
                    break;

                case 3:
                    namespace = common.parcel
                            .ParcelReader.createString(parcel, j);
                    break;

                case 4:
                    // Elements are built with zzavp.CREATOR, and the array stays null if field 4
                    // is absent.
                    parcelables = (zzavp[]) common.parcel
                            .ParcelReader.createTypedArray(parcel, j, zzavp.CREATOR);
                    break;

                case 5:
                    common.parcel.ParcelReader.readLong(parcel, j);
                    break;

                case 1000:
                    version = common.parcel
                            .ParcelReader.readInt(parcel, j);
                    break;
            }
        }

        // Only an overshoot can reach here, since the loop stops at the end offset; it means a
        // field ran past the declared size.
        if (parcel.dataPosition() != i) {
            throw new common.parcel.ParcelReader.ParcelReadException(MessageFormatter.concat(37, "Overread allowed size end=", i), parcel);
        }
        // The constructor takes namespace before type, the reverse of their field numbers 2 and 3.
        return new Message(version, content, namespace, type, parcelables);
    }

    public Object[] newArray(int size) {
        return new Message[size];
    }
}
