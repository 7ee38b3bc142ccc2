package app.barcode.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.vision.barcode.Barcode;
import lib.services.android.core.common.internal.parcel.ParcelReader;
import lib.services.android.core.common.internal.parcel.ParcelWriter;
import lib.util.text.format.MessageFormatter;

/**
 * Parcelable creator for Barcode.Phone. Ids 1 to 3 must match between writePhone and
 * createFromParcel.
 */
public class PhoneCreator implements Parcelable.Creator<Barcode.Phone> {
    /**
     * Writes Phone values to parcel.
     *
     * @param phone The Phone to write.
     * @param out The parcel.
     */
    public static void writePhone(Barcode.Phone phone, Parcel out) {
        // All writes go between begin and finish, which uses p.
        int p = ParcelWriter.beginObjectHeader(out);
        ParcelWriter.writeInt(out, 1, phone.versionCode);
        ParcelWriter.writeInt(out, 2, phone.type);
        ParcelWriter.writeString(out, 3, phone.number, false);
        ParcelWriter.finishObjectHeader(out, p);
    }

    @Override
    public Barcode.Phone createFromParcel(Parcel in) {
        int versionCode = 0;
        // If id 2 is absent, type stays 0.
        int type = 0;
        String number = null;
        int end = ParcelReader.validateObjectHeader(in);
        while (in.dataPosition() < end) {
            int param = in.readInt();
            // The low 16 bits are the field id, and the full header goes to the reader.
            switch (65535 & param) {
                case 1:
                    versionCode = ParcelReader.readInt(in, param);
                    break;
                case 2:
                    type = ParcelReader.readInt(in, param);
                    break;
                case 3:
                    number = ParcelReader.createString(in, param);
                    break;
                // Unknown ids are skipped.
                default:
                    ParcelReader.skipUnknownField(in, param);
                    break;
            }
        }
        // Ending past end throws.
        if (in.dataPosition() == end) {
            return new Barcode.Phone(versionCode, type, number);
        }
        throw new ParcelReader.ParcelReadException(MessageFormatter.concat(37, "Overread allowed size end=", end), in);
    }

    @Override
    public Barcode.Phone[] newArray(int size) {
        return new Barcode.Phone[size];
    }
}
