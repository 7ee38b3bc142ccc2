/*
 * Writes and reads back an object of one int and three strings as SafeParcel fields 1 to 4. The
 * writer takes the strings from accessor methods. The reader rebuilds them by id and passes them
 * to the four-argument constructor in id order.
 */
package app.wearable.data.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.wearable.internal.zzu;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/**
 * Parcelable data object creator for a bundle of an integer field and three strings
 */
public class TripleStringParcelCreator implements Parcelable.Creator {
    public static void writeToParcel(zzu object, Parcel dest) {
        int version = SafeParcelWriter.beginObjectHeader(dest);
        SafeParcelWriter.writeInt(dest, 1, object.b);
        // With writeNull false, a null string writes no field, and the reader then leaves that
        // string null.
        SafeParcelWriter.writeString(dest, 2, object.a2(), false);
        // The accessor order a2, Y1, Z1 pairs with str1, str2, str3 on reading, so a round trip
        // keeps each string in its position.
        SafeParcelWriter.writeString(dest, 3, object.Y1(), false);
        SafeParcelWriter.writeString(dest, 4, object.Z1(), false);
        SafeParcelWriter.finishObjectHeader(dest, version);
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        String str1 = null;
        String str2 = null;
        String str3 = null;
        int fieldSet = 0;

        int size = SafeParcelReader.validateObjectHeader(parcel);
        while (parcel.dataPosition() < size) {
            int fieldHead = parcel.readInt();
            switch (65535 & fieldHead) {
                case 1:
                    fieldSet = SafeParcelReader.readInt(parcel, fieldHead);
                    break;

                case 2:
                    // createString reads the string payload within this field's size.
                    str1 = SafeParcelReader.createString(parcel, fieldHead);
                    break;

                case 3:
                    str2 = SafeParcelReader.createString(parcel, fieldHead);
                    break;

                case 4:
                    str3 = SafeParcelReader.createString(parcel, fieldHead);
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
        // Strings absent from the parcel arrive as null, and the int as 0.
        return new zzu(fieldSet, str1, str2, str3);
    }

    @Override
    public Object[] newArray(int size) {
        return new zzu[size];
    }
}
