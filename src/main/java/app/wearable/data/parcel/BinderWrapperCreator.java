/*
 * Converts zzck objects to and from the SafeParcel format, with an int under id 1 and an IBinder
 * under id 2. createFromParcel reads fields by id up to the end position from the object header.
 * writeToParcel writes the same two ids inside a begin/finish header pair, so both sides must
 * agree on the numbering.
 */
package app.wearable.data.parcel;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.wearable.internal.zzck;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import app.util.text.format.MessageFormatter;

/**
 * Creador de parcelables para el binder wrapper.
 */
public class BinderWrapperCreator implements Parcelable.Creator {

    public BinderWrapperCreator() {
    }

    @Override
    public Object[] newArray(int length) {
        return new zzck[length];
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        int size = SafeParcelReader.validateObjectHeader(parcel);
        int versionCode = 0;
        IBinder binder = null;

        // Fields may arrive in any order; each header is read first and dispatched on the id held
        // in its low 16 bits.
        while(parcel.dataPosition() < size) {
            int header = parcel.readInt();
            switch(65535 & header) {
                case 1:
                    versionCode = SafeParcelReader.readInt(parcel, header);
                    break;
                case 2:
                    binder = SafeParcelReader.readIBinder(parcel, header);
                    break;
                default:
                    // Unknown ids are skipped so data with extra fields still parses; a missing
                    // field leaves binder null and versionCode 0.
                    SafeParcelReader.skipUnknownField(parcel, header);

            }
        }

        // A position past size means some field was read beyond the bounds the object header
        // allowed.
        if(parcel.dataPosition() != size) {
            throw new SafeParcelReader.ParseException(MessageFormatter.format(37, "Overread allowed size end=", size), parcel);
        } else {
            return new zzck(versionCode, binder);
        }
    }

    public static void writeToParcel(zzck wrapper, Parcel parcel) {
        int header = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeInt(parcel, 1, wrapper.b);
        // A null binder with false writes no field, which the reader then leaves as null.
        SafeParcelWriter.writeIBinder(parcel, 2, wrapper.Y1(), false);
        SafeParcelWriter.finishObjectHeader(parcel, header);
    }
}
