/*
 * Converts zzg objects to and from the SafeParcel format. The Status goes under id 1, a typed list
 * of zzd elements under id 2, and an int under id 1000. createFromParcel collects those fields by
 * id and then builds a zzg, with absent fields left null or 0.
 */
package fitness.result.creators;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.fitness.result.zzd;
import com.google.android.gms.fitness.result.zzg;

import java.util.ArrayList;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import app.util.text.format.MessageFormatter;

public class StatusListResultCreator implements Parcelable.Creator {
    public static void write(zzg result, Parcel parcel, int flags) {
        int size = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeParcelable(parcel, 1, result.getStatus(), flags, false);
        // writeTypedList calls each element's own writeToParcel. The reader must therefore decode
        // the list with zzd.CREATOR to stay in step.
        SafeParcelWriter.writeTypedList(parcel, 2, result.Z1(), false);
        SafeParcelWriter.writeInt(parcel, 1000, result.Y1());
        SafeParcelWriter.finishObjectHeader(parcel, size);
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        int size = SafeParcelReader.validateObjectHeader(parcel);
        int version = 0;
        ArrayList list = null;
        Status status = null;
        while (parcel.dataPosition() < size) {
            int next = parcel.readInt();
            // The char cast yields the field id from the low 16 bits, just as the masked form
            // elsewhere does. An id of 1000 fits well within that range.
            switch ((char) next) {
                case 1:
                    status = (Status) SafeParcelReader.createParcelable(parcel, next, Status.CREATOR);
                    break;
                case 2:
                    // Each element is rebuilt by zzd.CREATOR, the same zzd type whose fields
                    // SourceWindowResultCreator writes.
                    list = SafeParcelReader.createTypedList(parcel, next, zzd.CREATOR);
                    break;
                case 1000:
                    version = SafeParcelReader.readInt(parcel, next);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, next);
            }
        }
        // The int, the Status and the list go to the constructor in that order. Stopping past the
        // end offset instead raises a ParseException that names the end value.
        if (parcel.dataPosition() == size) {
            return new zzg(version, status, list);
        }
        throw new SafeParcelReader.ParseException(MessageFormatter.concat(37, "Overread allowed size end=", size), parcel);
    }


    @Override
    public Object[] newArray(int size) {
        return new zzg[size];
    }
}
