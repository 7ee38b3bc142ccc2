/*
 * Converts a GameEntity to and from a Parcel in the SafeParcel layout. write puts each value under
 * a fixed numeric id inside an object header. createFromParcel reads tagged fields back into local
 * variables until the header's end and then passes them all to the GameEntity constructor.
 * Strings, Uris, booleans and ints keep their own reader for each id, so a type change on one side
 * breaks reading on the other. newArray lets Parcel allocate typed GameEntity arrays.
 */
package app.games.parcel;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.games.GameEntity;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import app.util.text.format.MessageFormatter;

/**
 * Reads and writes a GameEntity as fields 1 to 25 plus 1000. Both sides must keep these ids and
 * types.
 */
public class GameEntityCreator implements Parcelable.Creator {
    /**
     * Writes fields in id order with 1000 last. String and Parcelable fields pass false, so a null
     * value is left out of the parcel and the reader keeps its null default for that id. i is
     * passed through to each nested Uri as its own write flags.
     */
    public static void write(GameEntity game, Parcel parcel, int i) {
        // start marks the reserved header. finishObjectHeader fills in the object's length there
        // once all fields are written, and the reader's validateObjectHeader turns that length
        // into end.
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeString(parcel, 1, game.h0(), false);
        SafeParcelWriter.writeString(parcel, 2, game.getDisplayName(), false);
        SafeParcelWriter.writeString(parcel, 3, game.u0(), false);
        SafeParcelWriter.writeString(parcel, 4, game.a0(), false);
        SafeParcelWriter.writeString(parcel, 5, game.getDescription(), false);
        SafeParcelWriter.writeString(parcel, 6, game.K0(), false);
        SafeParcelWriter.writeParcelable(parcel, 7, game.b(), i, false);
        SafeParcelWriter.writeParcelable(parcel, 8, game.n(), i, false);
        SafeParcelWriter.writeParcelable(parcel, 9, game.E1(), i, false);
        SafeParcelWriter.writeBoolean(parcel, 10, game.z1());
        SafeParcelWriter.writeBoolean(parcel, 11, game.E0());
        SafeParcelWriter.writeString(parcel, 12, game.c1(), false);
        SafeParcelWriter.writeInt(parcel, 13, game.b2());
        SafeParcelWriter.writeInt(parcel, 14, game.Z());
        SafeParcelWriter.writeInt(parcel, 15, game.N0());
        SafeParcelWriter.writeBoolean(parcel, 16, game.g1());
        SafeParcelWriter.writeBoolean(parcel, 17, game.H0());
        SafeParcelWriter.writeString(parcel, 18, game.getIconImageUrl(), false);
        SafeParcelWriter.writeString(parcel, 19, game.getHiResImageUrl(), false);
        SafeParcelWriter.writeString(parcel, 20, game.getFeaturedImageUrl(), false);
        SafeParcelWriter.writeBoolean(parcel, 21, game.isMuted());
        SafeParcelWriter.writeBoolean(parcel, 22, game.e0());
        SafeParcelWriter.writeBoolean(parcel, 23, game.F1());
        SafeParcelWriter.writeString(parcel, 24, game.v1(), false);
        SafeParcelWriter.writeBoolean(parcel, 25, game.m1());
        SafeParcelWriter.writeInt(parcel, 1000, game.a2());
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }

    /**
     * Reads tagged fields until end, in whatever order they arrive. For example, a parcel holding
     * only fields 2 and 21 yields a GameEntity with that display name and muted value, and every
     * other value at its default.
     */
    public Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);

        // Fields absent from the parcel stay 0, false or null.
        String field1 = null;
        String displayName = null;
        String field3 = null;
        String field4 = null;
        String description = null;
        String field6 = null;
        Uri uri7 = null;
        Uri uri8 = null;
        Uri uri9 = null;
        boolean flag10 = false;
        boolean flag11 = false;
        String field12 = null;
        int int13 = 0;
        int int14 = 0;
        int int15 = 0;
        boolean flag16 = false;
        boolean flag17 = false;
        String iconImageUrl = null;
        String hiResImageUrl = null;
        String featuredImageUrl = null;
        boolean muted = false;
        boolean flag22 = false;
        boolean flag23 = false;
        String field24 = null;
        boolean flag25 = false;
        int field1000 = 0;
        // If a field id appears twice, the later value wins, because each case simply overwrites
        // its variable.
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // The low 16 bits of a field header hold the field id
            switch (65535 & header) {
                case 1:
                    field1 = SafeParcelReader.createString(parcel, header);
                    break;
                case 2:
                    displayName = SafeParcelReader.createString(parcel, header);
                    break;
                case 3:
                    field3 = SafeParcelReader.createString(parcel, header);
                    break;
                case 4:
                    field4 = SafeParcelReader.createString(parcel, header);
                    break;
                case 5:
                    description = SafeParcelReader.createString(parcel, header);
                    break;
                case 6:
                    field6 = SafeParcelReader.createString(parcel, header);
                    break;
                case 7:
                    // Fields 7 to 9 hold nested Uris, each rebuilt through Uri.CREATOR within its
                    // field's size.
                    uri7 = SafeParcelReader.createParcelable(parcel, header, Uri.CREATOR);
                    break;
                case 8:
                    uri8 = SafeParcelReader.createParcelable(parcel, header, Uri.CREATOR);
                    break;
                case 9:
                    uri9 = SafeParcelReader.createParcelable(parcel, header, Uri.CREATOR);
                    break;
                case 10:
                    flag10 = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 11:
                    flag11 = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 12:
                    field12 = SafeParcelReader.createString(parcel, header);
                    break;
                case 13:
                    int13 = SafeParcelReader.readInt(parcel, header);
                    break;
                case 14:
                    int14 = SafeParcelReader.readInt(parcel, header);
                    break;
                case 15:
                    int15 = SafeParcelReader.readInt(parcel, header);
                    break;
                case 16:
                    flag16 = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 17:
                    flag17 = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 18:
                    iconImageUrl = SafeParcelReader.createString(parcel, header);
                    break;
                case 19:
                    hiResImageUrl = SafeParcelReader.createString(parcel, header);
                    break;
                case 20:
                    featuredImageUrl = SafeParcelReader.createString(parcel, header);
                    break;
                case 21:
                    muted = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 22:
                    flag22 = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 23:
                    flag23 = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 24:
                    field24 = SafeParcelReader.createString(parcel, header);
                    break;
                case 25:
                    flag25 = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 1000:
                    field1000 = SafeParcelReader.readInt(parcel, header);
                    break;
                default:
                    // Ids other than 1 to 25 and 1000 are skipped by the size in their header, so
                    // extra fields from another writer do not stop the read.
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // Ending exactly at end proves no field overran the object.
        if (parcel.dataPosition() == end) {
            // Field 1000 goes first, then fields 1 to 25 in id order.
            return new GameEntity(field1000, field1, displayName, field3, field4, description, field6, uri7, uri8, uri9,
                    flag10, flag11, field12, int13, int14, int15, flag16, flag17, iconImageUrl, hiResImageUrl,
                    featuredImageUrl, muted, flag22, flag23, field24, flag25);
        }
        // The message includes end so an overrun can be located, and the parcel travels with the
        // exception.
        throw new SafeParcelReader.ParseException(MessageFormatter.concat(37, "Overread allowed size end=", end), parcel);
    }

    /**
     * Lets Parcel allocate a typed GameEntity array of length i. Its slots stay null until they
     * are filled.
     */
    public Object[] newArray(int i) {
        return new GameEntity[i];
    }
}
