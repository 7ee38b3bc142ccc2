package app.games.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.games.GameEntity;

import app.vendor.services.sdk.common.internal.parcel.ParcelWriter;

/**
 * Writes a GameEntity as fields 1 to 25 plus 1000. The reading side must use the same ids and
 * types.
 */
public class GameEntityCreator implements Parcelable.Creator {
    public static void write(GameEntity game, Parcel parcel, int i) {
        // start must be handed back to finishObjectHeader after the last field, which closes the
        // object.
        int start = ParcelWriter.beginObjectHeader(parcel);
        ParcelWriter.writeObject(parcel, 1, game.h0(), false);
        ParcelWriter.writeObject(parcel, 2, game.getDisplayName(), false);
        ParcelWriter.writeObject(parcel, 3, game.u0(), false);
        ParcelWriter.writeObject(parcel, 4, game.a0(), false);
        ParcelWriter.writeObject(parcel, 5, game.getDescription(), false);
        ParcelWriter.writeObject(parcel, 6, game.K0(), false);
        // The caller's flags pass unchanged to the nested parcelables in fields 7 to 9.
        ParcelWriter.writeParcelable(parcel, 7, game.b(), i, false);
        ParcelWriter.writeParcelable(parcel, 8, game.n(), i, false);
        ParcelWriter.writeParcelable(parcel, 9, game.E1(), i, false);
        ParcelWriter.writeValue(parcel, 10, game.z1());
        ParcelWriter.writeValue(parcel, 11, game.E0());
        ParcelWriter.writeObject(parcel, 12, game.c1(), false);
        ParcelWriter.writeInt(parcel, 13, game.b2());
        ParcelWriter.writeInt(parcel, 14, game.Z());
        ParcelWriter.writeInt(parcel, 15, game.N0());
        ParcelWriter.writeValue(parcel, 16, game.g1());
        ParcelWriter.writeValue(parcel, 17, game.H0());
        ParcelWriter.writeObject(parcel, 18, game.getIconImageUrl(), false);
        ParcelWriter.writeObject(parcel, 19, game.getHiResImageUrl(), false);
        ParcelWriter.writeObject(parcel, 20, game.getFeaturedImageUrl(), false);
        ParcelWriter.writeValue(parcel, 21, game.isMuted());
        ParcelWriter.writeValue(parcel, 22, game.e0());
        ParcelWriter.writeValue(parcel, 23, game.F1());
        ParcelWriter.writeObject(parcel, 24, game.v1(), false);
        ParcelWriter.writeValue(parcel, 25, game.m1());
        // Field 1000 is written last. Readers in this format match fields by id, so write order
        // carries no meaning.
        ParcelWriter.writeInt(parcel, 1000, game.a2());
        ParcelWriter.finishObjectHeader(parcel, start);
    }

    public Object[] newArray(int i) {
        return new GameEntity[i];
    }
}
