/*
 * Serializes a barcode SMS, a phone number plus message text, to a Parcel in the SafeParcel layout
 * and restores it. Tag 1 holds the version, tag 2 the number and tag 3 the message.
 */
package app.barcode.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.vision.barcode.Barcode;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import app.util.text.format.MessageFormatter;

public class SmsCreator implements Parcelable.Creator<Barcode.Sms> {
    /**
     * Writes Sms values to parcel.
     *
     * @param sms The Sms to write.
     * @param out The parcel.
     */
    public static void writeSms(Barcode.Sms sms, Parcel out) {
        // Every field write must come between this header and finishObjectHeader, which stores the
        // size that the reader turns into its end.
        int p = SafeParcelWriter.beginObjectHeader(out);
        SafeParcelWriter.writeInt(out, 1, sms.versionCode);
        SafeParcelWriter.writeString(out, 2, sms.phoneNumber, false);
        SafeParcelWriter.writeString(out, 3, sms.message, false);
        SafeParcelWriter.finishObjectHeader(out, p);
    }

    @Override
    public Barcode.Sms createFromParcel(Parcel in) {
        String phoneNumber = null;
        int versionCode = 0;
        String message = null;
        // end marks where this object stops, so after a successful read the parcel is positioned
        // on whatever follows it.
        int end = SafeParcelReader.validateObjectHeader(in);
        while (in.dataPosition() < end) {
            int param = in.readInt();
            switch (65535 & param) {
                case 1:
                    versionCode = SafeParcelReader.readInt(in, param);
                    break;
                case 2:
                    phoneNumber = SafeParcelReader.createString(in, param);
                    break;
                case 3:
                    message = SafeParcelReader.createString(in, param);
                    break;
                default:
                    // Tags this reader does not know are skipped by their length instead of
                    // causing a failure.
                    SafeParcelReader.skipUnknownField(in, param);
                    break;
            }
        }
        if (in.dataPosition() == end) {
            return new Barcode.Sms(versionCode, phoneNumber, message);
        }
        // Raised when the last field read extended past end.
        throw new SafeParcelReader.ParseException(MessageFormatter.concat(37, "Overread allowed size end=", end), in);
    }

    @Override
    public Barcode.Sms[] newArray(int size) {
        return new Barcode.Sms[size];
    }
}
