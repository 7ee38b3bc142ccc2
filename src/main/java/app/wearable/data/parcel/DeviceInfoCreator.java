/*
 * Converts zzk objects to and from SafeParcel data across thirteen numbered fields: ints at ids 1
 * and 2, strings at 3 to 8, bytes at 9 to 12 and a string at 13. writeToParcel writes them in id
 * order between a begin and finish header pair. createFromParcel takes the fields in whatever
 * order they arrive, dispatches on the id with a switch, and passes the collected values to the
 * zzk constructor in id order. A new or renumbered field has to change the writer, the switch and
 * the constructor call together.
 */
package app.wearable.data.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.wearable.internal.zzk;

import app.util.text.format.MessageFormatter;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public class DeviceInfoCreator implements Parcelable.Creator {

    public static void writeToParcel(zzk obj, Parcel dest) {
        // headerStart marks where finishObjectHeader later writes the total length, which lets a
        // reader find the end of this object or skip past it.
        int headerStart = SafeParcelWriter.beginObjectHeader(dest);
        SafeParcelWriter.writeInt(dest, 1, obj.b);
        SafeParcelWriter.writeInt(dest, 2, obj.getId());
        // Every string is written with false, so a null value produces no field and the reader
        // leaves that variable null.
        SafeParcelWriter.writeString(dest, 3, obj.e2(), false);
        SafeParcelWriter.writeString(dest, 4, obj.Y1(), false);
        SafeParcelWriter.writeString(dest, 5, obj.Z1(), false);
        SafeParcelWriter.writeString(dest, 6, obj.getTitle(), false);
        SafeParcelWriter.writeString(dest, 7, obj.I(), false);
        SafeParcelWriter.writeString(dest, 8, obj.getDisplayName(), false);
        SafeParcelWriter.writeByte(dest, 9, obj.a2());
        SafeParcelWriter.writeByte(dest, 10, obj.b2());
        SafeParcelWriter.writeByte(dest, 11, obj.c2());
        SafeParcelWriter.writeByte(dest, 12, obj.d2());
        SafeParcelWriter.writeString(dest, 13, obj.getPackageName(), false);
        SafeParcelWriter.finishObjectHeader(dest, headerStart);
    }

    @Override
    public Object createFromParcel(Parcel dest) {
        // The returned end bounds the loop, so the reader does not consume bytes that belong to
        // whatever follows this object in the parcel.
        int end = SafeParcelReader.validateObjectHeader(dest);
        int first = 0;
        int id = 0;
        byte firstByte = 0;
        byte secondByte = 0;
        byte thirdByte = 0;
        byte fourthByte = 0;
        String firstString = null;
        String secondString = null;
        String thirdString = null;
        String title = null;
        String fourthString = null;
        String displayName = null;
        String packageName = null;
        // Each pass reads one field header and then the value it describes; a repeated id
        // overwrites the earlier value, and an id that never appears keeps its 0 or null default.
        while (dest.dataPosition() < end) {
            int readInt = dest.readInt();
            // The lower 16 bits of the header hold the field id.
            switch (0xffff & readInt) {
                case 1:
                    first = SafeParcelReader.readInt(dest, readInt);
                    break;
                case 2:
                    id = SafeParcelReader.readInt(dest, readInt);
                    break;
                case 3:
                    firstString = SafeParcelReader.createString(dest, readInt);
                    break;
                case 4:
                    secondString = SafeParcelReader.createString(dest, readInt);
                    break;
                case 5:
                    thirdString = SafeParcelReader.createString(dest, readInt);
                    break;
                case 6:
                    title = SafeParcelReader.createString(dest, readInt);
                    break;
                case 7:
                    fourthString = SafeParcelReader.createString(dest, readInt);
                    break;
                case 8:
                    displayName = SafeParcelReader.createString(dest, readInt);
                    break;
                case 9:
                    firstByte = SafeParcelReader.readByte(dest, readInt);
                    break;
                case 10:
                    secondByte = SafeParcelReader.readByte(dest, readInt);
                    break;
                case 11:
                    thirdByte = SafeParcelReader.readByte(dest, readInt);
                    break;
                case 12:
                    fourthByte = SafeParcelReader.readByte(dest, readInt);
                    break;
                case 13:
                    packageName = SafeParcelReader.createString(dest, readInt);
                    break;
                // Ids outside 1 to 13 are skipped using the size in their header, so a parcel that
                // carries extra fields still parses.
                default:
                    SafeParcelReader.skipUnknownField(dest, readInt);
                    break;
            }
        }

        // The loop ends once the position is at or past end, so inequality means the last field
        // overran the object's declared length.
        if (dest.dataPosition() != end)
            throw new SafeParcelReader.ParseException(MessageFormatter.buildString(37, "Overread allowed size end=", end), dest);

        // The arguments follow field ids 1 to 13 in order; changing this order would silently swap
        // values of the same type.
        return new zzk(first, id, firstString, secondString, thirdString, title, fourthString, displayName,
                firstByte, secondByte, thirdByte, fourthByte, packageName);
    }

    @Override
    public Object[] newArray(int size) {
        return new zzk[size];
    }

}
