/*
 * Serializes zzaa as two int fields, ids 1 and 2, in the SafeParcel format and rebuilds it from a
 * parcel. createFromParcel dispatches each field header until the end position from
 * validateObjectHeader, and writeToParcel must use the same ids so each value reaches the same
 * constructor slot.
 */
package app.wearable.data.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.wearable.internal.zzaa;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import app.util.text.format.MessageFormatter;

/**
 * Creador de parcelables para zzaa.
 */
public class VersionInfoCreator implements Parcelable.Creator {

    public VersionInfoCreator() {
    }

    @Override
    public Object[] newArray(int length) {
        return new zzaa[length];
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        int size = SafeParcelReader.validateObjectHeader(parcel);
        int versionCode = 0;
        int value = 0;

        // Headers are read until dataPosition reaches size, the end of this object rather than of
        // the whole parcel.
        while(parcel.dataPosition() < size) {
            int header = parcel.readInt();
            // The field id is the low 16 bits; a header of 0x00040001 masks to 1 and is read into
            // versionCode.
            switch(65535 & header) {
                case 1:
                    versionCode = SafeParcelReader.readInt(parcel, header);
                    break;
                case 2:
                    value = SafeParcelReader.readInt(parcel, header);
                    break;
                default:
                    // Ids other than 1 and 2 are skipped, so extra fields do not stop the parse.
                    SafeParcelReader.skipUnknownField(parcel, header);
            }
        }

        // A final position past size means a field overran the object's declared bounds, so the
        // parcel is rejected.
        if(parcel.dataPosition() != size) {
            throw new SafeParcelReader.ParseException(MessageFormatter.format(37, "Overread allowed size end=", size), parcel);
        } else {
            return new zzaa(versionCode, value);
        }
    }

    public static void writeToParcel(zzaa info, Parcel parcel) {
        // The position returned here is closed after the second int, so the written size covers
        // both fields.
        int header = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeInt(parcel, 1, info.b);
        SafeParcelWriter.writeInt(parcel, 2, info.c);
        SafeParcelWriter.finishObjectHeader(parcel, header);
    }
}
