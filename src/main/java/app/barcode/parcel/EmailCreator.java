/*
 * Stores a barcode email, made of its int type code, address, subject and body, in a Parcel using
 * the SafeParcel layout and decodes it again. The writer and the reader agree on tags 1 to 5.
 */
package app.barcode.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.vision.barcode.Barcode;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import app.util.text.format.MessageFormatter;

public class EmailCreator implements Parcelable.Creator<Barcode.Email> {
    /**
     * Writes Email values to parcel.
     *
     * @param email The Email to write.
     * @param out The parcel.
     */
    public static void writeEmail(Barcode.Email email, Parcel out) {
        int p = SafeParcelWriter.beginObjectHeader(out);
        SafeParcelWriter.writeInt(out, 1, email.versionCode);
        // Ints have no null case and are always written. The strings below are left out when null
        // because of the false argument.
        SafeParcelWriter.writeInt(out, 2, email.type);
        SafeParcelWriter.writeString(out, 3, email.address, false);
        SafeParcelWriter.writeString(out, 4, email.subject, false);
        SafeParcelWriter.writeString(out, 5, email.body, false);
        SafeParcelWriter.finishObjectHeader(out, p);
    }

    @Override
    public Barcode.Email createFromParcel(Parcel in) {
        int versionCode = 0;
        // type stays 0 if tag 2 is absent, which cannot be told apart from a written 0.
        int type = 0;
        String address = null;
        String subject = null;
        String body = null;
        int end = SafeParcelReader.validateObjectHeader(in);
        while (in.dataPosition() < end) {
            int param = in.readInt();
            // The tag is the header's low 16 bits, and a repeated tag overwrites the earlier
            // value.
            switch (65535 & param) {
                case 1:
                    versionCode = SafeParcelReader.readInt(in, param);
                    break;
                case 2:
                    type = SafeParcelReader.readInt(in, param);
                    break;
                case 3:
                    address = SafeParcelReader.createString(in, param);
                    break;
                case 4:
                    subject = SafeParcelReader.createString(in, param);
                    break;
                case 5:
                    body = SafeParcelReader.createString(in, param);
                    break;
                default:
                    // Skips any tag other than 1 to 5, using the length in its header.
                    SafeParcelReader.skipUnknownField(in, param);
                    break;
            }
        }
        // The object is built only if reading stopped exactly at end. Stopping past it throws the
        // ParseException below.
        if (in.dataPosition() == end) {
            return new Barcode.Email(versionCode, type, address, subject, body);
        }
        throw new SafeParcelReader.ParseException(MessageFormatter.concat(37, "Overread allowed size end=", end), in);
    }

    @Override
    public Barcode.Email[] newArray(int size) {
        return new Barcode.Email[size];
    }
}
