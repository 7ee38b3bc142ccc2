/*
 * Writes and reads back an object of two ints and a boolean as SafeParcel fields with ids 1 to 3.
 * The static writer frames them in a header whose length finishObjectHeader fills in.
 * createFromParcel consumes fields until that length is used up, then passes the values to the
 * constructor in id order.
 */
package app.wearable.data.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.wearable.internal.zzbg;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/**
 * Parcelable data object creator for a bundle of two integer fields and a flag
 */
public class IntPairFlagParcelCreator implements Parcelable.Creator {
    public static void writeToParcel(zzbg object, Parcel dest) {
        // Must pair with the finishObjectHeader call below, or the length slot stays unfilled.
        int version = SafeParcelWriter.beginObjectHeader(dest);
        SafeParcelWriter.writeInt(dest, 1, object.b);
        SafeParcelWriter.writeInt(dest, 2, object.c);
        SafeParcelWriter.writeBoolean(dest, 3, object.d_4);
        SafeParcelWriter.finishObjectHeader(dest, version);
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        boolean booleanValue = false;
        int fieldSet = 0;
        int fieldSet2 = 0;

        int size = SafeParcelReader.validateObjectHeader(parcel);
        while (parcel.dataPosition() < size) {
            int fieldHead = parcel.readInt();
            // Masking with 65535 keeps the id. Each helper reads the size from the upper half, so
            // field order does not matter.
            switch (65535 & fieldHead) {
                case 1:
                    fieldSet = SafeParcelReader.readInt(parcel, fieldHead);
                    break;

                case 2:
                    fieldSet2 = SafeParcelReader.readInt(parcel, fieldHead);
                    break;

                case 3:
                    booleanValue = SafeParcelReader.readBoolean(parcel, fieldHead);
                    break;

                default:
                    // Ids other than 1 to 3 are skipped by size instead of causing a failure.
                    SafeParcelReader.skipUnknownField(parcel, fieldHead);
                    break;
            }
        }
        String valueOf = String.valueOf("Overread allowed size end=");
        if (parcel.dataPosition() != size) {
            throw new SafeParcelReader.ParseException(valueOf.length() != 0 ? valueOf.concat(String.valueOf(size)) : new String(valueOf), parcel);
        }
        return new zzbg(fieldSet, fieldSet2, booleanValue);
    }

    @Override
    public Object[] newArray(int size) {
        return new zzbg[size];
    }
}
