/*
 * Converts a Barcode to and from its SafeParcel form. The writer puts ints, strings, a Point array
 * and nine optional nested Barcode parcelables under field ids 1 to 15 inside one object header.
 * createFromParcel reads field headers in any order until the object's end, decodes each known id
 * into a local and skips unknown ids. It then builds the Barcode from the locals, or throws a
 * ParseException when reading ran past the end, so the writer and reader must agree on every id.
 */
package app.barcode.parcel;

import android.graphics.Point;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.vision.barcode.Barcode;

import app.util.text.format.MessageFormatter;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public class BarcodeCreator implements Parcelable.Creator {
    /**
     * flags is passed on to every nested array and parcelable. With writeNull false, a null value
     * writes no field at all: a barcode with no email omits id 7, and the reader then keeps email
     * null.
     */
    public static void writeBarcodeToParcel(Barcode barcode, Parcel dest, int flags) {
        int sz = SafeParcelWriter.beginObjectHeader(dest);
        SafeParcelWriter.writeInt(dest, 1, barcode.b);
        SafeParcelWriter.writeInt(dest, 2, barcode.c);
        SafeParcelWriter.writeString(dest, 3, barcode.d_4, false);
        SafeParcelWriter.writeString(dest, 4, barcode.e, false);
        SafeParcelWriter.writeInt(dest, 5, barcode.f_3);
        SafeParcelWriter.writeTypedArray(dest, 6, barcode.g_3, flags, false);
        SafeParcelWriter.writeParcelable(dest, 7, barcode.h_3, flags, false);
        SafeParcelWriter.writeParcelable(dest, 8, barcode.i_2, flags, false);
        SafeParcelWriter.writeParcelable(dest, 9, barcode.j_2, flags, false);
        SafeParcelWriter.writeParcelable(dest, 10, barcode.k_2, flags, false);
        SafeParcelWriter.writeParcelable(dest, 11, barcode.l_2, flags, false);
        SafeParcelWriter.writeParcelable(dest, 12, barcode.n, flags, false);
        SafeParcelWriter.writeParcelable(dest, 13, barcode.o, flags, false);
        SafeParcelWriter.writeParcelable(dest, 14, barcode.p, flags, false);
        SafeParcelWriter.writeParcelable(dest, 15, barcode.q, flags, false);
        SafeParcelWriter.finishObjectHeader(dest, sz);
    }
    @Override
    public Object createFromParcel(Parcel parcel) {
        // These defaults stand for fields missing from the parcel: a missing int stays 0 and a
        // missing object stays null.
        int format = 0;
        int valueFormat = 0;
        String rawValue = null;
        String displayValue = null;
        int type = 0;
        Point[] cornerPoints = null;
        Barcode.Email email = null;
        Barcode.Phone phone = null;
        Barcode.Sms sms = null;
        Barcode.WiFi wifi = null;
        Barcode.UrlBookmark urlBookmark = null;
        Barcode.GeoPoint geoPoint = null;
        Barcode.CalendarEvent calendarEvent = null;
        Barcode.ContactInfo contactInfo = null;
        Barcode.DriverLicense driverLicense = null;
        // This is the end position of this object, and the loop stops once the data position
        // reaches it.
        int start = SafeParcelReader.validateObjectHeader(parcel);
        while (parcel.dataPosition() < start) {
            int param = parcel.readInt();
            // the low 16 bits of the field header hold the field id
            switch (0xffff & param) {
                case 1:
                    format = SafeParcelReader.readInt(parcel, param);
                    break;
                case 2:
                    valueFormat = SafeParcelReader.readInt(parcel, param);
                    break;
                case 3:
                    rawValue = SafeParcelReader.createString(parcel, param);
                    break;
                case 4:
                    displayValue = SafeParcelReader.createString(parcel, param);
                    break;
                case 5:
                    type = SafeParcelReader.readInt(parcel, param);
                    break;
                case 6:
                    // The points come from a typed array whose elements are decoded one by one
                    // with Point.CREATOR.
                    cornerPoints = SafeParcelReader.createTypedArray(parcel, param, Point.CREATOR);
                    break;
                case 7:
                    // Each of ids 7 to 15 holds one optional nested Barcode type, decoded with
                    // that type's own CREATOR.
                    email = SafeParcelReader.createParcelable(parcel, param, Barcode.Email.CREATOR);
                    break;
                case 8:
                    phone = SafeParcelReader.createParcelable(parcel, param, Barcode.Phone.CREATOR);
                    break;
                case 9:
                    sms = SafeParcelReader.createParcelable(parcel, param, Barcode.Sms.CREATOR);
                    break;
                case 10:
                    wifi = SafeParcelReader.createParcelable(parcel, param, Barcode.WiFi.CREATOR);
                    break;
                case 11:
                    urlBookmark = SafeParcelReader.createParcelable(parcel, param, Barcode.UrlBookmark.CREATOR);
                    break;
                case 12:
                    geoPoint = SafeParcelReader.createParcelable(parcel, param, Barcode.GeoPoint.CREATOR);
                    break;
                case 13:
                    calendarEvent = SafeParcelReader.createParcelable(parcel, param, Barcode.CalendarEvent.CREATOR);
                    break;
                case 14:
                    contactInfo = SafeParcelReader.createParcelable(parcel, param, Barcode.ContactInfo.CREATOR);
                    break;
                case 15:
                    driverLicense = SafeParcelReader.createParcelable(parcel, param, Barcode.DriverLicense.CREATOR);
                    break;
                default:
                    // An id this reader does not handle, such as 16, is skipped by its declared
                    // size, so the next read starts on a field header.
                    SafeParcelReader.skipUnknownField(parcel, param);
                    break;
            }
        }
        // Landing exactly on the end means the fields filled the declared size, and overshooting
        // it leads to the exception below.
        if (parcel.dataPosition() == start) {
            // The constructor arguments follow field ids 1 to 15 in order, matching the writer.
            return new Barcode(format, valueFormat, rawValue, displayValue, type, cornerPoints, email, phone, sms, wifi, urlBookmark, geoPoint, calendarEvent, contactInfo, driverLicense);
        }
        throw new SafeParcelReader.ParseException(MessageFormatter.concat(37, "Overread allowed size end=", start), parcel);
    }
    @Override
    public Object[] newArray(int size) {
        return new Barcode[size];
    }
}
