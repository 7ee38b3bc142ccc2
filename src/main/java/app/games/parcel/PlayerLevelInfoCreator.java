/*
 * Converts a PlayerLevelInfo to and from a Parcel as SafeParcel fields: two longs as ids 1 and 2,
 * two nested PlayerLevel objects as ids 3 and 4, and an int as id 1000. write wraps them in an
 * object header. createFromParcel reads fields by id until the header's end, rebuilds each nested
 * level through PlayerLevel.CREATOR, and passes everything to the PlayerLevelInfo constructor.
 */
package app.games.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.games.PlayerLevel;
import com.google.android.gms.games.PlayerLevelInfo;

import app.util.text.format.MessageFormatter;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public class PlayerLevelInfoCreator implements Parcelable.Creator {
    /**
     * i is passed on to both nested PlayerLevel writes as their flags. Because the last argument
     * is false, a null level is left out of the parcel.
     */
    public static void write(PlayerLevelInfo info, Parcel parcel, int i) {
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeLong(parcel, 1, info.b());
        SafeParcelWriter.writeLong(parcel, 2, info.c());
        SafeParcelWriter.writeParcelable(parcel, 3, info.a(), i, false);
        SafeParcelWriter.writeParcelable(parcel, 4, info.d(), i, false);
        SafeParcelWriter.writeInt(parcel, 1000, info.e());
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }

    public Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);

        // These are declared out of id order, but the constructor below receives them as ids 1, 2,
        // 3 and 4.
        PlayerLevel secondLevel = null;
        long field1 = 0;
        PlayerLevel firstLevel = null;
        long field2 = 0;
        int i = 0;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // The low 16 bits of a field header hold the field id
            switch (65535 & header) {
                case 1:
                    field1 = SafeParcelReader.readLong(parcel, header);
                    break;
                case 2:
                    field2 = SafeParcelReader.readLong(parcel, header);
                    break;
                case 3:
                    // Fields 3 and 4 use the same reader, so only their id tells the two levels
                    // apart. Swapping the ids on one side swaps the levels on the other.
                    firstLevel = SafeParcelReader.createParcelable(parcel, header, PlayerLevel.CREATOR);
                    break;
                case 4:
                    secondLevel = SafeParcelReader.createParcelable(parcel, header, PlayerLevel.CREATOR);
                    break;
                case 1000:
                    i = SafeParcelReader.readInt(parcel, header);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // A level absent from the parcel stays null in the result, and absent longs stay 0.
        if (parcel.dataPosition() == end) {
            return new PlayerLevelInfo(i, field1, field2, firstLevel, secondLevel);
        }
        // Reached when a field's declared size carried the position past end. The message includes
        // end.
        throw new SafeParcelReader.ParseException(MessageFormatter.concat(37, "Overread allowed size end=", end), parcel);
    }

    public Object[] newArray(int i) {
        return new PlayerLevelInfo[i];
    }
}
