package app.barcode.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.vision.barcode.Barcode;

import app.text.format.util.MessageFormatter;
import app.lib.platform.core.common.internal.parcel.ParcelReader;
import app.lib.platform.core.common.internal.parcel.ParcelWriter;

public class CalendarDateTimeCreator implements Parcelable.Creator {
    public static void writeCalendarDateTimeToParcel(Barcode.CalendarDateTime dateTime, Parcel dest) {
        int sz = ParcelWriter.beginHeader(dest);
        ParcelWriter.writeInt(dest, 1, dateTime.b);
        ParcelWriter.writeInt(dest, 2, dateTime.c);
        ParcelWriter.writeInt(dest, 3, dateTime.d_4);
        ParcelWriter.writeInt(dest, 4, dateTime.e);
        ParcelWriter.writeInt(dest, 5, dateTime.f);
        ParcelWriter.writeInt(dest, 6, dateTime.g);
        ParcelWriter.writeInt(dest, 7, dateTime.h);
        ParcelWriter.writeBoolean(dest, 8, dateTime.i);
        ParcelWriter.writeString(dest, 9, dateTime.j, false);
        ParcelWriter.finishHeader(dest, sz);
    }
    @Override
    public Object createFromParcel(Parcel parcel) {
        int month = 0;
        int day = 0;
        int hours = 0;
        int minutes = 0;
        int seconds = 0;
        int millis = 0;
        int year = 0;
        boolean utc = false;
        String rawValue = null;
        int start = ParcelReader.readHeader(parcel);
        while (parcel.dataPosition() < start) {
            int param = parcel.readInt();
            // the low 16 bits of the field header hold the field id
            switch (0xffff & param) {
                case 1:
                    year = ParcelReader.readInt(parcel, param);
                    break;
                case 2:
                    month = ParcelReader.readInt(parcel, param);
                    break;
                case 3:
                    day = ParcelReader.readInt(parcel, param);
                    break;
                case 4:
                    hours = ParcelReader.readInt(parcel, param);
                    break;
                case 5:
                    minutes = ParcelReader.readInt(parcel, param);
                    break;
                case 6:
                    seconds = ParcelReader.readInt(parcel, param);
                    break;
                case 7:
                    millis = ParcelReader.readInt(parcel, param);
                    break;
                case 8:
                    utc = ParcelReader.readBoolean(parcel, param);
                    break;
                case 9:
                    rawValue = ParcelReader.readString(parcel, param);
                    break;
                default:
                    ParcelReader.skipField(parcel, param);
                    break;
            }
        }
        if (parcel.dataPosition() == start) {
            return new Barcode.CalendarDateTime(year, month, day, hours, minutes, seconds, millis, utc, rawValue);
        }
        throw new ParcelReader.ParcelReadException(
                MessageFormatter.concat(37, "Overread allowed size end=", start), parcel);
    }
    @Override
    public Object[] newArray(int size) {
        return new Barcode.CalendarDateTime[size];
    }
}
