/*
 * Writes and reads back an object of two ints and a list of zzcc elements as SafeParcel fields 1
 * to 3. The list is written as one typed-list field and rebuilt through zzcc.CREATOR, while the
 * ints travel as plain tagged fields. The reader stops at the object's declared end.
 */
package app.wearable.data.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.wearable.internal.zzbl;
import com.google.android.gms.wearable.internal.zzcc;

import java.util.ArrayList;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/**
 * Parcelable data object creator for a bundle of two integer fields and a list of zzcc objects
 */
public class ListParcelCreator implements Parcelable.Creator {
    public static void writeToParcel(zzbl object, Parcel dest) {
        int version = SafeParcelWriter.beginObjectHeader(dest);
        SafeParcelWriter.writeInt(dest, 1, object.b);
        SafeParcelWriter.writeInt(dest, 2, object.c);
        // A typed list stores its element count before the elements, and writeNull false drops the
        // whole field when the list is null.
        SafeParcelWriter.writeTypedList(dest, 3, object.d_4, false);
        SafeParcelWriter.finishObjectHeader(dest, version);
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        // Stays null if field 3 is absent, so the constructor can receive a null list rather than
        // an empty one.
        ArrayList objectList = null;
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
                    // createTypedList returns an ArrayList built with zzcc.CREATOR, bounded by
                    // this field's size.
                    objectList = SafeParcelReader.createTypedList(parcel, fieldHead, zzcc.CREATOR);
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
        return new zzbl(fieldSet, fieldSet2, objectList);
    }

    @Override
    public Object[] newArray(int size) {
        return new zzbl[size];
    }
}
