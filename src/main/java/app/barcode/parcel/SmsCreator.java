package app.barcode.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.vision.barcode.Barcode;
import lib.services.android.core.common.internal.parcel.ParcelReader;
import lib.services.android.core.common.internal.parcel.ParcelWriter;
import lib.util.text.format.MessageFormatter;

/**
 * Parcelable creator for Barcode.Sms. Ids 1 to 3 must match between writeSms and createFromParcel.
 */
public class SmsCreator implements Parcelable.Creator<Barcode.Sms> {
    /**
     * Writes Sms values to parcel.
     *
     * @param sms The Sms to write.
     * @param out The parcel.
     */
    public static void writeSms(Barcode.Sms sms, Parcel out) {
        // All writes go between begin and finish, which uses p.
        int p = ParcelWriter.beginObjectHeader(out);
        ParcelWriter.writeInt(out, 1, sms.versionCode);
        ParcelWriter.writeString(out, 2, sms.phoneNumber, false);
        ParcelWriter.writeString(out, 3, sms.message, false);
        ParcelWriter.finishObjectHeader(out, p);
    }

    @Override
    public Barcode.Sms createFromParcel(Parcel in) {
        // Absent fields stay null, and versionCode stays 0.
        String phoneNumber = null;
        int versionCode = 0;
        String message = null;
        int end = ParcelReader.validateObjectHeader(in);
        while (in.dataPosition() < end) {
            int param = in.readInt();
            // The low 16 bits are the field id, and the full header goes to the reader.
            switch (65535 & param) {
                case 1:
                    versionCode = ParcelReader.readInt(in, param);
                    break;
                case 2:
                    phoneNumber = ParcelReader.createString(in, param);
                    break;
                case 3:
                    message = ParcelReader.createString(in, param);
                    break;
                // Unknown ids are skipped so that extra fields are tolerated.
                default:
                    ParcelReader.skipUnknownField(in, param);
                    break;
            }
        }
        // Ending past end throws.
        if (in.dataPosition() == end) {
            return new Barcode.Sms(versionCode, phoneNumber, message);
        }
        throw new ParcelReader.ParcelReadException(MessageFormatter.concat(37, "Overread allowed size end=", end), in);
    }

    @Override
    public Barcode.Sms[] newArray(int size) {
        return new Barcode.Sms[size];
    }
}
