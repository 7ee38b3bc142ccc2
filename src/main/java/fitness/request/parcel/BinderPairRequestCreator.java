package fitness.request.parcel;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.fitness.request.zzbs;

import d.e.b.a.p.i.a.a_2;
import d.e.b.a.p.i.a.b_2;
import util.text.MessageFormatter;

/**
 * Reads and writes zzbs: field 1 binder from Y1(), field 2 binder from a2(), 1000 version from
 * Z1().
 */
public class BinderPairRequestCreator implements Parcelable.Creator {
    public static void write(zzbs request, Parcel parcel) {
        int size = b_2.a(parcel);
        b_2.a(parcel, 1, request.Y1(), false);
        b_2.a(parcel, 2, request.a2(), false);
        b_2.b(parcel, 1000, request.Z1());
        b_2.b(parcel, size);
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        IBinder binder = null;
        int version = 0;
        int size = a_2.a(parcel);
        IBinder binder2 = null;
        while (parcel.dataPosition() < size) {
            int next = parcel.readInt();
            switch (65535 & next) {
                case 1:
                    // binder2 holds field 1 and binder holds field 2. The constructor takes
                    // binder2 first, so swapping these names would swap the two binders.
                    binder2 = a_2.t(parcel, next);
                    break;
                case 2:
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
        // Ending past size throws instead of returning.
        if (parcel.dataPosition() == size) {
            return new zzbs(version, binder2, binder);
        }
        throw new a_2.a_3(MessageFormatter.concat(37, "Overread allowed size end=", size), parcel);
    }

    @Override
    public Object[] newArray(int i) {
        return new zzbs[i];
    }
}
