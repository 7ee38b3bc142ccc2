/*
 * Writes and reads back an object of two ints and a ConnectionConfiguration array in the
 * SafeParcel field-tagged format. writeToParcel tags each value with ids 1 to 3 inside a
 * length-prefixed header. createFromParcel reads tagged fields until the header's end position and
 * passes them to the three-argument constructor, so the ids on both sides must stay in step.
 */
package app.wearable.data.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.wearable.ConnectionConfiguration;
import com.google.android.gms.wearable.internal.zzbj;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/**
 * Parcelable data object creator for a bundle of two integer fields and an array of connection configuration objects
 */
public class ConfigArrayParcelCreator implements Parcelable.Creator {
    public static void writeToParcel(zzbj object, Parcel dest, int flags) {
        int version = SafeParcelWriter.beginObjectHeader(dest);
        SafeParcelWriter.writeInt(dest, 1, object.b);
        SafeParcelWriter.writeInt(dest, 2, object.c);
        // With writeNull false, a null array writes no field 3, and the reader then keeps
        // configurations null.
        SafeParcelWriter.writeTypedArray(dest, 3, object.d_4, flags, false);
        SafeParcelWriter.finishObjectHeader(dest, version);
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        ConnectionConfiguration[] configurations = null;
        int fieldSet = 0;
        int fieldSet2 = 0;

        int size = SafeParcelReader.validateObjectHeader(parcel);
        while (parcel.dataPosition() < size) {
            int fieldHead = parcel.readInt();
            // The low 16 bits are the field id: a head of 0x00080003 selects case 3, and the high
            // half gives the payload size.
            switch (65535 & fieldHead) {
                case 1:
                    fieldSet = SafeParcelReader.readInt(parcel, fieldHead);
                    break;

                case 2:
                    fieldSet2 = SafeParcelReader.readInt(parcel, fieldHead);
                    break;

                case 3:
                    configurations = SafeParcelReader.createTypedArray(parcel, fieldHead, ConnectionConfiguration.CREATOR);
                    break;

                default:
                    SafeParcelReader.skipUnknownField(parcel, fieldHead);
                    break;
            }
        }
        String valueOf = String.valueOf("Overread allowed size end=");
        // Ending anywhere but the header's end means some field size disagreed with the object
        // length, so parsing fails.
        if (parcel.dataPosition() != size) {
            throw new SafeParcelReader.ParseException(valueOf.length() != 0 ? valueOf.concat(String.valueOf(size)) : new String(valueOf), parcel);
        }
        return new zzbj(fieldSet, fieldSet2, configurations);
    }

    @Override
    public Object[] newArray(int size) {
        return new zzbj[size];
    }
}
