/*
 * Serializes zzae as two int fields, ids 1 and 2, in the SafeParcel format and rebuilds it from a
 * parcel. The reader dispatches each field header until the end position returned by
 * validateObjectHeader, and the writer must use the same ids so each value comes back in the same
 * constructor argument.
 */
package app.wearable.data.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.wearable.internal.zzae;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import app.util.text.format.MessageFormatter;

/**
 * Creador de parcelables para zzae.
 */
public class ServiceInfoCreator implements Parcelable.Creator {

    public ServiceInfoCreator() {
    }

    @Override
    public Object[] newArray(int length) {
        return new zzae[length];
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        int size = SafeParcelReader.validateObjectHeader(parcel);
        int versionCode = 0;
        int value = 0;

        // The loop is bounded by the object's absolute end position, so later data in the parcel
        // is left alone.
        while(parcel.dataPosition() < size) {
            int header = parcel.readInt();
            // Only the header's low 16 bits pick the case; 0x00040002 masks to 2 and sets value.
            switch(65535 & header) {
                case 1:
                    versionCode = SafeParcelReader.readInt(parcel, header);
                    break;
                case 2:
                    value = SafeParcelReader.readInt(parcel, header);
                    break;
                default:
                    // Unknown ids are skipped, and an absent id 2 leaves value at 0.
                    SafeParcelReader.skipUnknownField(parcel, header);

            }
        }

        // Overshooting size shows a field read past the length the object header declared.
        if(parcel.dataPosition() != size) {
            throw new SafeParcelReader.ParseException(MessageFormatter.format(37, "Overread allowed size end=", size), parcel);
        } else {
            return new zzae(versionCode, value);
        }
    }

    public static void writeToParcel(zzae info, Parcel parcel) {
        // This position must be closed by finishObjectHeader after both ints so the reader gets
        // the right size.
        int header = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeInt(parcel, 1, info.b);
        SafeParcelWriter.writeInt(parcel, 2, info.c);
        SafeParcelWriter.finishObjectHeader(parcel, header);
    }
}
