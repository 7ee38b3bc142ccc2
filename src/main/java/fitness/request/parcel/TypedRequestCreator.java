/*
 * Writes and reads zzbq objects in the SafeParcel format. Id 1 holds a nested DataType, id 2 a
 * nested DataSource, id 3 a binder and id 1000 an int. Nested objects are written through
 * writeParcelable with the caller's flags and read back through each type's own CREATOR. Both
 * nested readers therefore advance the same parcel position that this loop checks against the
 * object's end offset.
 */
package fitness.request.parcel;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.fitness.data.DataSource;
import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.fitness.request.zzbq;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import app.util.text.format.MessageFormatter;

public class TypedRequestCreator implements Parcelable.Creator {
    /**
     * The flags argument is forwarded unchanged to the nested writeToParcel calls. The a2() value
     * goes to id 1 and the Z1() value to id 2, which is the order the reader expects for DataType
     * and DataSource.
     */
    public static void write(zzbq request, Parcel parcel, int flags) {
        int size = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeParcelable(parcel, 1, request.a2(), flags, false);
        SafeParcelWriter.writeParcelable(parcel, 2, request.Z1(), flags, false);
        SafeParcelWriter.writeIBinder(parcel, 3, request.Y1(), false);
        SafeParcelWriter.writeInt(parcel, 1000, request.b2());
        SafeParcelWriter.finishObjectHeader(parcel, size);
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        DataType dataType = null;
        int version = 0;
        DataSource dataSource = null;
        IBinder binder = null;
        int size = SafeParcelReader.validateObjectHeader(parcel);
        while (parcel.dataPosition() < size) {
            int next = parcel.readInt();
            Parcelable.Creator creator;
            // Only the low 16 bits select a case. A DataType field therefore arrives as id 1 no
            // matter how large its length half is, and the cast after createParcelable relies on
            // the id-to-creator pairing matching write.
            switch (65535 & next) {
                case 1:
                    creator = DataType.CREATOR;
                    dataType = (DataType) SafeParcelReader.createParcelable(parcel, next, creator);
                    break;
                case 2:
                    creator = DataSource.CREATOR;
                    dataSource = (DataSource) SafeParcelReader.createParcelable(parcel, next, creator);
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
        if (parcel.dataPosition() == size) {
            // The constructor takes the int first, then the DataType, DataSource and binder, which
            // differs from the order of the ids on the wire.
            return new zzbq(version, dataType, dataSource, binder);
        }
        throw new SafeParcelReader.ParseException(MessageFormatter.concat(37, "Overread allowed size end=", size), parcel);
    }

    @Override
    public Object[] newArray(int i) {
        return new zzbq[i];
    }
}
