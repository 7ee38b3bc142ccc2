/*
 * Writes and reads back an object of two ints and one ConnectionConfiguration in the SafeParcel
 * format. Each value carries a field id from 1 to 3, inside a header whose length is filled in
 * once all fields are written. Reading loops until that length is used up, so fields may come in
 * any order, but a repeated id keeps its last value.
 */
package app.wearable.data.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.wearable.ConnectionConfiguration;
import com.google.android.gms.wearable.internal.zzbh;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/**
 * Parcelable data object creator for a bundle of two integer fields and a connection configuration object
 */
public class ConfigParcelCreator implements Parcelable.Creator {
    public static void writeToParcel(zzbh object, Parcel dest, int flags) {
        // The returned position must go back to finishObjectHeader, which fills in the byte length
        // that validateObjectHeader later reads.
        int version = SafeParcelWriter.beginObjectHeader(dest);
        SafeParcelWriter.writeInt(dest, 1, object.b);
        SafeParcelWriter.writeInt(dest, 2, object.c);
        SafeParcelWriter.writeParcelable(dest, 3, object.d_4, flags, false);
        SafeParcelWriter.finishObjectHeader(dest, version);
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        ConnectionConfiguration configurationObject = null;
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
                    // The nested object is read through its own CREATOR, within the bounds of this
                    // field's size.
                    configurationObject = SafeParcelReader.createParcelable(parcel, fieldHead, ConnectionConfiguration.CREATOR);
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
        // Ids never seen keep their defaults: 0 for each int and null for the configuration.
        return new zzbh(fieldSet, fieldSet2, configurationObject);
    }

    @Override
    public Object[] newArray(int size) {
        return new zzbh[size];
    }
}
