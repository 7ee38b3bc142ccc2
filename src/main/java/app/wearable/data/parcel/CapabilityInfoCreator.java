/*
 * Serializes zzcm as two int fields, id 1 and id 2, in the SafeParcel format and rebuilds it from
 * a parcel. The reader loops over field headers until the end position given by
 * validateObjectHeader, and the writer must use the same ids so each value returns to the same
 * constructor slot.
 */
package app.wearable.data.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.wearable.internal.zzcm;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import app.util.text.format.MessageFormatter;

/**
 * Creador de parcelables para zzcm.
 */
public class CapabilityInfoCreator implements Parcelable.Creator {

    public CapabilityInfoCreator() {
    }

    @Override
    public Object[] newArray(int length) {
        return new zzcm[length];
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        int size = SafeParcelReader.validateObjectHeader(parcel);
        int versionCode = 0;
        int value = 0;

        // The loop stops when dataPosition reaches size, the absolute end of this object, not
        // after a fixed number of fields.
        while(parcel.dataPosition() < size) {
            int header = parcel.readInt();
            switch(65535 & header) {
                case 1:
                    versionCode = SafeParcelReader.readInt(parcel, header);
                    break;
                case 2:
                    // Goes to the second constructor argument; if id 2 is absent it stays 0.
                    value = SafeParcelReader.readInt(parcel, header);
                    break;
                default:
                    // Unrecognised ids are passed over so newer data with extra fields is still
                    // accepted.
                    SafeParcelReader.skipUnknownField(parcel, header);

            }
        }

        // Finishing beyond size shows a field overran the length the header declared, so the
        // parcel is rejected.
        if(parcel.dataPosition() != size) {
            throw new SafeParcelReader.ParseException(MessageFormatter.format(37, "Overread allowed size end=", size), parcel);
        } else {
            return new zzcm(versionCode, value);
        }
    }

    public static void writeToParcel(zzcm info, Parcel parcel) {
        // finishObjectHeader needs this position to write back the object's size once both ints
        // are written.
        int header = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeInt(parcel, 1, info.b);
        SafeParcelWriter.writeInt(parcel, 2, info.c);
        SafeParcelWriter.finishObjectHeader(parcel, header);
    }
}
