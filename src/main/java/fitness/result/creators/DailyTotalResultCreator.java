package fitness.result.creators;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.fitness.data.DataSet;
import com.google.android.gms.fitness.result.DailyTotalResult;

import d.e.b.a.p.i.a.a_2;
import d.e.b.a.p.i.a.b_2;
import util.text.MessageFormatter;

/**
 * Reads and writes DailyTotalResult: field 1 Status, 2 DataSet, 1000 version.
 */
public class DailyTotalResultCreator implements Parcelable.Creator {
    public static void write(DailyTotalResult dailyTotalResult, Parcel parcel, int flags) {
        int size = b_2.a(parcel);
        // The reader dispatches on id, so these calls can be reordered, but each id must match its
        // case label.
        b_2.a(parcel, 1, dailyTotalResult.getStatus(), flags, false);
        b_2.a(parcel, 2, dailyTotalResult.Y1(), flags, false);
        b_2.b(parcel, 1000, dailyTotalResult.Z1());
        b_2.b(parcel, size);
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        int version = 0;
        Status status = null;
        int size = a_2.a(parcel);
        DataSet dataSet = null;
        while (parcel.dataPosition() < size) {
            int next = parcel.readInt();
            // Only the low 16 bits pick the case. A missing field leaves status or dataSet null.
            switch (65535 & next) {
                case 1:
                    status = (Status) a_2.a(parcel, next, Status.CREATOR);
                    break;
                case 2:
                    dataSet = (DataSet) a_2.a(parcel, next, DataSet.CREATOR);
                    break;
                case 1000:
                    version = a_2.j(parcel, next);
                    break;
                default:
                    a_2.f(parcel, next);
                    break;
            }
        }
        // The loop stops at or beyond size, and beyond it throws.
        if (parcel.dataPosition() == size) {
            return new DailyTotalResult(version, status, dataSet);
        }
        throw new a_2.a_3(MessageFormatter.concat(37, "Overread allowed size end=", size), parcel);
    }

    @Override
    public Object[] newArray(int i) {
        return new DailyTotalResult[i];
    }
}
