package fitness.request.parcel;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.fitness.data.DataSource;
import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.fitness.request.zzbq;

import d.e.b.a.p.i.a.a_2;
import d.e.b.a.p.i.a.b_2;
import util.text.MessageFormatter;

/**
 * Reads and writes zzbq: field 1 DataType from a2(), 2 DataSource from Z1(), 3 binder from Y1(),
 * 1000 version from b2(). Getter names do not follow field order, so check them when adding
 * fields.
 */
public class TypedRequestCreator implements Parcelable.Creator {
    public static void write(zzbq request, Parcel parcel, int flags) {
        int size = b_2.a(parcel);
        b_2.a(parcel, 1, request.a2(), flags, false);
        b_2.a(parcel, 2, request.Z1(), flags, false);
        b_2.a(parcel, 3, request.Y1(), false);
        b_2.b(parcel, 1000, request.b2());
        b_2.b(parcel, size);
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        DataType dataType = null;
        int version = 0;
        DataSource dataSource = null;
        IBinder binder = null;
        int size = a_2.a(parcel);
        while (parcel.dataPosition() < size) {
            int next = parcel.readInt();
            Parcelable.Creator creator;
            // Low 16 bits select the field. Unlisted ids go to default, and missing ones leave
            // null or 0.
            switch (65535 & next) {
                case 1:
                    creator = DataType.CREATOR;
                    dataType = (DataType) a_2.a(parcel, next, creator);
                    break;
                case 2:
                    creator = DataSource.CREATOR;
                    dataSource = (DataSource) a_2.a(parcel, next, creator);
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
        // Position is at or past size here, and past size throws.
        if (parcel.dataPosition() == size) {
            return new zzbq(version, dataType, dataSource, binder);
        }
        throw new a_2.a_3(MessageFormatter.concat(37, "Overread allowed size end=", size), parcel);
    }

    @Override
    public Object[] newArray(int i) {
        return new zzbq[i];
    }
}
