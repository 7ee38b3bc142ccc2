/*
 * Serializes and rebuilds a zzaub event in the SafeParcel format. Fields 1 to 8 hold a version
 * int, three strings, a time long, and nullable long, float and double values. createFromParcel
 * starts every field at a default and overwrites the ones present by id. It builds the event only
 * when reading stops exactly at the object's end.
 */
package app.tracking;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.zzaub;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import app.util.text.format.MessageFormatter;

public class EventParcelCreator implements Parcelable.Creator {
    public static void writeEventToParcel(zzaub event, Parcel out) {
        int header = SafeParcelWriter.beginObjectHeader(out);
        SafeParcelWriter.writeInt(out, 1, event.b);
        SafeParcelWriter.writeString(out, 2, event.c, false);
        SafeParcelWriter.writeLong(out, 3, event.d_4);
        // The boxed long and float writers omit the field when its value is null, so on reading
        // those values stay null.
        SafeParcelWriter.writeLongObject(out, 4, event.e, false);
        SafeParcelWriter.writeFloatObject(out, 5, event.f, false);
        SafeParcelWriter.writeString(out, 6, event.g, false);
        SafeParcelWriter.writeString(out, 7, event.h, false);
        // Field 8 is written by hand. The header packs size 8 in the upper 16 bits and id 8 in the
        // lower, so (8 << 16) | 8 = 524296, and the eight bytes of the double follow. A null value
        // writes nothing.
        if (event.i != null) {
            out.writeInt((8 << 16) | 8);
            out.writeDouble(event.i);
        }
        SafeParcelWriter.finishObjectHeader(out, header);
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        int version = 0;
        Double value = null;
        Float floatValue2 = null;
        long time = 0;
        String category = null;
        String action = null;
        String name2 = null;
        Long longValue2 = null;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            switch ('\uffff' & header) {
                case 1:
                    version = SafeParcelReader.readInt(parcel, header);
                    break;
                case 2:
                    category = SafeParcelReader.createString(parcel, header);
                    break;
                case 3:
                    time = SafeParcelReader.readLong(parcel, header);
                    break;
                case 4:
                    longValue2 = SafeParcelReader.readLongObject(parcel, header);
                    break;
                case 5:
                    floatValue2 = SafeParcelReader.readFloatObject(parcel, header);
                    break;
                case 6:
                    action = SafeParcelReader.createString(parcel, header);
                    break;
                case 7:
                    name2 = SafeParcelReader.createString(parcel, header);
                    break;
                case 8:
                    // readSize returns the byte length taken from the header. A length of 0 is
                    // read as an explicit null and 8 as one double, and any other size fails the
                    // parse rather than misaligning the fields after it.
                    int length = SafeParcelReader.readSize(parcel, header);
                    if (length != 0) {
                        if (length != 8) throw new SafeParcelReader.ParseException("Expected size 8 got " + length, parcel);
                        value = parcel.readDouble();
                        break;
                    } else {
                        value = null;
                        break;
                    }
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // Ending past end means a field claimed more bytes than the object holds, so the parse
        // fails instead of returning a partial event.
        if (parcel.dataPosition() == end) {
            return new zzaub(version, category, time, longValue2, floatValue2, action, name2, value);
        }
        throw new SafeParcelReader.ParseException(MessageFormatter.concat(37, "Overread allowed size end=", end), parcel);
    }

    @Override
    public Object[] newArray(int i) {
        return new zzaub[i];
    }
}
