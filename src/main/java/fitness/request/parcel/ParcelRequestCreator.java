/*
 * Serializes zzbo objects as a SafeParcel object holding a String under id 2, a binder under id 3
 * and an int under id 1000. createFromParcel reverses that mapping by field id and then builds a
 * new zzbo. Fields missing from the parcel stay null or 0, and extra ids are skipped. This lets
 * the reader accept parcels from a writer that adds or drops fields.
 */
package fitness.request.parcel;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.fitness.request.zzbo;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import app.util.text.format.MessageFormatter;

public class ParcelRequestCreator implements Parcelable.Creator {

    /**
     * With writeNull set to false, a null string or binder writes no field at all. Id 1 is never
     * written here.
     */
    public static void write(zzbo request, Parcel parcel) {
        int size = SafeParcelWriter.beginObjectHeader(parcel);

        SafeParcelWriter.writeString(parcel, 2, request.Z1(), false);
        SafeParcelWriter.writeIBinder(parcel, 3, request.Y1(), false);
        SafeParcelWriter.writeInt(parcel, 1000, request.a2());

        SafeParcelWriter.finishObjectHeader(parcel, size);
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        int version = 0;
        String sessionId = null;
        int size = SafeParcelReader.validateObjectHeader(parcel);
        IBinder binder = null;
        while (parcel.dataPosition() < size) {
            int next = parcel.readInt();
            // Masking with 65535 strips the length half of the header. Each case must consume
            // exactly that field's bytes, which the SafeParcelReader helpers do by reading the
            // length from the same header.
            switch (65535 & next) {
                case 2:
                    sessionId = SafeParcelReader.createString(parcel, next);
                    break;
                case 3:
                    binder = SafeParcelReader.readIBinder(parcel, next);
                    break;
                case 1000:
                    version = SafeParcelReader.readInt(parcel, next);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, next);
                    break;
            }
        }
        // Reaching the end offset exactly is the only accepted outcome. Ending past it means the
        // last field claimed more bytes than the object holds, so a ParseException carrying the
        // parcel is thrown instead.
        if (parcel.dataPosition() == size) {
            return new zzbo(version, sessionId, binder);
        }
        throw new SafeParcelReader.ParseException(MessageFormatter.concat(37, "Overread allowed size end=", size), parcel);
    }

    @Override
    public Object[] newArray(int i) {
        return new zzbo[i];
    }
}
