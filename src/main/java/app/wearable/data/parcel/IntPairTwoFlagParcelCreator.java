/*
 * Writes and reads back an object of two ints and two booleans as SafeParcel fields 1 to 4. The
 * reader fills locals as the tagged fields arrive, then hands them to the four-argument
 * constructor.
 */
package app.wearable.data.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.wearable.internal.zzbe;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/**
 * Parcelable data object creator for a bundle of two integer fields and two flags
 */
public class IntPairTwoFlagParcelCreator implements Parcelable.Creator {
    public static void writeToParcel(zzbe object, Parcel dest) {
        int version = SafeParcelWriter.beginObjectHeader(dest);
        SafeParcelWriter.writeInt(dest, 1, object.b);
        SafeParcelWriter.writeInt(dest, 2, object.c);
        SafeParcelWriter.writeBoolean(dest, 3, object.d_4);
        // The two booleans are kept apart only by ids 3 and 4, so swapping the ids here swaps the
        // values after a round trip.
        SafeParcelWriter.writeBoolean(dest, 4, object.e);
        SafeParcelWriter.finishObjectHeader(dest, version);
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        int fieldSet = 0;
        int fieldSet2 = 0;

        int size = SafeParcelReader.validateObjectHeader(parcel);
        // Both booleans default to false when their field is missing.
        boolean booleanValue = false;
        boolean booleanValue2 = false;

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
                    // Field 3 fills booleanValue2, and field 4 fills booleanValue.
                    booleanValue2 = SafeParcelReader.readBoolean(parcel, fieldHead);
                    break;

                case 4:
                    booleanValue = SafeParcelReader.readBoolean(parcel, fieldHead);
                    break;

                default:
                    SafeParcelReader.skipUnknownField(parcel, fieldHead);
                    break;
            }
        }
        String valueOf = String.valueOf("Overread allowed size end=");
        if (parcel.dataPosition() != size) {
            throw new SafeParcelReader.ParseException(valueOf.length() != 0 ? valueOf.concat(String.valueOf(size)) : new String(valueOf), parcel);
        }
        // Passing booleanValue2 first means the constructor receives field 3's value before field
        // 4's.
        return new zzbe(fieldSet, fieldSet2, booleanValue2, booleanValue);
    }

    @Override
    public Object[] newArray(int size) {
        return new zzbe[size];
    }
}
