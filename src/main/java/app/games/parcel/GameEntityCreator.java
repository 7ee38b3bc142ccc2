package app.games.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.games.GameEntity;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/**
 * Writes a GameEntity as fields 1 to 25 plus 1000. The reading side must use the same ids and
 * types.
 */
public abstract class GameEntityCreator implements Parcelable.Creator {
    public static void write(GameEntity game, Parcel parcel, int i) {
        // start must be handed back to finishObjectHeader after the last field, which closes the
        // object.
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeString(parcel, 1, game.h0(), false);
        SafeParcelWriter.writeString(parcel, 2, game.getDisplayName(), false);
        SafeParcelWriter.writeString(parcel, 3, game.u0(), false);
        SafeParcelWriter.writeString(parcel, 4, game.a0(), false);
        SafeParcelWriter.writeString(parcel, 5, game.getDescription(), false);
        SafeParcelWriter.writeString(parcel, 6, game.K0(), false);
        // The caller's flags pass unchanged to the nested parcelables in fields 7 to 9.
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
        // Field 1000 is written last. Readers in this format match fields by id, so write order
        // carries no meaning.
        SafeParcelWriter.writeInt(parcel, 1000, game.a2());
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }

    public Object[] newArray(int i) {
        return new GameEntity[i];
    }
}
