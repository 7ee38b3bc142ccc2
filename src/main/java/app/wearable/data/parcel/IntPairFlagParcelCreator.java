package app.wearable.data.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.wearable.internal.zzbg;

import app.lib.play.services.common.parcel.io.ParcelReader;
import app.lib.play.services.common.parcel.io.ParcelWriter;

/**
 * Parcelable data object creator for a bundle of two integer fields and a flag
 */
public class IntPairFlagParcelCreator implements Parcelable.Creator {
    /**
     * Ids 1 to 3 must agree with the reader's cases; both methods change together.
     */
    public static void writeToParcel(zzbg object, Parcel dest) {
        // Start position for finishObjectHeader, which fills in the length.
        int version = ParcelWriter.beginObjectHeader(dest);
        ParcelWriter.writeInt(dest, 1, object.b);
        ParcelWriter.writeInt(dest, 2, object.c);
        ParcelWriter.writeBoolean(dest, 3, object.d_4);
        ParcelWriter.finishObjectHeader(dest, version);
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        boolean booleanValue = false;
        int fieldSet = 0;
        int fieldSet2 = 0;

        int size = ParcelReader.readHeader(parcel);
        while (parcel.dataPosition() < size) {
            int fieldHead = parcel.readInt();
            // The field id is the header masked to 16 bits; 0x00040003 selects the flag.
            switch (65535 & fieldHead) {
                case 1:
                    fieldSet = ParcelReader.readInt(parcel, fieldHead);
                    break;

                case 2:
                    fieldSet2 = ParcelReader.readInt(parcel, fieldHead);
                    break;

                case 3:
                    booleanValue = ParcelReader.readBoolean(parcel, fieldHead);
                    break;

                default:
                    // Unknown ids are skipped; absent fields leave 0, 0 and false.
                    ParcelReader.skipUnknownField(parcel, fieldHead);
                    break;
            }
        }
        String valueOf = String.valueOf("Overread allowed size end=");
        // A read that overran the header's end throws, naming that end.
        if (parcel.dataPosition() != size) {
            throw new ParcelReader.ParcelReadException(valueOf.length() != 0 ? valueOf.concat(String.valueOf(size)) : new String(valueOf), parcel);
        }
        return new zzbg(fieldSet, fieldSet2, booleanValue);
    }

    @Override
    public Object[] newArray(int size) {
        return new zzbg[size];
    }
}
