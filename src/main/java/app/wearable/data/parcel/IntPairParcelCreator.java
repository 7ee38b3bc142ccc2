/*
 * Writes and reads back an object holding two ints as SafeParcel fields 1 and 2, each tagged with
 * its id inside a length-prefixed object header.
 */
package app.wearable.data.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.wearable.internal.zzy;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/**
 * Parcelable data object creator for a bundle of two integer fields
 */
public class IntPairParcelCreator implements Parcelable.Creator {
    public static void writeToParcel(zzy object, Parcel dest) {
        // beginObjectHeader leaves room for the length, and finishObjectHeader later writes the
        // number of bytes written since this position.
        int version = SafeParcelWriter.beginObjectHeader(dest);
        SafeParcelWriter.writeInt(dest, 1, object.b);
        SafeParcelWriter.writeInt(dest, 2, object.c);
        SafeParcelWriter.finishObjectHeader(dest, version);
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        int fieldSet = 0;
        int fieldSet2 = 0;

        int size = SafeParcelReader.validateObjectHeader(parcel);
        while (parcel.dataPosition() < size) {
            // Each field begins with one int header: for example, 0x00040002 is field 2 with a
            // 4-byte payload.
            int fieldHead = parcel.readInt();
            switch (65535 & fieldHead) {
                case 1:
                    fieldSet = SafeParcelReader.readInt(parcel, fieldHead);
                    break;

                case 2:
                    fieldSet2 = SafeParcelReader.readInt(parcel, fieldHead);
                    break;

                default:
                    // Skipping by the encoded size keeps the reader aligned on the next field
                    // header.
                    SafeParcelReader.skipUnknownField(parcel, fieldHead);
                    break;
            }
        }
        String valueOf = String.valueOf("Overread allowed size end=");
        // The loop can step past the end when a field size overruns the object, and that case
        // becomes a ParseException.
        if (parcel.dataPosition() != size) {
            throw new SafeParcelReader.ParseException(valueOf.length() != 0 ? valueOf.concat(String.valueOf(size)) : new String(valueOf), parcel);
        }
        return new zzy(fieldSet, fieldSet2);
    }

    @Override
    public Object[] newArray(int size) {
        return new zzy[size];
    }
}
