package fitness.request.parcel;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.fitness.request.zzbo;

import d.e.b.a.p.i.a.a_2;
import d.e.b.a.p.i.a.b_2;
import util.text.MessageFormatter;

/**
 * Reads and writes zzbo as numbered fields: 2 sessionId from Z1(), 3 binder from Y1(), 1000
 * version from a2(). Ids on the write and read sides must stay equal.
 */
public class ParcelRequestCreator implements Parcelable.Creator {

    public static void write(zzbo request, Parcel parcel) {
        int size = b_2.a(parcel);

        b_2.a(parcel, 2, request.Z1(), false);
        b_2.a(parcel, 3, request.Y1(), false);
        b_2.b(parcel, 1000, request.a2());

        b_2.b(parcel, size);
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        int version = 0;
        String sessionId = null;
        int size = a_2.a(parcel);
        IBinder binder = null;
        while (parcel.dataPosition() < size) {
            int next = parcel.readInt();
            // Only the low 16 bits choose the field, e.g. 0x00180002 & 0xFFFF = 2. Absent fields
            // keep 0 or null.
            switch (65535 & next) {
                case 2:
                    sessionId = a_2.s(parcel, next);
                    break;
                case 3:
                    binder = a_2.t(parcel, next);
                    break;
                case 1000:
                    version = a_2.j(parcel, next);
                    break;
                default:
                    a_2.f(parcel, next);
                    break;
            }
        }
        // The loop exits at or past size, so this fails only when reading ran beyond size, which
        // throws instead of returning.
        if (parcel.dataPosition() == size) {
            return new zzbo(version, sessionId, binder);
        }
        throw new a_2.a_3(MessageFormatter.concat(37, "Overread allowed size end=", size), parcel);
    }

    @Override
    public Object[] newArray(int i) {
        return new zzbo[i];
    }
}
