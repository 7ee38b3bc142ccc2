/*
 * Puts a barcode person name into a Parcel in the SafeParcel layout and reads it back. The name is
 * made of a formatted name, a pronunciation and five name parts. Tags 1 to 8 map one to one onto
 * these fields, and createFromParcel collects them in any order up to the object's recorded end
 * before calling the constructor.
 */
package app.barcode.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.vision.barcode.Barcode;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import app.util.text.format.MessageFormatter;

public class PersonNameCreator implements Parcelable.Creator<Barcode.PersonName> {
    /**
     * Writes PersonName values to parcel.
     *
     * @param personName The PersonName to write.
     * @param out The parcel.
     */
    public static void writePersonName(Barcode.PersonName personName, Parcel out) {
        // Every write must come between this call and finishObjectHeader(out, p), which records
        // the payload size the reader depends on.
        int p = SafeParcelWriter.beginObjectHeader(out);
        SafeParcelWriter.writeInt(out, 1, personName.versionCode);
        // Null strings are left out because of the false argument, so an absent part decodes as
        // null.
        SafeParcelWriter.writeString(out, 2, personName.formattedName, false);
        SafeParcelWriter.writeString(out, 3, personName.pronunciation, false);
        SafeParcelWriter.writeString(out, 4, personName.prefix, false);
        SafeParcelWriter.writeString(out, 5, personName.first, false);
        SafeParcelWriter.writeString(out, 6, personName.middle, false);
        SafeParcelWriter.writeString(out, 7, personName.last, false);
        SafeParcelWriter.writeString(out, 8, personName.suffix, false);
        SafeParcelWriter.finishObjectHeader(out, p);
    }

    @Override
    public Barcode.PersonName createFromParcel(Parcel in) {
        String prefix = null;
        String formattedName = null;
        String middle = null;
        String pronunciation = null;

        String first = null;
        String last = null;
        String suffix = null;
        int versionCode = 0;
        // end is an absolute parcel position, so dataPosition() is compared against it rather than
        // against a byte count.
        int end = SafeParcelReader.validateObjectHeader(in);
        while (in.dataPosition() < end) {
            int param = in.readInt();
            // The low 16 bits of each header choose the field, and a duplicate tag keeps the last
            // value read.
            switch (65535 & param) {
                case 1:
                    versionCode = SafeParcelReader.readInt(in, param);
                    break;
                case 2:
                    formattedName = SafeParcelReader.createString(in, param);
                    break;
                case 3:
                    pronunciation = SafeParcelReader.createString(in, param);
                    break;
                case 4:
                    prefix = SafeParcelReader.createString(in, param);
                    break;
                case 5:
                    first = SafeParcelReader.createString(in, param);
                    break;
                case 6:
                    middle = SafeParcelReader.createString(in, param);
                    break;
                case 7:
                    last = SafeParcelReader.createString(in, param);
                    break;
                case 8:
                    suffix = SafeParcelReader.createString(in, param);
                    break;
                default:
                    // Any other tag is skipped by the length in its header, which keeps the loop
                    // lined up on the next field.
                    SafeParcelReader.skipUnknownField(in, param);
                    break;
            }
        }
        if (in.dataPosition() == end) {
            // The arguments are in tag order, which differs from the order in which the locals are
            // declared above.
            return new Barcode.PersonName(versionCode, formattedName, pronunciation, prefix, first, middle, last, suffix);
        }
        throw new SafeParcelReader.ParseException(MessageFormatter.concat(37, "Overread allowed size end=", end), in);
    }

    @Override
    public Barcode.PersonName[] newArray(int size) {
        return new Barcode.PersonName[size];
    }
}
