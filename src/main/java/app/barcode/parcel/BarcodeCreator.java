package app.barcode.parcel;

import android.graphics.Point;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.vision.barcode.Barcode;

import app.text.format.util.MessageFormatter;
import app.lib.platform.core.common.internal.parcel.ParcelReader;
import app.lib.platform.core.common.internal.parcel.ParcelWriter;

public class BarcodeCreator implements Parcelable.Creator {
    public static void writeBarcodeToParcel(Barcode barcode, Parcel dest, int flags) {
        int sz = ParcelWriter.beginHeader(dest);
        ParcelWriter.writeInt(dest, 1, barcode.b);
        ParcelWriter.writeInt(dest, 2, barcode.c);
        ParcelWriter.writeString(dest, 3, barcode.d_4, false);
        ParcelWriter.writeString(dest, 4, barcode.e, false);
        ParcelWriter.writeInt(dest, 5, barcode.f_3);
        ParcelWriter.writeTypedArray(dest, 6, barcode.g_3, flags, false);
        ParcelWriter.writeParcelable(dest, 7, barcode.h_3, flags, false);
        ParcelWriter.writeParcelable(dest, 8, barcode.i_2, flags, false);
        ParcelWriter.writeParcelable(dest, 9, barcode.j_2, flags, false);
        ParcelWriter.writeParcelable(dest, 10, barcode.k_2, flags, false);
        ParcelWriter.writeParcelable(dest, 11, barcode.l_2, flags, false);
        ParcelWriter.writeParcelable(dest, 12, barcode.n, flags, false);
        ParcelWriter.writeParcelable(dest, 13, barcode.o, flags, false);
        ParcelWriter.writeParcelable(dest, 14, barcode.p, flags, false);
        ParcelWriter.writeParcelable(dest, 15, barcode.q, flags, false);
        ParcelWriter.finishHeader(dest, sz);
    }
    @Override
    public Object createFromParcel(Parcel parcel) {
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
        int start = ParcelReader.readHeader(parcel);
        while (parcel.dataPosition() < start) {
            int param = parcel.readInt();
            // the low 16 bits of the field header hold the field id
            switch (0xffff & param) {
                case 1:
                    format = ParcelReader.readInt(parcel, param);
                    break;
                case 2:
                    valueFormat = ParcelReader.readInt(parcel, param);
                    break;
                case 3:
                    rawValue = ParcelReader.readString(parcel, param);
                    break;
                case 4:
                    displayValue = ParcelReader.readString(parcel, param);
                    break;
                case 5:
                    type = ParcelReader.readInt(parcel, param);
                    break;
                case 6:
                    cornerPoints = (Point[]) ParcelReader.readTypedArray(parcel, param, Point.CREATOR);
                    break;
                case 7:
                    email = (Barcode.Email) ParcelReader.readParcelable(parcel, param, Barcode.Email.CREATOR);
                    break;
                case 8:
                    phone = (Barcode.Phone) ParcelReader.readParcelable(parcel, param, Barcode.Phone.CREATOR);
                    break;
                case 9:
                    sms = (Barcode.Sms) ParcelReader.readParcelable(parcel, param, Barcode.Sms.CREATOR);
                    break;
                case 10:
                    wifi = (Barcode.WiFi) ParcelReader.readParcelable(parcel, param, Barcode.WiFi.CREATOR);
                    break;
                case 11:
                    urlBookmark = (Barcode.UrlBookmark) ParcelReader.readParcelable(parcel, param, Barcode.UrlBookmark.CREATOR);
                    break;
                case 12:
                    geoPoint = (Barcode.GeoPoint) ParcelReader.readParcelable(parcel, param, Barcode.GeoPoint.CREATOR);
                    break;
                case 13:
                    calendarEvent = (Barcode.CalendarEvent) ParcelReader.readParcelable(parcel, param, Barcode.CalendarEvent.CREATOR);
                    break;
                case 14:
                    contactInfo = (Barcode.ContactInfo) ParcelReader.readParcelable(parcel, param, Barcode.ContactInfo.CREATOR);
                    break;
                case 15:
                    driverLicense = (Barcode.DriverLicense) ParcelReader.readParcelable(parcel, param, Barcode.DriverLicense.CREATOR);
                    break;
                default:
                    ParcelReader.skipField(parcel, param);
                    break;
            }
        }
        if (parcel.dataPosition() == start) {
            return new Barcode(format, valueFormat, rawValue, displayValue, type, cornerPoints, email, phone, sms, wifi, urlBookmark, geoPoint, calendarEvent, contactInfo, driverLicense);
        }
        throw new ParcelReader.ParcelReadException(MessageFormatter.concat(37, "Overread allowed size end=", start), parcel);
    }
    @Override
    public Object[] newArray(int size) {
        return new Barcode[size];
    }
}
