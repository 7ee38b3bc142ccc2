/*
 * Converts a PlayerStatsEntity to and from a Parcel as tagged fields. The static writer sends
 * floats under ids 1, 2, 6, 7, 9, 10 and 11, ints under ids 3, 4, 5 and 1000, and a Bundle under
 * id 8, all between an object header and its finished length. createFromParcel switches on each
 * field's id, so write order does not matter, but every id must mean the same value on both sides.
 * Any field missing from the parcel keeps the reader's default of 0 or null.
 */
package app.games.stats.parcel;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import app.util.text.format.MessageFormatter;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.games.stats.PlayerStatsEntity;

public class PlayerStatsEntityCreator implements Parcelable.Creator {

    public static void writePlayerStatsEntity(PlayerStatsEntity entity, Parcel parcel) {
        // The start position returned here is what finishObjectHeader needs to fill in the
        // object's length once every field has been written.
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeFloat(parcel, 1, entity.I1());
        SafeParcelWriter.writeFloat(parcel, 2, entity.K());
        SafeParcelWriter.writeInt(parcel, 3, entity.q1());
        SafeParcelWriter.writeInt(parcel, 4, entity.W());
        SafeParcelWriter.writeInt(parcel, 5, entity.k0());
        SafeParcelWriter.writeFloat(parcel, 6, entity.Q());
        SafeParcelWriter.writeFloat(parcel, 7, entity.t0());
        // Id 1000 is written between ids 7 and 8, which is harmless because the reader matches
        // fields by id, not by position.
        SafeParcelWriter.writeInt(parcel, 1000, entity.Y1());
        // With false as the last argument, a null Bundle is left out of the parcel rather than
        // marked null, so the reader then keeps stats at null.
        SafeParcelWriter.writeBundle(parcel, 8, entity.i0(), false);
        SafeParcelWriter.writeFloat(parcel, 9, entity.V());
        SafeParcelWriter.writeFloat(parcel, 10, entity.j1());
        SafeParcelWriter.writeFloat(parcel, 11, entity.I0());
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        int current = SafeParcelReader.validateObjectHeader(parcel);
        // Each local starts at zero or null so that an id absent from the parcel gives that
        // default in the built entity.
        float churn = 0.0F, recommend = 0.0F, avgSessionLen = 0.0F,
                daysLastPlay = 0.0F, sessionPc = 0.0F,
                totalSessionsSpend = 0.0F, sessionPcMonthly = 0.0F;
        int sessions = 0, secondsLastPlay = 0,
                someoFriendsCount = 0, version = 0;
        Bundle stats = null;
        while (parcel.dataPosition() < current) {
            int i = parcel.readInt();
            // the low 16 bits of the field header hold the field id
            switch (0xFFFF & i) {
                case 1:
                    churn = SafeParcelReader.readFloat(parcel, i);
                    break;
                case 2:
                    recommend = SafeParcelReader.readFloat(parcel, i);
                    break;
                case 3:
                    sessions = SafeParcelReader.readInt(parcel, i);
                    break;
                case 4:
                    secondsLastPlay = SafeParcelReader.readInt(parcel, i);
                    break;
                case 5:
                    someoFriendsCount = SafeParcelReader.readInt(parcel, i);
                    break;
                case 6:
                    avgSessionLen = SafeParcelReader.readFloat(parcel, i);
                    break;
                case 7:
                    daysLastPlay = SafeParcelReader.readFloat(parcel, i);
                    break;
                case 8:
                    stats = SafeParcelReader.createBundle(parcel, i);
                    break;
                case 9:
                    sessionPc = SafeParcelReader.readFloat(parcel, i);
                    break;
                case 10:
                    totalSessionsSpend = SafeParcelReader.readFloat(parcel, i);
                    break;
                case 11:
                    sessionPcMonthly = SafeParcelReader.readFloat(parcel, i);
                    break;
                case 1000:
                    version = SafeParcelReader.readInt(parcel, i);
                    break;
                default:
                    // Unknown ids are skipped by their recorded size, so a parcel that carries
                    // more fields than this reader knows still loads.
                    SafeParcelReader.skipUnknownField(parcel, i);
                    break;
            }
        }

        // The loop must end exactly at the header's end; a field whose size ran past it leaves the
        // position beyond end and raises ParseException.
        if (parcel.dataPosition() != current) {
            String size = MessageFormatter.concat(37, "Overread allowed size end=", current);
            throw new SafeParcelReader.ParseException(size, parcel);
        }

        // The arguments are version first and then ids 1 to 11 in order, with the Bundle from id 8
        // between ids 7 and 9.
        return new PlayerStatsEntity(version, churn, recommend,
                sessions, secondsLastPlay, someoFriendsCount,
                avgSessionLen, daysLastPlay, stats,
                sessionPc, totalSessionsSpend, sessionPcMonthly);
    }

    @Override
    public Object[] newArray(int size) {
        // Returns a typed array of the requested length with every slot null.
        return new PlayerStatsEntity[size];
    }

}
