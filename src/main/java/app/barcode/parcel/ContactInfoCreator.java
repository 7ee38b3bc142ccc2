package app.barcode.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.vision.barcode.Barcode;
import lib.services.android.core.common.internal.parcel.ParcelReader;
import lib.services.android.core.common.internal.parcel.ParcelWriter;
import lib.util.text.format.MessageFormatter;

/**
 * Parcelable creator for Barcode.ContactInfo. Ids 1 to 8 written here must match the case labels
 * read in createFromParcel.
 */
public class ContactInfoCreator implements Parcelable.Creator<Barcode.ContactInfo> {
    /**
     * Writes ContactInfo values to parcel.
     *
     * @param contactInfo The ContactInfo to write.
     * @param out The parcel.
     * @param flags Writing flags.
     */
    public static void writeContactInfo(Barcode.ContactInfo contactInfo, Parcel out, int flags) {
        // All field writes go between begin and finish, since finishObjectHeader uses p.
        int p = ParcelWriter.beginObjectHeader(out);
        ParcelWriter.writeInt(out, 1, contactInfo.versionCode);
        ParcelWriter.writeParcelable(out, 2, contactInfo.name, flags, false);
        ParcelWriter.writeString(out, 3, contactInfo.title, false);
        ParcelWriter.writeString(out, 4, contactInfo.organization, false);
        // Typed arrays are read back with the element type's CREATOR, so the type stored under
        // each id must not change.
        ParcelWriter.writeTypedArray(out, 5, contactInfo.phones, flags, false);
        ParcelWriter.writeTypedArray(out, 6, contactInfo.emails, flags, false);
        ParcelWriter.writeStringArray(out, 7, contactInfo.urls, false);
        ParcelWriter.writeTypedArray(out, 8, contactInfo.addresses, flags, false);
        ParcelWriter.finishObjectHeader(out, p);
    }

    @Override
    public Barcode.ContactInfo createFromParcel(Parcel in) {
        // Fields absent from the parcel stay null, and versionCode stays 0.
        Barcode.Address[] addresses = null;
        String title = null;
        String organization = null;
        Barcode.Phone[] phones = null;
        String[] urls = null;
        Barcode.PersonName name = null;

        Barcode.Email[] emails = null;
        int versionCode = 0;
        int end = ParcelReader.validateObjectHeader(in);
        while (in.dataPosition() < end) {
            int param = in.readInt();
            // The low 16 bits select the field id; the full header goes to the reader.
            switch (65535 & param) {
                case 1:
                    versionCode = ParcelReader.readInt(in, param);
                    break;
                case 2:
                    // If an id appears twice, the later value replaces the earlier one.
                    name = ParcelReader.createParcelable(in, param, Barcode.PersonName.CREATOR);
                    break;
                case 3:
                    title = ParcelReader.createString(in, param);
                    break;
                case 4:
                    organization = ParcelReader.createString(in, param);
                    break;
                case 5:
                    phones = ParcelReader.createTypedArray(in, param, Barcode.Phone.CREATOR);
                    break;
                case 6:
                    emails = ParcelReader.createTypedArray(in, param, Barcode.Email.CREATOR);
                    break;
                case 7:
                    urls = ParcelReader.createStringArray(in, param);
                    break;
                case 8:
                    addresses = ParcelReader.createTypedArray(in, param, Barcode.Address.CREATOR);
                    break;
                // Unknown ids are skipped, not rejected.
                default:
                    ParcelReader.skipUnknownField(in, param);
                    break;
            }
        }
        // Reading past end throws instead of returning a partial object.
        if (in.dataPosition() == end) {
            // The constructor argument order follows the ids, not the order of the locals above.
            return new Barcode.ContactInfo(versionCode, name, title, organization, phones, emails, urls, addresses);
        }
        throw new ParcelReader.ParcelReadException(MessageFormatter.concat(37, "Overread allowed size end=", end), in);
    }

    @Override
    public Barcode.ContactInfo[] newArray(int size) {
        return new Barcode.ContactInfo[size];
    }
}
