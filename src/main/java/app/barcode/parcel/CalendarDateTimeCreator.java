/*
 * Converts Barcode.CalendarDateTime to and from its SafeParcel form, with seven ints as fields 1
 * to 7, a boolean as field 8 and a string as field 9, all in one object header. Reading loops over
 * the field headers until the object's end, assigns each known id and skips unknown ones. It then
 * builds the value, or throws a ParseException if reading passed the end.
 */
package app.barcode.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.vision.barcode.Barcode;

import app.util.text.format.MessageFormatter;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public class CalendarDateTimeCreator implements Parcelable.Creator {
    public static void writeCalendarDateTimeToParcel(Barcode.CalendarDateTime dateTime, Parcel dest) {
        int sz = SafeParcelWriter.beginObjectHeader(dest);
        SafeParcelWriter.writeInt(dest, 1, dateTime.b);
        SafeParcelWriter.writeInt(dest, 2, dateTime.c);
        SafeParcelWriter.writeInt(dest, 3, dateTime.d_4);
        SafeParcelWriter.writeInt(dest, 4, dateTime.e);
        SafeParcelWriter.writeInt(dest, 5, dateTime.f);
        SafeParcelWriter.writeInt(dest, 6, dateTime.g);
        SafeParcelWriter.writeInt(dest, 7, dateTime.h);
        // Field 8 is the only boolean, and the reader decodes it with readBoolean rather than
        // readInt.
        SafeParcelWriter.writeBoolean(dest, 8, dateTime.i);
        SafeParcelWriter.writeString(dest, 9, dateTime.j, false);
        SafeParcelWriter.finishObjectHeader(dest, sz);
    }
    @Override
    public Object createFromParcel(Parcel parcel) {
        // The locals are declared in a different order from the ids; the switch is what maps them,
        // with 1 to year, 2 month, 3 day, 4 hours, 5 minutes, 6 seconds and 7 millis.
        int month = 0;
        int day = 0;
        int hours = 0;
        int minutes = 0;
        int seconds = 0;
        int millis = 0;
        int year = 0;
        // utc stays false when field 8 is absent, and rawValue stays null when field 9 is.
        boolean utc = false;
        String rawValue = null;
        int start = SafeParcelReader.validateObjectHeader(parcel);
        while (parcel.dataPosition() < start) {
            int param = parcel.readInt();
            // the low 16 bits of the field header hold the field id
            switch (0xffff & param) {
                case 1:
                    year = SafeParcelReader.readInt(parcel, param);
                    break;
                case 2:
                    month = SafeParcelReader.readInt(parcel, param);
                    break;
                case 3:
                    day = SafeParcelReader.readInt(parcel, param);
                    break;
                case 4:
                    hours = SafeParcelReader.readInt(parcel, param);
                    break;
                case 5:
                    minutes = SafeParcelReader.readInt(parcel, param);
                    break;
                case 6:
                    seconds = SafeParcelReader.readInt(parcel, param);
                    break;
                case 7:
                    millis = SafeParcelReader.readInt(parcel, param);
                    break;
                case 8:
                    utc = SafeParcelReader.readBoolean(parcel, param);
                    break;
                case 9:
                    rawValue = SafeParcelReader.createString(parcel, param);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, param);
                    break;
            }
        }
        if (parcel.dataPosition() == start) {
            // The arguments run in id order from year to rawValue, so a field written as id 3
            // reaches the constructor's third slot.
            return new Barcode.CalendarDateTime(year, month, day, hours, minutes, seconds, millis, utc, rawValue);
        }
        throw new SafeParcelReader.ParseException(
                MessageFormatter.concat(37, "Overread allowed size end=", start), parcel);
    }
    @Override
    public Object[] newArray(int size) {
        return new Barcode.CalendarDateTime[size];
    }
}
