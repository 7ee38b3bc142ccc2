package fitness.result.creators;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.fitness.result.DataTypeResult;

import d.e.b.a.p.i.a.a_2;
import d.e.b.a.p.i.a.b_2;
import util.text.MessageFormatter;

/**
 * Reads and writes DataTypeResult: field 1 Status, 3 DataType, 1000 version. Id 2 is neither
 * written nor read.
 */
public class DataTypeResultCreator implements Parcelable.Creator {
    public static void write(DataTypeResult dataTypeResult, Parcel parcel, int flags) {
        int size = b_2.a(parcel);
        b_2.a(parcel, 1, dataTypeResult.getStatus(), flags, false);
        // Keep this at id 3 to match the case label below. Renumbering one side alone leaves
        // dataType null on read.
        b_2.a(parcel, 3, dataTypeResult.Y1(), flags, false);
        b_2.b(parcel, 1000, dataTypeResult.Z1());
        b_2.b(parcel, size);
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        int version = 0;
        Status status = null;
        int size = a_2.a(parcel);
        DataType dataType = null;
        while (parcel.dataPosition() < size) {
            int next = parcel.readInt();
            switch (65535 & next) {
                case 1:
                    status = (Status) a_2.a(parcel, next, Status.CREATOR);
                    break;
                case 3:
                    dataType = (DataType) a_2.a(parcel, next, DataType.CREATOR);
                    break;
                case 1000:
                    version = a_2.j(parcel, next);
                    break;
                default:
                    a_2.f(parcel, next);
                    break;
            }
        }
        // Past size throws. Otherwise status or dataType is null if absent.
        if (parcel.dataPosition() == size) {
            return new DataTypeResult(version, status, dataType);
        }
        throw new a_2.a_3(MessageFormatter.concat(37, "Overread allowed size end=", size), parcel);
    }

    @Override
    public Object[] newArray(int i) {
        return new DataTypeResult[i];
    }
}
