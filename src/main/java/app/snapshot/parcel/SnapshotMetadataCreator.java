/*
 * Converts SnapshotMetadataEntity to and from a SafeParcel object of fifteen fields: a game and an
 * owner player as nested parcelables, a Uri, six strings, three longs, a float, a boolean and an
 * int under id 1000. The writer emits each value under a fixed field id. createFromParcel collects
 * the values into locals by the same ids and then passes them positionally to the fifteen-argument
 * constructor, so the locals and the argument order must stay matched to the ids.
 */
package app.snapshot.parcel;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.games.GameEntity;
import com.google.android.gms.games.PlayerEntity;
import com.google.android.gms.games.snapshot.SnapshotMetadataEntity;

import app.util.text.format.MessageFormatter;

public class SnapshotMetadataCreator implements Parcelable.Creator {

    public static void writeSnapshotMetadata(SnapshotMetadataEntity entity, Parcel parcel, int flags) {
        int headerStart = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeParcelable(parcel, 1, entity.d(), flags, false);
        SafeParcelWriter.writeParcelable(parcel, 2, entity.getOwner(), flags, false);
        SafeParcelWriter.writeString(parcel, 3, entity.G1(), false);
        SafeParcelWriter.writeParcelable(parcel, 5, entity.d0(), flags, false);
        SafeParcelWriter.writeString(parcel, 6, entity.getCoverImageUrl(), false);
        SafeParcelWriter.writeString(parcel, 7, entity.getTitle(), false);
        // Id 1000 is written between ids 7 and 8. Order in the parcel does not matter, because the
        // reader dispatches on each header's id rather than on position.
        SafeParcelWriter.writeInt(parcel, 1000, entity.Y1());
        SafeParcelWriter.writeString(parcel, 8, entity.getDescription(), false);
        // The longs, the float and the boolean are written unconditionally. The strings and
        // parcelables are dropped when null, because writeNull is false.
        SafeParcelWriter.writeLong(parcel, 9, entity.C());
        SafeParcelWriter.writeLong(parcel, 10, entity.p0());
        SafeParcelWriter.writeFloat(parcel, 11, entity.s1());
        SafeParcelWriter.writeString(parcel, 12, entity.C1(), false);
        SafeParcelWriter.writeBoolean(parcel, 13, entity.G0());
        SafeParcelWriter.writeLong(parcel, 14, entity.r1());
        SafeParcelWriter.writeString(parcel, 15, entity.getDeviceName(), false);
        SafeParcelWriter.finishObjectHeader(parcel, headerStart);
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // Defaults cover ids absent from the parcel: primitives stay 0, 0.0F or false, and objects
        // stay null. For example, a parcel holding only id 7 yields an entity with just a title
        // and every other field at its default.
        int versionCode = 0;
        boolean flagField13 = false;
        long longField9 = 0L;
        long longField10 = 0L;
        long longField14 = 0L;
        GameEntity game = null;
        PlayerEntity owner = null;
        String stringField3 = null;
        Uri uri = null;
        String coverImageUrl = null;
        String title = null;
        String description = null;
        String stringField12 = null;
        String deviceName = null;
        float floatField11 = 0.0F;

        while(parcel.dataPosition() < end) {
            int header = parcel.readInt();

            // The field id is stored in the low 16 bits of the header
            switch(0xFFFF & header) {
            case 1:
                game = SafeParcelReader.createParcelable(parcel, header, GameEntity.CREATOR);
                break;
            case 2:
                owner = SafeParcelReader.createParcelable(parcel, header, PlayerEntity.CREATOR);
                break;
            case 3:
                stringField3 = SafeParcelReader.createString(parcel, header);
                break;
            case 5:
                uri = SafeParcelReader.createParcelable(parcel, header, Uri.CREATOR);
                break;
            case 6:
                coverImageUrl = SafeParcelReader.createString(parcel, header);
                break;
            case 7:
                title = SafeParcelReader.createString(parcel, header);
                break;
            case 8:
                description = SafeParcelReader.createString(parcel, header);
                break;
            case 9:
                longField9 = SafeParcelReader.readLong(parcel, header);
                break;
            case 10:
                longField10 = SafeParcelReader.readLong(parcel, header);
                break;
            case 11:
                floatField11 = SafeParcelReader.readFloat(parcel, header);
                break;
            case 12:
                stringField12 = SafeParcelReader.createString(parcel, header);
                break;
            case 13:
                flagField13 = SafeParcelReader.readBoolean(parcel, header);
                break;
            case 14:
                longField14 = SafeParcelReader.readLong(parcel, header);
                break;
            case 15:
                deviceName = SafeParcelReader.createString(parcel, header);
                break;
            case 1000:
                versionCode = SafeParcelReader.readInt(parcel, header);
                break;
            // Any id without a case, including id 4 here, is skipped using the size stored in its
            // header, so reading continues at the next field.
            default:
                SafeParcelReader.skipUnknownField(parcel, header);
            }
        }

        // A field reader that consumed more than its declared size pushes the position past end,
        // and the entity is rejected with ParseException.
        if(parcel.dataPosition() != end) {
            throw new SafeParcelReader.ParseException(MessageFormatter.format(37, "Overread allowed size end=", end), parcel);
        } else {
            return new SnapshotMetadataEntity(versionCode, game, owner, stringField3, uri, coverImageUrl, title, description, longField9, longField10, floatField11, stringField12, flagField13, longField14, deviceName);
        }
    }

    @Override
    public Object[] newArray(int size) {
        return new SnapshotMetadataEntity[size];
    }
}
