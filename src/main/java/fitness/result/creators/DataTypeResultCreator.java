package fitness.result.creators;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.fitness.result.DataTypeResult;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import app.util.text.format.MessageFormatter;

/**
 * Reads and writes DataTypeResult: field 1 Status, 3 DataType, 1000 version. Id 2 is neither
 * written nor read.
 */
public class DataTypeResultCreator implements Parcelable.Creator {
    public static void write(DataTypeResult dataTypeResult, Parcel parcel, int flags) {
        int size = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeParcelable(parcel, 1, dataTypeResult.getStatus(), flags, false);
        // Keep this at id 3 to match the case label below. Renumbering one side alone leaves
        // dataType null on read.
        SafeParcelWriter.writeParcelable(parcel, 3, dataTypeResult.Y1(), flags, false);
        SafeParcelWriter.writeInt(parcel, 1000, dataTypeResult.Z1());
        SafeParcelWriter.finishObjectHeader(parcel, size);
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        int version = 0;
        Status status = null;
        int size = SafeParcelReader.validateObjectHeader(parcel);
        DataType dataType = null;
        while (parcel.dataPosition() < size) {
            int next = parcel.readInt();
            switch (65535 & next) {
                case 1:
                    status = (Status) SafeParcelReader.createParcelable(parcel, next, Status.CREATOR);
                    break;
                case 3:
                    dataType = (DataType) SafeParcelReader.createParcelable(parcel, next, DataType.CREATOR);
                    break;
                case 1000:
                    version = SafeParcelReader.readInt(parcel, next);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, next);
                    break;
            }
        }
        // Past size throws. Otherwise status or dataType is null if absent.
        if (parcel.dataPosition() == size) {
            return new DataTypeResult(version, status, dataType);
        }
        throw new SafeParcelReader.ParseException(MessageFormatter.concat(37, "Overread allowed size end=", size), parcel);
    }

    @Override
    public Object[] newArray(int i) {
        return new DataTypeResult[i];
    }
}
