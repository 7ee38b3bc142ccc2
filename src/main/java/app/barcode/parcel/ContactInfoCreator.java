/*
 * Converts a barcode contact card to and from a Parcel in the SafeParcel layout, with one tagged
 * field per member from 1 to 8. The writer nests the person name and the phone, email and address
 * arrays as objects encoded by their own writers, passing flags down to them. createFromParcel
 * reads tags until the object's end and then builds the contact from whatever fields it found.
 */
package app.barcode.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.vision.barcode.Barcode;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import app.util.text.format.MessageFormatter;

public class ContactInfoCreator implements Parcelable.Creator<Barcode.ContactInfo> {
    /**
     * Writes ContactInfo values to parcel.
     *
     * @param contactInfo The ContactInfo to write.
     * @param out The parcel.
     * @param flags Writing flags.
     */
    public static void writeContactInfo(Barcode.ContactInfo contactInfo, Parcel out, int flags) {
        int p = SafeParcelWriter.beginObjectHeader(out);
        SafeParcelWriter.writeInt(out, 1, contactInfo.versionCode);
        SafeParcelWriter.writeParcelable(out, 2, contactInfo.name, flags, false);
        SafeParcelWriter.writeString(out, 3, contactInfo.title, false);
        SafeParcelWriter.writeString(out, 4, contactInfo.organization, false);
        // Because of the false argument, a null array is left out of the parcel, so after reading
        // the field stays null rather than becoming an empty array.
        SafeParcelWriter.writeTypedArray(out, 5, contactInfo.phones, flags, false);
        SafeParcelWriter.writeTypedArray(out, 6, contactInfo.emails, flags, false);
        SafeParcelWriter.writeStringArray(out, 7, contactInfo.urls, false);
        SafeParcelWriter.writeTypedArray(out, 8, contactInfo.addresses, flags, false);
        SafeParcelWriter.finishObjectHeader(out, p);
    }

    @Override
    public Barcode.ContactInfo createFromParcel(Parcel in) {
        Barcode.Address[] addresses = null;
        String title = null;
        String organization = null;
        Barcode.Phone[] phones = null;
        String[] urls = null;
        Barcode.PersonName name = null;

        Barcode.Email[] emails = null;
        int versionCode = 0;
        // end is the absolute parcel position just past this object. It comes from the size the
        // writer filled in at finishObjectHeader.
        int end = SafeParcelReader.validateObjectHeader(in);
        while (in.dataPosition() < end) {
            int param = in.readInt();
            // A tag read twice keeps the last value. A tag that never appears leaves its null or 0
            // default, and unknown tags go to the skip below.
            switch (65535 & param) {
                case 1:
                    versionCode = SafeParcelReader.readInt(in, param);
                    break;
                case 2:
                    name = SafeParcelReader.createParcelable(in, param, Barcode.PersonName.CREATOR);
                    break;
                case 3:
                    title = SafeParcelReader.createString(in, param);
                    break;
                case 4:
                    organization = SafeParcelReader.createString(in, param);
                    break;
                case 5:
                    // Each element is rebuilt with the Phone type's own creator, so its tags are
                    // separate from this object's tags.
                    phones = SafeParcelReader.createTypedArray(in, param, Barcode.Phone.CREATOR);
                    break;
                case 6:
                    emails = SafeParcelReader.createTypedArray(in, param, Barcode.Email.CREATOR);
                    break;
                case 7:
                    urls = SafeParcelReader.createStringArray(in, param);
                    break;
                case 8:
                    addresses = SafeParcelReader.createTypedArray(in, param, Barcode.Address.CREATOR);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(in, param);
                    break;
            }
        }
        if (in.dataPosition() == end) {
            return new Barcode.ContactInfo(versionCode, name, title, organization, phones, emails, urls, addresses);
        }
        // Thrown when reading stopped past end, which means a field claimed more bytes than the
        // object holds.
        throw new SafeParcelReader.ParseException(MessageFormatter.concat(37, "Overread allowed size end=", end), in);
    }

    @Override
    public Barcode.ContactInfo[] newArray(int size) {
        return new Barcode.ContactInfo[size];
    }
}
