package fitness.result.creators;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.fitness.result.zzd;
import com.google.android.gms.fitness.result.zzg;

import java.util.ArrayList;

import d.e.b.a.p.i.a.a_2;
import d.e.b.a.p.i.a.b_2;
import util.text.MessageFormatter;

/**
 * Reads and writes zzg: field 1 Status, 2 list of zzd, 1000 version. Each element is read with
 * zzd's creator.
 */
public class StatusListResultCreator implements Parcelable.Creator {
    public static void write(zzg result, Parcel parcel, int flags) {
        int size = b_2.a(parcel);
        b_2.a(parcel, 1, result.getStatus(), flags, false);
        b_2.c(parcel, 2, result.Z1(), false);
        b_2.b(parcel, 1000, result.Y1());
        b_2.b(parcel, size);
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        int size = a_2.a(parcel);
        int version = 0;
        ArrayList list = null;
        Status status = null;
        while (parcel.dataPosition() < size) {
            int next = parcel.readInt();
            // (char) keeps the low 16 bits, matching 65535 & next. default is last, so leaving out
            // break causes no fall-through.
            switch ((char) next) {
                case 1:
                    status = (Status) a_2.a(parcel, next, Status.CREATOR);
                    break;
                case 2:
                    list = a_2.c(parcel, next, zzd.CREATOR);
                    break;
                case 1000:
                    version = a_2.j(parcel, next);
                    break;
                default:
                    a_2.f(parcel, next);
            }
        }
        // Position past size throws rather than returning.
        if (parcel.dataPosition() == size) {
            return new zzg(version, status, list);
        }
        throw new a_2.a_3(MessageFormatter.concat(37, "Overread allowed size end=", size), parcel);
    }


    @Override
    public Object[] newArray(int size) {
        return new zzg[size];
    }
}
