package app.barcode.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.vision.barcode.Barcode;
import lib.services.android.core.common.internal.parcel.ParcelReader;
import lib.services.android.core.common.internal.parcel.ParcelWriter;
import lib.util.text.format.MessageFormatter;

/**
 * Parcelable creator for Barcode.PersonName. Ids 1 to 8 in writePersonName must match the case
 * labels in createFromParcel.
 */
public class PersonNameCreator implements Parcelable.Creator<Barcode.PersonName> {
    /**
     * Writes PersonName values to parcel.
     *
     * @param personName The PersonName to write.
     * @param out The parcel.
     */
    public static void writePersonName(Barcode.PersonName personName, Parcel out) {
        // Every write sits between begin and finish, since finishObjectHeader uses p.
        int p = ParcelWriter.beginObjectHeader(out);
        ParcelWriter.writeInt(out, 1, personName.versionCode);
        ParcelWriter.writeString(out, 2, personName.formattedName, false);
        ParcelWriter.writeString(out, 3, personName.pronunciation, false);
        ParcelWriter.writeString(out, 4, personName.prefix, false);
        ParcelWriter.writeString(out, 5, personName.first, false);
        ParcelWriter.writeString(out, 6, personName.middle, false);
        ParcelWriter.writeString(out, 7, personName.last, false);
        ParcelWriter.writeString(out, 8, personName.suffix, false);
        ParcelWriter.finishObjectHeader(out, p);
    }

    @Override
    public Barcode.PersonName createFromParcel(Parcel in) {
        // Each name part stays null when its id is missing; versionCode stays 0.
        String prefix = null;
        String formattedName = null;
        String middle = null;
        String pronunciation = null;

        String first = null;
        String last = null;
        String suffix = null;
        int versionCode = 0;
        int end = ParcelReader.validateObjectHeader(in);
        while (in.dataPosition() < end) {
            int param = in.readInt();
            // The low 16 bits select the field, so a header of 0x00200005 masks to id 5.
            switch (65535 & param) {
                case 1:
                    versionCode = ParcelReader.readInt(in, param);
                    break;
                case 2:
                    // A repeated id keeps only the last value read.
                    formattedName = ParcelReader.createString(in, param);
                    break;
                case 3:
                    pronunciation = ParcelReader.createString(in, param);
                    break;
                case 4:
                    prefix = ParcelReader.createString(in, param);
                    break;
                case 5:
                    first = ParcelReader.createString(in, param);
                    break;
                case 6:
                    middle = ParcelReader.createString(in, param);
                    break;
                case 7:
                    last = ParcelReader.createString(in, param);
                    break;
                case 8:
                    suffix = ParcelReader.createString(in, param);
                    break;
                // Unknown ids are skipped so that extra fields do not break reading.
                default:
                    ParcelReader.skipUnknownField(in, param);
                    break;
            }
        }
        // A position past end throws instead of returning.
        if (in.dataPosition() == end) {
            // The argument order follows the ids, not the declaration order of the locals.
            return new Barcode.PersonName(versionCode, formattedName, pronunciation, prefix, first, middle, last, suffix);
        }
        throw new ParcelReader.ParcelReadException(MessageFormatter.concat(37, "Overread allowed size end=", end), in);
    }

    @Override
    public Barcode.PersonName[] newArray(int size) {
        return new Barcode.PersonName[size];
    }
}
