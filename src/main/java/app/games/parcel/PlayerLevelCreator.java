/*
 * Converts a PlayerLevel to and from a Parcel as SafeParcel fields: an int as field 1, two longs
 * as fields 2 and 3, and an int as field 1000. write takes no flags argument because nothing
 * nested is written. createFromParcel collects fields by id until the object's end and then builds
 * the level.
 */
package app.games.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.games.PlayerLevel;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import app.util.text.format.MessageFormatter;

public class PlayerLevelCreator implements Parcelable.Creator {
    public static void write(PlayerLevel level, Parcel parcel) {
        int i = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeInt(parcel, 1, level.Y1());
        SafeParcelWriter.writeLong(parcel, 2, level.a2());
        SafeParcelWriter.writeLong(parcel, 3, level.Z1());
        SafeParcelWriter.writeInt(parcel, 1000, level.b2());
        SafeParcelWriter.finishObjectHeader(parcel, i);
    }

    public Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);

        // Fields absent from the parcel stay 0. A repeated id keeps its last value.
        int i = 0;
        long field2 = 0;
        long field3 = 0;
        int field1000 = 0;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // The low 16 bits of a field header hold the field id
            switch (65535 & header) {
                case 1:
                    i = SafeParcelReader.readInt(parcel, header);
                    break;
                case 2:
                    field2 = SafeParcelReader.readLong(parcel, header);
                    break;
                case 3:
                    field3 = SafeParcelReader.readLong(parcel, header);
                    break;
                case 1000:
                    field1000 = SafeParcelReader.readInt(parcel, header);
                    break;
                // Unknown ids are skipped by their header size rather than failing the read.
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // Passing end would mean a field's declared size ran beyond the object, so that case
        // throws instead.
        if (parcel.dataPosition() == end) {
            // The constructor takes field 1000 first, then fields 1, 2 and 3 in order.
            return new PlayerLevel(field1000, i, field2, field3);
        }
        throw new SafeParcelReader.ParseException(MessageFormatter.concat(37, "Overread allowed size end=", end), parcel);
    }

    /**
     * Lets Parcel allocate a typed PlayerLevel array of length i.
     */
    public Object[] newArray(int i) {
        return new PlayerLevel[i];
    }
}
