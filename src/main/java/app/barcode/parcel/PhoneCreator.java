/*
 * Writes a barcode phone entry, made of a version, an int type and a number string, into a Parcel
 * in the SafeParcel layout and rebuilds it with createFromParcel.
 */
package app.barcode.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.vision.barcode.Barcode;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import app.util.text.format.MessageFormatter;

public class PhoneCreator implements Parcelable.Creator<Barcode.Phone> {
    /**
     * Writes Phone values to parcel.
     *
     * @param phone The Phone to write.
     * @param out The parcel.
     */
    public static void writePhone(Barcode.Phone phone, Parcel out) {
        int p = SafeParcelWriter.beginObjectHeader(out);
        SafeParcelWriter.writeInt(out, 1, phone.versionCode);
        // An int field is a header carrying size 4 and the tag, here 4 << 16 | 2 = 262146,
        // followed by the value.
        SafeParcelWriter.writeInt(out, 2, phone.type);
        SafeParcelWriter.writeString(out, 3, phone.number, false);
        SafeParcelWriter.finishObjectHeader(out, p);
    }

    @Override
    public Barcode.Phone createFromParcel(Parcel in) {
        int versionCode = 0;
        int type = 0;
        String number = null;
        int end = SafeParcelReader.validateObjectHeader(in);
        while (in.dataPosition() < end) {
            int param = in.readInt();
            // For that header, 65535 & 262146 = 2, so the value is read into type.
            switch (65535 & param) {
                case 1:
                    versionCode = SafeParcelReader.readInt(in, param);
                    break;
                case 2:
                    type = SafeParcelReader.readInt(in, param);
                    break;
                case 3:
                    // number stays null when tag 3 is missing, which is how the writer records a
                    // null number.
                    number = SafeParcelReader.createString(in, param);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(in, param);
                    break;
            }
        }
        // Any stop other than exactly at end means a field ran past the object, and parsing fails.
        if (in.dataPosition() == end) {
            return new Barcode.Phone(versionCode, type, number);
        }
        throw new SafeParcelReader.ParseException(MessageFormatter.concat(37, "Overread allowed size end=", end), in);
    }

    @Override
    public Barcode.Phone[] newArray(int size) {
        return new Barcode.Phone[size];
    }
}
