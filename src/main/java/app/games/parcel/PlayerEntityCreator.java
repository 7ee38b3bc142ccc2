package app.games.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.games.PlayerEntity;

import app.vendor.services.sdk.common.internal.parcel.ParcelWriter;

/**
 * Writes a PlayerEntity as numbered fields. The reading side must agree on each id and its type.
 */
public class PlayerEntityCreator implements Parcelable.Creator {
    public static void write(PlayerEntity player, Parcel parcel, int i) {
        int start = ParcelWriter.beginObjectHeader(parcel);
        ParcelWriter.writeObject(parcel, 1, player.A1(), false);
        ParcelWriter.writeObject(parcel, 2, player.getDisplayName(), false);
        ParcelWriter.writeParcelable(parcel, 3, player.b(), i, false);
        ParcelWriter.writeParcelable(parcel, 4, player.n(), i, false);
        ParcelWriter.writeValue(parcel, 5, player.v0());
        ParcelWriter.writeInt(parcel, 6, player.Q0());
        ParcelWriter.writeValue(parcel, 7, player.b1());
        // Field 1000 sits between ids 7 and 8. This is harmless, because readers that switch on
        // the id accept fields in any order.
        ParcelWriter.writeInt(parcel, 1000, player.a2());
        ParcelWriter.writeObject(parcel, 8, player.getIconImageUrl(), false);
        ParcelWriter.writeObject(parcel, 9, player.getHiResImageUrl(), false);
        // Ids 10 to 13 and 17 are never written. A reader keeps its defaults for those.
        ParcelWriter.writeObject(parcel, 14, player.getTitle(), false);
        ParcelWriter.writeParcelable(parcel, 15, player.Y(), i, false);
        ParcelWriter.writeParcelable(parcel, 16, player.o1(), i, false);
        ParcelWriter.writeValue(parcel, 18, player.g());
        ParcelWriter.writeValue(parcel, 19, player.w0());
        ParcelWriter.writeObject(parcel, 20, player.e(), false);
        ParcelWriter.writeObject(parcel, 21, player.getName(), false);
        ParcelWriter.writeParcelable(parcel, 22, player.P(), i, false);
        ParcelWriter.writeObject(parcel, 23, player.getBannerImageLandscapeUrl(), false);
        ParcelWriter.writeParcelable(parcel, 24, player.z0(), i, false);
        ParcelWriter.writeObject(parcel, 25, player.getBannerImagePortraitUrl(), false);
        ParcelWriter.writeInt(parcel, 26, player.B0());
        ParcelWriter.writeValue(parcel, 27, player.X0());
        ParcelWriter.writeValue(parcel, 28, player.isMuted());
        ParcelWriter.finishObjectHeader(parcel, start);
    }

    public Object[] newArray(int i) {
        return new PlayerEntity[i];
    }
}
