/*
 * Converts a PlayerEntity to and from a Parcel in the SafeParcel layout. write puts strings, Uris,
 * longs, ints, booleans and nested Parcelables under numeric ids inside an object header.
 * createFromParcel collects those ids back into local variables until the header's end and then
 * passes them to the PlayerEntity constructor. Matching is by id alone, so the order in which
 * fields are written does not matter. newArray lets Parcel allocate typed PlayerEntity arrays.
 */
package app.games.parcel;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.games.PlayerEntity;
import com.google.android.gms.games.PlayerLevelInfo;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import app.util.text.format.MessageFormatter;

/**
 * Reads and writes a PlayerEntity as numbered fields. Both sides must agree on each id and its
 * type.
 */
public class PlayerEntityCreator implements Parcelable.Creator {
    /**
     * Field 1000 is written between ids 7 and 8, and the ids jump from 9 to 14. The reader matches
     * fields by id, so neither the order nor the gaps matter. Ids 10 to 13 and 17 are never
     * written.
     */
    public static void write(PlayerEntity player, Parcel parcel, int i) {
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeString(parcel, 1, player.A1(), false);
        SafeParcelWriter.writeString(parcel, 2, player.getDisplayName(), false);
        // Nested Parcelables receive i as their own write flags. Because the last argument is
        // false, a null value is left out and reads back as null.
        SafeParcelWriter.writeParcelable(parcel, 3, player.b(), i, false);
        SafeParcelWriter.writeParcelable(parcel, 4, player.n(), i, false);
        SafeParcelWriter.writeLong(parcel, 5, player.v0());
        SafeParcelWriter.writeInt(parcel, 6, player.Q0());
        SafeParcelWriter.writeLong(parcel, 7, player.b1());
        SafeParcelWriter.writeInt(parcel, 1000, player.a2());
        SafeParcelWriter.writeString(parcel, 8, player.getIconImageUrl(), false);
        SafeParcelWriter.writeString(parcel, 9, player.getHiResImageUrl(), false);
        SafeParcelWriter.writeString(parcel, 14, player.getTitle(), false);
        // Field 15 must stay a PlayerLevelInfo, because createFromParcel reads it through
        // PlayerLevelInfo.CREATOR.
        SafeParcelWriter.writeParcelable(parcel, 15, player.Y(), i, false);
        SafeParcelWriter.writeParcelable(parcel, 16, player.o1(), i, false);
        SafeParcelWriter.writeBoolean(parcel, 18, player.g());
        SafeParcelWriter.writeBoolean(parcel, 19, player.w0());
        SafeParcelWriter.writeString(parcel, 20, player.e(), false);
        SafeParcelWriter.writeString(parcel, 21, player.getName(), false);
        SafeParcelWriter.writeParcelable(parcel, 22, player.P(), i, false);
        SafeParcelWriter.writeString(parcel, 23, player.getBannerImageLandscapeUrl(), false);
        SafeParcelWriter.writeParcelable(parcel, 24, player.z0(), i, false);
        SafeParcelWriter.writeString(parcel, 25, player.getBannerImagePortraitUrl(), false);
        SafeParcelWriter.writeInt(parcel, 26, player.B0());
        SafeParcelWriter.writeLong(parcel, 27, player.X0());
        SafeParcelWriter.writeBoolean(parcel, 28, player.isMuted());
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }

    /**
     * Reads tagged fields until end. For example, a parcel with only fields 2 and 28 gives a
     * PlayerEntity with that display name and muted value, and every other value at its default.
     */
    public Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);

        // Fields absent from the parcel stay 0, false or null.
        String field1 = null;
        String displayName = null;
        Uri uri3 = null;
        Uri uri4 = null;
        long long5 = 0;
        int int6 = 0;
        long long7 = 0;
        int field1000 = 0;
        String iconImageUrl = null;
        String hiResImageUrl = null;
        String title = null;
        PlayerLevelInfo levelInfo = null;
        boolean flag18 = false;
        boolean flag19 = false;
        String field20 = null;
        String name = null;
        Uri uri22 = null;
        String bannerImageLandscapeUrl = null;
        Uri uri24 = null;
        String bannerImagePortraitUrl = null;
        int int26 = 0;
        long long27 = 0;
        boolean muted = false;
        // If a field id appears twice, the later value wins, because each case overwrites its
        // variable.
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
                    uri3 = SafeParcelReader.createParcelable(parcel, header, Uri.CREATOR);
                    break;
                case 4:
                    uri4 = SafeParcelReader.createParcelable(parcel, header, Uri.CREATOR);
                    break;
                case 5:
                    long5 = SafeParcelReader.readLong(parcel, header);
                    break;
                case 6:
                    int6 = SafeParcelReader.readInt(parcel, header);
                    break;
                case 7:
                    long7 = SafeParcelReader.readLong(parcel, header);
                    break;
                case 8:
                    iconImageUrl = SafeParcelReader.createString(parcel, header);
                    break;
                case 9:
                    hiResImageUrl = SafeParcelReader.createString(parcel, header);
                    break;
                case 14:
                    title = SafeParcelReader.createString(parcel, header);
                    break;
                case 15:
                    // The nested level info is rebuilt by PlayerLevelInfo.CREATOR within field
                    // 15's declared size.
                    levelInfo = SafeParcelReader.createParcelable(parcel, header, PlayerLevelInfo.CREATOR);
                    break;
                case 18:
                    flag18 = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 19:
                    flag19 = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 20:
                    field20 = SafeParcelReader.createString(parcel, header);
                    break;
                case 21:
                    name = SafeParcelReader.createString(parcel, header);
                    break;
                case 22:
                    uri22 = SafeParcelReader.createParcelable(parcel, header, Uri.CREATOR);
                    break;
                case 23:
                    bannerImageLandscapeUrl = SafeParcelReader.createString(parcel, header);
                    break;
                case 24:
                    uri24 = SafeParcelReader.createParcelable(parcel, header, Uri.CREATOR);
                    break;
                case 25:
                    bannerImagePortraitUrl = SafeParcelReader.createString(parcel, header);
                    break;
                case 26:
                    int26 = SafeParcelReader.readInt(parcel, header);
                    break;
                case 27:
                    long27 = SafeParcelReader.readLong(parcel, header);
                    break;
                case 28:
                    muted = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 1000:
                    field1000 = SafeParcelReader.readInt(parcel, header);
                    break;
                default:
                    // Field 16's type is named by no class here, so it is skipped like an unknown
                    // id and reads back null.
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // Ending exactly at end proves no field overran the object.
        if (parcel.dataPosition() == end) {
            // Field 1000 goes first, then the fields in id order.
            return new PlayerEntity(field1000, field1, displayName, uri3, uri4, long5, int6, long7, iconImageUrl,
                    hiResImageUrl, title, levelInfo, flag18, flag19, field20, name, uri22, bannerImageLandscapeUrl,
                    uri24, bannerImagePortraitUrl, int26, long27, muted);
        }
        // Reached when the position has passed end. The message includes end, and the parcel
        // travels with the exception.
        throw new SafeParcelReader.ParseException(MessageFormatter.concat(37, "Overread allowed size end=", end), parcel);
    }

    /**
     * Lets Parcel allocate a typed PlayerEntity array of length i, with its slots null.
     */
    public Object[] newArray(int i) {
        return new PlayerEntity[i];
    }
}
