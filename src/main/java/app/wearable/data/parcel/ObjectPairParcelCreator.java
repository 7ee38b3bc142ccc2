/*
 * Writes and reads back an object of two ints and one nested zzcc as SafeParcel fields 1 to 3. The
 * nested value sits inside its own size-prefixed field, so the outer loop resumes at the next
 * header once zzcc.CREATOR has read it.
 */
package app.wearable.data.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.wearable.internal.zzbr;
import com.google.android.gms.wearable.internal.zzcc;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/**
 * Parcelable data object creator for a bundle of two integer fields and a single zzcc object
 */
public class ObjectPairParcelCreator implements Parcelable.Creator {
    public static void writeToParcel(zzbr object, Parcel dest, int flags) {
        int version = SafeParcelWriter.beginObjectHeader(dest);
        SafeParcelWriter.writeInt(dest, 1, object.b);
        SafeParcelWriter.writeInt(dest, 2, object.c);
        // The flags go on to the nested writeToParcel, and a null value writes no field 3 because
        // writeNull is false.
        SafeParcelWriter.writeParcelable(dest, 3, object.d_4, flags, false);
        SafeParcelWriter.finishObjectHeader(dest, version);
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        // Null, 0 and 0 are the results for fields that never appear.
        zzcc presetDataHolder = null;
        int fieldSet = 0;
        int fieldSet2 = 0;

        int size = SafeParcelReader.validateObjectHeader(parcel);
        while (parcel.dataPosition() < size) {
            int fieldHead = parcel.readInt();
            switch (65535 & fieldHead) {
                case 1:
                    fieldSet = SafeParcelReader.readInt(parcel, fieldHead);
                    break;

                case 2:
                    fieldSet2 = SafeParcelReader.readInt(parcel, fieldHead);
                    break;

                case 3:
                    // After the nested read, the position is set to the field's end, so leftover
                    // bytes inside the field do not shift later fields.
                    presetDataHolder = SafeParcelReader.createParcelable(parcel, fieldHead, zzcc.CREATOR);
                    break;

                default:
                    SafeParcelReader.skipUnknownField(parcel, fieldHead);
                    break;
            }
        }
        String valueOf = String.valueOf("Overread allowed size end=");
        // A mismatch here means the last field ran past the object's recorded end.
        if (parcel.dataPosition() != size) {
            throw new SafeParcelReader.ParseException(valueOf.length() != 0 ? valueOf.concat(String.valueOf(size)) : new String(valueOf), parcel);
        }
        return new zzbr(fieldSet, fieldSet2, presetDataHolder);
    }

    @Override
    public Object[] newArray(int size) {
        return new zzbr[size];
    }
}
