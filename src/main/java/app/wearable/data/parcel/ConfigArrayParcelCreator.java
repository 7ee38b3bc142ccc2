package app.wearable.data.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.wearable.ConnectionConfiguration;
import com.google.android.gms.wearable.internal.zzbj;

import app.lib.play.services.common.parcel.io.ParcelReader;
import app.lib.play.services.common.parcel.io.ParcelWriter;

/**
 * Parcelable data object creator for a bundle of two integer fields and an array of connection configuration objects
 */
public class ConfigArrayParcelCreator implements Parcelable.Creator {
    /**
     * flags is passed only for the array in field 3; ids 1 to 3 must match the reader.
     */
    public static void writeToParcel(zzbj object, Parcel dest, int flags) {
        // Kept for finishObjectHeader to fill in the length.
        int version = ParcelWriter.beginObjectHeader(dest);
        ParcelWriter.writeInt(dest, 1, object.b);
        ParcelWriter.writeInt(dest, 2, object.c);
        ParcelWriter.writeParcelableArray(dest, 3, object.d_4, flags, false);
        ParcelWriter.finishObjectHeader(dest, version);
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        ConnectionConfiguration[] configurations = null;
        int fieldSet = 0;
        int fieldSet2 = 0;

        int size = ParcelReader.readHeader(parcel);
        while (parcel.dataPosition() < size) {
            int fieldHead = parcel.readInt();
            switch (65535 & fieldHead) {
                case 1:
                    fieldSet = ParcelReader.readInt(parcel, fieldHead);
                    break;

                case 2:
                    fieldSet2 = ParcelReader.readInt(parcel, fieldHead);
                    break;

                case 3:
                    // Elements are built with ConnectionConfiguration.CREATOR; an absent field 3
                    // leaves the array null rather than empty.
                    configurations = (ConnectionConfiguration[]) ParcelReader.readParcelableArray(parcel, fieldHead, ConnectionConfiguration.CREATOR);
                    break;

                default:
                    // Skipping unknown ids keeps longer parcels readable.
                    ParcelReader.skipUnknownField(parcel, fieldHead);
                    break;
            }
        }
        String valueOf = String.valueOf("Overread allowed size end=");
        // Throws if reading ran past the end the header gave, e.g. "Overread allowed size
        // end=120".
        if (parcel.dataPosition() != size) {
            throw new ParcelReader.ParcelReadException(valueOf.length() != 0 ? valueOf.concat(String.valueOf(size)) : new String(valueOf), parcel);
        }
        return new zzbj(fieldSet, fieldSet2, configurations);
    }

    @Override
    public Object[] newArray(int size) {
        return new zzbj[size];
    }
}
