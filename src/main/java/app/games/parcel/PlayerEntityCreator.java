package app.games.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.games.PlayerEntity;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/**
 * Writes a PlayerEntity as numbered fields. The reading side must agree on each id and its type.
 */
public abstract class PlayerEntityCreator implements Parcelable.Creator {
    public static void write(PlayerEntity player, Parcel parcel, int i) {
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeString(parcel, 1, player.A1(), false);
        SafeParcelWriter.writeString(parcel, 2, player.getDisplayName(), false);
        SafeParcelWriter.writeParcelable(parcel, 3, player.b(), i, false);
        SafeParcelWriter.writeParcelable(parcel, 4, player.n(), i, false);
        SafeParcelWriter.writeLong(parcel, 5, player.v0());
        SafeParcelWriter.writeInt(parcel, 6, player.Q0());
        SafeParcelWriter.writeLong(parcel, 7, player.b1());
        // Field 1000 sits between ids 7 and 8. This is harmless, because readers that switch on
        // the id accept fields in any order.
        SafeParcelWriter.writeInt(parcel, 1000, player.a2());
        SafeParcelWriter.writeString(parcel, 8, player.getIconImageUrl(), false);
        SafeParcelWriter.writeString(parcel, 9, player.getHiResImageUrl(), false);
        // Ids 10 to 13 and 17 are never written. A reader keeps its defaults for those.
        SafeParcelWriter.writeString(parcel, 14, player.getTitle(), false);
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

    public Object[] newArray(int i) {
        return new PlayerEntity[i];
    }
}
