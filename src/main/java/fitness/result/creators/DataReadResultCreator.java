package fitness.result.creators;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.fitness.data.DataSource;
import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.fitness.result.DataReadResult;

import java.util.ArrayList;

import d.e.b.a.p.i.a.a_2;
import d.e.b.a.p.i.a.b_2;
import util.text.MessageFormatter;

/**
 * Reads and writes DataReadResult: 1 data sets, 2 Status, 3 buckets list, 5 int from a2(), 6
 * DataSource list, 7 DataType list, 1000 version. Id 4 is neither written nor read.
 */
public class DataReadResultCreator implements Parcelable.Creator {
    public static void write(DataReadResult dataReadResult, Parcel parcel, int flags) {
        int size = b_2.a(parcel);
        b_2.d(parcel, 1, dataReadResult.c2(), false);
        b_2.a(parcel, 2, dataReadResult.getStatus(), flags, false);
        b_2.d(parcel, 3, dataReadResult.b2(), false);
        b_2.b(parcel, 5, dataReadResult.a2());
        b_2.c(parcel, 6, dataReadResult.Z1(), false);
        b_2.c(parcel, 7, dataReadResult.d2(), false);
        b_2.b(parcel, 1000, dataReadResult.Y1());
        b_2.b(parcel, size);
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        int version = 0;
        ArrayList dataTypes = null;
        int size = a_2.a(parcel);
        // setsList and bucketsList start empty rather than null, so a parcel lacking field 1 or 3
        // still passes non-null lists to the constructor. dataSources and dataTypes stay null when
        // absent.
        ArrayList bucketsList = new ArrayList();
        int buckets = 0;
        ArrayList dataSources = null;
        ArrayList setsList = new ArrayList();
        Status status = null;
        while (parcel.dataPosition() < size) {
            int next = parcel.readInt();
            // Low 16 bits select the field, e.g. 0x00300005 gives 5, the int kept in buckets.
            switch (65535 & next) {
                case 1:
                    a_2.a(parcel, next, setsList, DataReadResultCreator.class.getClassLoader());
                    break;
                case 2:
                    status = (Status) a_2.a(parcel, next, Status.CREATOR);
                    break;
                case 3:
                    a_2.a(parcel, next, bucketsList, DataReadResultCreator.class.getClassLoader());
                    break;
                case 5:
                    buckets = a_2.j(parcel, next);
                    break;
                case 6:
                    dataSources = a_2.c(parcel, next, DataSource.CREATOR);
                    break;
                case 7:
                    dataTypes = a_2.c(parcel, next, DataType.CREATOR);
                    break;
                case 1000:
                    version = a_2.j(parcel, next);
                    break;
                default:
                    a_2.f(parcel, next);
                    break;
            }
        }
        if (parcel.dataPosition() == size) {
            // Argument order is version, sets, status, buckets list, field 5, sources, types. This
            // differs from the declarations above.
            return new DataReadResult(version, setsList, status, bucketsList, buckets, dataSources, dataTypes);
        }
        throw new a_2.a_3(MessageFormatter.concat(37, "Overread allowed size end=", size), parcel);
    }

    @Override
    public Object[] newArray(int i) {
        return new DataReadResult[i];
    }
}
