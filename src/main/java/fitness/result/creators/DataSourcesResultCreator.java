package fitness.result.creators;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.fitness.data.DataSource;
import com.google.android.gms.fitness.result.DataSourcesResult;

import java.util.ArrayList;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import app.util.text.format.MessageFormatter;

/**
 * Reads and writes DataSourcesResult: field 1 DataSource list, 2 Status, 1000 version.
 */
public class DataSourcesResultCreator implements Parcelable.Creator {
    public static void write(DataSourcesResult dataSourcesResult, Parcel parcel, int flags) {
        int size = SafeParcelWriter.beginObjectHeader(parcel);
        // Ids must match the reader's case labels. Order may change because the reader dispatches
        // on id.
        SafeParcelWriter.writeTypedList(parcel, 1, dataSourcesResult.Y1(), false);
        SafeParcelWriter.writeParcelable(parcel, 2, dataSourcesResult.getStatus(), flags, false);
        SafeParcelWriter.writeInt(parcel, 1000, dataSourcesResult.Z1());
        SafeParcelWriter.finishObjectHeader(parcel, size);
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        int version = 0;
        Status status = null;
        ArrayList dataSources = null;
        int size = SafeParcelReader.validateObjectHeader(parcel);
        while (parcel.dataPosition() < size) {
            int next = parcel.readInt();
            // Low 16 bits select the field, e.g. 0x00100002 gives 2. Missing fields leave the list
            // and status null.
            switch (65535 & next) {
                case 1:
                    dataSources = SafeParcelReader.createTypedList(parcel, next, DataSource.CREATOR);
                    break;
                case 2:
                    status = (Status) SafeParcelReader.createParcelable(parcel, next, Status.CREATOR);
                    break;
                case 1000:
                    version = SafeParcelReader.readInt(parcel, next);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, next);
                    break;
            }
        }
        // Overrunning size throws.
        if (parcel.dataPosition() == size) {
            return new DataSourcesResult(version, dataSources, status);
        }
        throw new SafeParcelReader.ParseException(MessageFormatter.concat(37, "Overread allowed size end=", size), parcel);
    }

    @Override
    public Object[] newArray(int i) {
        return new DataSourcesResult[i];
    }
}
