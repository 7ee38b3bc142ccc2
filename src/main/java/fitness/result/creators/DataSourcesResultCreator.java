package fitness.result.creators;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.fitness.data.DataSource;
import com.google.android.gms.fitness.result.DataSourcesResult;

import java.util.ArrayList;

import d.e.b.a.p.i.a.a_2;
import d.e.b.a.p.i.a.b_2;
import util.text.MessageFormatter;

/**
 * Reads and writes DataSourcesResult: field 1 DataSource list, 2 Status, 1000 version.
 */
public class DataSourcesResultCreator implements Parcelable.Creator {
    public static void write(DataSourcesResult dataSourcesResult, Parcel parcel, int flags) {
        int size = b_2.a(parcel);
        // Ids must match the reader's case labels. Order may change because the reader dispatches
        // on id.
        b_2.c(parcel, 1, dataSourcesResult.Y1(), false);
        b_2.a(parcel, 2, dataSourcesResult.getStatus(), flags, false);
        b_2.b(parcel, 1000, dataSourcesResult.Z1());
        b_2.b(parcel, size);
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        int version = 0;
        Status status = null;
        ArrayList dataSources = null;
        int size = a_2.a(parcel);
        while (parcel.dataPosition() < size) {
            int next = parcel.readInt();
            // Low 16 bits select the field, e.g. 0x00100002 gives 2. Missing fields leave the list
            // and status null.
            switch (65535 & next) {
                case 1:
                    dataSources = a_2.c(parcel, next, DataSource.CREATOR);
                    break;
                case 2:
                    status = (Status) a_2.a(parcel, next, Status.CREATOR);
                    break;
                case 1000:
                    version = a_2.j(parcel, next);
                    break;
                default:
                    a_2.f(parcel, next);
                    break;
            }
        }
        // Overrunning size throws.
        if (parcel.dataPosition() == size) {
            return new DataSourcesResult(version, dataSources, status);
        }
        throw new a_2.a_3(MessageFormatter.concat(37, "Overread allowed size end=", size), parcel);
    }

    @Override
    public Object[] newArray(int i) {
        return new DataSourcesResult[i];
    }
}
