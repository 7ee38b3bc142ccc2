/*
 * Converts a SocialInviteEntity to and from a Parcel as a sequence of tagged fields. The static
 * writer emits ids 1 to 5 and 1000 between an object header and its finished length.
 * createFromParcel reads those fields back by id, in any order, and builds a new entity, so each
 * value must use the same id on both sides. The nested PlayerEntity travels under id 2 and is
 * rebuilt with PlayerEntity.CREATOR.
 */
package app.games.social.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import app.util.text.format.MessageFormatter;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.games.PlayerEntity;
import com.google.android.gms.games.social.SocialInviteEntity;

public class SocialInviteEntityCreator implements Parcelable.Creator {

    public static void writeSocialInviteEntity(SocialInviteEntity entity, Parcel parcel, int flags) {
        // The returned start position must be passed to finishObjectHeader, which records the
        // object's length, so every field write has to sit between the two calls.
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeString(parcel, 1, entity.a1(), false);
        // The flags argument is used only here, passed through to the nested PlayerEntity write.
        SafeParcelWriter.writeParcelable(parcel, 2, entity.h(), flags, false);
        SafeParcelWriter.writeInt(parcel, 3, entity.getType());
        SafeParcelWriter.writeInt(parcel, 4, entity.getDirection());
        SafeParcelWriter.writeLong(parcel, 5, entity.C());
        SafeParcelWriter.writeInt(parcel, 1000, entity.Y1());
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        // Reads the object header and returns the position where this object's data ends; the loop
        // below stops there.
        int current = SafeParcelReader.validateObjectHeader(parcel);
        String invite = null;
        PlayerEntity inviter = null;

        int type = 0, direction = 0, version = 0;
        long creation = 0L;

        while (parcel.dataPosition() < current) {
            int i = parcel.readInt();
            // the low 16 bits of the field header hold the field id
            switch (0xFFFF & i) {
                case 1:
                    invite = SafeParcelReader.createString(parcel, i);
                    break;
                case 2:
                    inviter = SafeParcelReader.createParcelable(parcel, i,  PlayerEntity.CREATOR);
                    break;
                case 3:
                    type = SafeParcelReader.readInt(parcel, i);
                    break;
                case 4:
                    direction = SafeParcelReader.readInt(parcel, i);
                    break;
                case 5:
                    creation = SafeParcelReader.readLong(parcel, i);
                    break;
                case 1000:
                    version = SafeParcelReader.readInt(parcel, i);
                    break;
                default:
                    // Ids this reader does not know are skipped by their recorded size, so a
                    // parcel that carries extra fields still parses.
                    SafeParcelReader.skipUnknownField(parcel, i);
            }
        }

        // A field whose declared size runs past the header's end leaves the position beyond it,
        // and the read fails here instead of returning a half-built entity.
        if (parcel.dataPosition() != current) {
            String field = MessageFormatter.concat(37, "Overread allowed size end=", current);
            throw new SafeParcelReader.ParseException(field, parcel);
        }

        // The constructor takes version first and the remaining fields in id order; absent fields
        // arrive as 0 or null.
        return new SocialInviteEntity(version, invite, inviter, type, direction, creation);
    }

    @Override
    public Object[] newArray(int size) {
        return new SocialInviteEntity[size];
    }

}
