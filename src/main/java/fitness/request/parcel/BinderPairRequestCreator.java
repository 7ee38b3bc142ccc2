/*
 * Converts zzbs objects to and from the SafeParcel wire format. write places two binders under
 * field ids 1 and 2 and an int under id 1000 inside one length-prefixed object header.
 * createFromParcel walks the fields back in whatever order they arrive and then calls the zzbs
 * constructor. The two methods only have to agree on the ids, not on the order of the fields.
 */
package fitness.request.parcel;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.fitness.request.zzbs;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import app.util.text.format.MessageFormatter;

public class BinderPairRequestCreator implements Parcelable.Creator {
    /**
     * beginObjectHeader reserves the header and returns its start position, and finishObjectHeader
     * later writes the real length there. Passing false for writeNull means a null binder is left
     * out entirely, so the reader keeps its null default for that id.
     */
    public static void write(zzbs request, Parcel parcel) {
        int size = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeIBinder(parcel, 1, request.Y1(), false);
        SafeParcelWriter.writeIBinder(parcel, 2, request.a2(), false);
        SafeParcelWriter.writeInt(parcel, 1000, request.Z1());
        SafeParcelWriter.finishObjectHeader(parcel, size);
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        IBinder binder = null;
        int version = 0;
        int size = SafeParcelReader.validateObjectHeader(parcel);
        IBinder binder2 = null;
        while (parcel.dataPosition() < size) {
            int next = parcel.readInt();
            // The low 16 bits of each field header are the field id. For example, a header whose
            // low half is 0x0002 lands in case 2, and ids this reader does not know are skipped by
            // their encoded length.
            switch (65535 & next) {
                case 1:
                    binder2 = SafeParcelReader.readIBinder(parcel, next);
                    break;
                case 2:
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
        // validateObjectHeader returns the end offset of this object, not its length. The loop
        // stops only once the position reaches or passes that offset, so any position other than
        // equality means a field read ran past the object, and the parse is rejected.
        if (parcel.dataPosition() == size) {
            // The id-1 binder goes into the constructor ahead of the id-2 binder. If id 1000 never
            // appeared, its int is passed as 0.
            return new zzbs(version, binder2, binder);
        }
        throw new SafeParcelReader.ParseException(MessageFormatter.concat(37, "Overread allowed size end=", size), parcel);
    }

    @Override
    public Object[] newArray(int i) {
        return new zzbs[i];
    }
}
