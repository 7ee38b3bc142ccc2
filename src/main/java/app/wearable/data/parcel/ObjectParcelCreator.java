/*
 * Writes and reads back an object of two ints and one nested zzao as SafeParcel fields 1 to 3,
 * reading the nested part back through zzao.CREATOR. The writer and reader share only the field
 * ids, so either side can change the order of fields but not their numbering.
 */
package app.wearable.data.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.wearable.internal.zzao;
import com.google.android.gms.wearable.internal.zzbn;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/**
 * Parcelable data object creator for a bundle of two integer fields and a single object
 */
public class ObjectParcelCreator implements Parcelable.Creator {
    public static void writeToParcel(zzbn object, Parcel dest, int flags) {
        // This position becomes the argument to finishObjectHeader, which writes the length after
        // all three fields.
        int version = SafeParcelWriter.beginObjectHeader(dest);
        SafeParcelWriter.writeInt(dest, 1, object.b);
        SafeParcelWriter.writeInt(dest, 2, object.c);
        SafeParcelWriter.writeParcelable(dest, 3, object.d_4, flags, false);
        SafeParcelWriter.finishObjectHeader(dest, version);
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        zzao presetDataHolder = null;
        int fieldSet = 0;
        int fieldSet2 = 0;

        int size = SafeParcelReader.validateObjectHeader(parcel);
        while (parcel.dataPosition() < size) {
            int fieldHead = parcel.readInt();
            // For instance, a head of 0x00180003 reaches case 3 with 24 payload bytes.
            switch (65535 & fieldHead) {
                case 1:
                    fieldSet = SafeParcelReader.readInt(parcel, fieldHead);
                    break;

                case 2:
                    fieldSet2 = SafeParcelReader.readInt(parcel, fieldHead);
                    break;

                case 3:
                    presetDataHolder = SafeParcelReader.createParcelable(parcel, fieldHead, zzao.CREATOR);
                    break;

                default:
                    // Skipped fields are dropped, so they are lost if the object is written again.
                    SafeParcelReader.skipUnknownField(parcel, fieldHead);
                    break;
            }
        }
        String valueOf = String.valueOf("Overread allowed size end=");
        if (parcel.dataPosition() != size) {
            throw new SafeParcelReader.ParseException(valueOf.length() != 0 ? valueOf.concat(String.valueOf(size)) : new String(valueOf), parcel);
        }
        // A missing nested field reaches the constructor as null.
        return new zzbn(fieldSet, fieldSet2, presetDataHolder);
    }

    @Override
    public Object[] newArray(int size) {
        return new zzbn[size];
    }
}
