/*
 * Serializes a barcode calendar event into a Parcel in the SafeParcel layout and rebuilds it from
 * one. The writer emits one size-prefixed object with fields tagged 1 to 8, and createFromParcel
 * reads those tags until the recorded end before calling the event's constructor. Both directions
 * must use the same tag for each field. The start and end times are nested objects encoded by
 * their own writers, which receive the caller's flags.
 */
package app.barcode.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.vision.barcode.Barcode;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import app.util.text.format.MessageFormatter;

public class CalendarEventCreator implements Parcelable.Creator<Barcode.CalendarEvent> {
    /**
     * Writes CalendarEvent values to parcel.
     *
     * @param calendarEvent The CalendarEvent to write.
     * @param out The parcel.
     * @param flags Writing flags.
     */
    public static void writeCalendarEvent(Barcode.CalendarEvent calendarEvent, Parcel out, int flags) {
        // p marks the reserved header. finishObjectHeader on the last line fills in the payload
        // size, and the reader's validateObjectHeader turns that size into its end position, so
        // every field write must come between the two calls.
        int p = SafeParcelWriter.beginObjectHeader(out);
        SafeParcelWriter.writeInt(out, 1, calendarEvent.versionCode);
        // With false, a null string is left out of the parcel instead of being written as a null
        // marker, so the reader keeps its null default for that tag.
        SafeParcelWriter.writeString(out, 2, calendarEvent.summary, false);
        SafeParcelWriter.writeString(out, 3, calendarEvent.description, false);
        SafeParcelWriter.writeString(out, 4, calendarEvent.location, false);
        SafeParcelWriter.writeString(out, 5, calendarEvent.organizer, false);
        SafeParcelWriter.writeString(out, 6, calendarEvent.status, false);
        SafeParcelWriter.writeParcelable(out, 7, calendarEvent.start, flags, false);
        SafeParcelWriter.writeParcelable(out, 8, calendarEvent.end, flags, false);
        SafeParcelWriter.finishObjectHeader(out, p);
    }

    @Override
    public Barcode.CalendarEvent createFromParcel(Parcel in) {
        String summary = null;
        String description = null;
        String location = null;
        String organizer = null;
        String status = null;
        Barcode.CalendarDateTime start = null;
        Barcode.CalendarDateTime end = null;
        int versionCode = 0;
        int end2 = SafeParcelReader.validateObjectHeader(in);
        while (in.dataPosition() < end2) {
            int param = in.readInt();
            // The low 16 bits of the field header hold the tag. The whole header goes to the read
            // helpers, which use the rest of it to find the field's length.
            switch (65535 & param) {
                case 1:
                    versionCode = SafeParcelReader.readInt(in, param);
                    break;
                case 2:
                    summary = SafeParcelReader.createString(in, param);
                    break;
                case 3:
                    description = SafeParcelReader.createString(in, param);
                    break;
                case 4:
                    location = SafeParcelReader.createString(in, param);
                    break;
                case 5:
                    organizer = SafeParcelReader.createString(in, param);
                    break;
                case 6:
                    status = SafeParcelReader.createString(in, param);
                    break;
                case 7:
                    start = SafeParcelReader.createParcelable(in, param, Barcode.CalendarDateTime.CREATOR);
                    break;
                case 8:
                    end = SafeParcelReader.createParcelable(in, param, Barcode.CalendarDateTime.CREATOR);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(in, param);
                    break;
            }
        }
        // Stopping exactly at end2 confirms that no field ran past the object; any other position
        // throws.
        if (in.dataPosition() == end2) {
            return new Barcode.CalendarEvent(versionCode, summary, description, location, organizer, status, start, end);
        }
        throw new SafeParcelReader.ParseException(MessageFormatter.concat(37, "Overread allowed size end=", end2), in);
    }

    @Override
    public Barcode.CalendarEvent[] newArray(int size) {
        return new Barcode.CalendarEvent[size];
    }
}
