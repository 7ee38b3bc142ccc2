package fitness.result.creators;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.fitness.data.DataSource;
import com.google.android.gms.fitness.result.zzd;

import d.e.b.a.p.i.a.a_2;
import d.e.b.a.p.i.a.b_2;
import util.text.MessageFormatter;

/**
 * Reads and writes zzd: 1 DataSource, 2 long value, 3 boolean flag, 4 long start, 5 long end, 1000
 * version.
 */
public class SourceWindowResultCreator implements Parcelable.Creator {
    public static void write(zzd result, Parcel parcel, int flags) {
        int size = b_2.a(parcel);
        b_2.a(parcel, 1, result.c, flags, false);
        b_2.a(parcel, 2, result.d_4);
        b_2.a(parcel, 3, result.e);
        b_2.a(parcel, 4, result.f);
        b_2.a(parcel, 5, result.g);
        b_2.b(parcel, 1000, result.b);
        b_2.b(parcel, size);
    }


    @Override
    public Object createFromParcel(Parcel parcel) {
        boolean flag = false;
        int size = a_2.a(parcel);
        DataSource dataSource = null;
        int version = 0;
        long end = 0;
        long start = 0;
        long value = 0;
        while (parcel.dataPosition() < size) {
            int next = parcel.readInt();
            // Casting to char keeps the low 16 bits, the same as 65535 & next elsewhere, e.g.
            // 0x00080004 gives 4.
            switch ((char) next) {
                case 1:
                    dataSource = (DataSource) a_2.a(parcel, next, DataSource.CREATOR);
                    break;
                case 2:
                    value = a_2.l(parcel, next);
                    break;
                case 3:
                    flag = a_2.g(parcel, next);
                    break;
                case 4:
                    start = a_2.l(parcel, next);
                    break;
                case 5:
                    end = a_2.l(parcel, next);
                    break;
                case 1000:
                    version = a_2.j(parcel, next);
                    break;
                default:
                    // No break is needed because default is the last branch.
                    a_2.f(parcel, next);
            }
        }
        if (parcel.dataPosition() == size) {
            // start precedes end here, though they are declared the other way round.
            return new zzd(version, dataSource, value, flag, start, end);
        }
        throw new a_2.a_3(MessageFormatter.concat(37, "Overread allowed size end=", size), parcel);
    }

    @Override
    public Object[] newArray(int size) {
        return new zzd[size];
    }
}
