/*
 * Serializes and rebuilds a zzauw, which holds a binder and an int, in the SafeParcel format.
 * writeBinderToParcel writes binder.Y1() as field 1 and b as field 1000 inside an object header.
 * createFromParcel reads fields by id until the header's end, so field order in the stream does
 * not matter and unknown ids are skipped.
 */
package app.tracking;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.zzauw;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import app.util.text.format.MessageFormatter;

public class BinderParcelCreator implements Parcelable.Creator {
    public static void writeBinderToParcel(zzauw binder, Parcel out) {
        int header = SafeParcelWriter.beginObjectHeader(out);
        SafeParcelWriter.writeIBinder(out, 1, binder.Y1(), false);
        SafeParcelWriter.writeInt(out, 1000, binder.b);
        SafeParcelWriter.finishObjectHeader(out, header);
    }

    @Override
    public Object createFromParcel(Parcel out) {
        int end = SafeParcelReader.validateObjectHeader(out);
        int version = 0;
        IBinder binder = null;
        while (out.dataPosition() < end) {
            int header = out.readInt();
            // The low 16 bits of each field header hold the field id, and the upper bits carry
            // size information used by the reader helpers.
            switch ('\uffff' & header) {
                case 1:
                    binder = SafeParcelReader.readIBinder(out, header);
                    break;
                case 1000:
                    version = SafeParcelReader.readInt(out, header);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(out, header);
                    break;
            }
        }
        if (out.dataPosition() == end) {
            return new zzauw(version, binder);
        }
        throw new SafeParcelReader.ParseException(MessageFormatter.concat(37, "Overread allowed size end=", end), out);
    }

    @Override
    public Object[] newArray(int i) {
        return new zzauw[i];
    }
}
