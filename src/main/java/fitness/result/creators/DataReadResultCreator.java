/*
 * Converts DataReadResult objects to and from the SafeParcel format across six data fields plus an
 * int under id 1000. Ids 1 and 3 are untyped lists and id 5 is an int. Ids 6 and 7 are typed lists
 * of DataSource and DataType, and id 2 is the Status. Ids run 1 through 7 with 4 unused, and the
 * reader skips id 4 like any other unknown id.
 */
package fitness.result.creators;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.fitness.data.DataSource;
import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.fitness.result.DataReadResult;

import java.util.ArrayList;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import app.util.text.format.MessageFormatter;

public class DataReadResultCreator implements Parcelable.Creator {
    /**
     * writeList writes each element with its class so the reader can rebuild it using a
     * ClassLoader. writeTypedList instead relies on the reader naming the creator. The c2() list
     * feeds id 1 and the b2() list feeds id 3.
     */
    public static void write(DataReadResult dataReadResult, Parcel parcel, int flags) {
        int size = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeList(parcel, 1, dataReadResult.c2(), false);
        SafeParcelWriter.writeParcelable(parcel, 2, dataReadResult.getStatus(), flags, false);
        SafeParcelWriter.writeList(parcel, 3, dataReadResult.b2(), false);
        SafeParcelWriter.writeInt(parcel, 5, dataReadResult.a2());
        SafeParcelWriter.writeTypedList(parcel, 6, dataReadResult.Z1(), false);
        SafeParcelWriter.writeTypedList(parcel, 7, dataReadResult.d2(), false);
        SafeParcelWriter.writeInt(parcel, 1000, dataReadResult.Y1());
        SafeParcelWriter.finishObjectHeader(parcel, size);
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        int version = 0;
        ArrayList dataTypes = null;
        int size = SafeParcelReader.validateObjectHeader(parcel);
        // The two untyped lists are created before the loop because readList fills a list it is
        // given rather than returning one. As a result, they reach the constructor as empty lists,
        // not null, when ids 1 and 3 are absent.
        ArrayList bucketsList = new ArrayList();
        int buckets = 0;
        ArrayList dataSources = null;
        ArrayList setsList = new ArrayList();
        Status status = null;
        while (parcel.dataPosition() < size) {
            int next = parcel.readInt();
            switch (65535 & next) {
                case 1:
                    // The ClassLoader of this creator class is used to resolve the element classes
                    // named in the parcel. It must be able to load whatever types the writer put
                    // into these lists.
                    SafeParcelReader.readList(parcel, next, setsList, DataReadResultCreator.class.getClassLoader());
                    break;
                case 2:
                    status = (Status) SafeParcelReader.createParcelable(parcel, next, Status.CREATOR);
                    break;
                case 3:
                    SafeParcelReader.readList(parcel, next, bucketsList, DataReadResultCreator.class.getClassLoader());
                    break;
                case 5:
                    buckets = SafeParcelReader.readInt(parcel, next);
                    break;
                case 6:
                    // Unlike ids 1 and 3, the typed lists at ids 6 and 7 are returned fresh by
                    // createTypedList. They stay null when their ids are missing.
                    dataSources = SafeParcelReader.createTypedList(parcel, next, DataSource.CREATOR);
                    break;
                case 7:
                    dataTypes = SafeParcelReader.createTypedList(parcel, next, DataType.CREATOR);
                    break;
                case 1000:
                    version = SafeParcelReader.readInt(parcel, next);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, next);
                    break;
            }
        }
        if (parcel.dataPosition() == size) {
            // Argument order is the int from id 1000, then the id-1 list, the Status, the id-3
            // list, the id-5 int, and the DataSource and DataType lists.
            return new DataReadResult(version, setsList, status, bucketsList, buckets, dataSources, dataTypes);
        }
        throw new SafeParcelReader.ParseException(MessageFormatter.concat(37, "Overread allowed size end=", size), parcel);
    }

    @Override
    public Object[] newArray(int i) {
        return new DataReadResult[i];
    }
}
