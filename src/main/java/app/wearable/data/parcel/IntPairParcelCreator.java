package app.wearable.data.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.wearable.internal.zzy;

import app.lib.play.services.common.parcel.io.ParcelReader;
import app.lib.play.services.common.parcel.io.ParcelWriter;

/**
 * Parcelable data object creator for a bundle of two integer fields
 */
public class IntPairParcelCreator implements Parcelable.Creator {
    /**
     * Ids 1 and 2 must match createFromParcel; swapping them swaps the two ints on read.
     */
    public static void writeToParcel(zzy object, Parcel dest) {
        // finishObjectHeader needs this start position to fill in the length.
        int version = ParcelWriter.beginObjectHeader(dest);
        ParcelWriter.writeInt(dest, 1, object.b);
        ParcelWriter.writeInt(dest, 2, object.c);
        ParcelWriter.finishObjectHeader(dest, version);
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        int fieldSet = 0;
        int fieldSet2 = 0;

        int size = ParcelReader.readHeader(parcel);
        while (parcel.dataPosition() < size) {
            int fieldHead = parcel.readInt();
            // Masking with 65535 keeps the field id; 0x00040002 gives 2.
            switch (65535 & fieldHead) {
                case 1:
                    fieldSet = ParcelReader.readInt(parcel, fieldHead);
                    break;

                case 2:
                    fieldSet2 = ParcelReader.readInt(parcel, fieldHead);
                    break;

                default:
                    // Unknown ids are skipped; a missing field stays 0.
                    ParcelReader.skipUnknownField(parcel, fieldHead);
                    break;
            }
        }
        String valueOf = String.valueOf("Overread allowed size end=");
        // Throws if reading stopped past the end given by the header.
        if (parcel.dataPosition() != size) {
            throw new ParcelReader.ParcelReadException(valueOf.length() != 0 ? valueOf.concat(String.valueOf(size)) : new String(valueOf), parcel);
        }
        return new zzy(fieldSet, fieldSet2);
    }

    @Override
    public Object[] newArray(int size) {
        return new zzy[size];
    }
}
