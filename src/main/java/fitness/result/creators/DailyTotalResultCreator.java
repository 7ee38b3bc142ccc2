/*
 * Serializes DailyTotalResult objects as a SafeParcel object with the Status under id 1, a DataSet
 * under id 2 and an int under id 1000. createFromParcel decodes the nested objects through
 * Status.CREATOR and DataSet.CREATOR as their ids appear. It then builds the result only if the
 * reads stop exactly at the object's end offset.
 */
package fitness.result.creators;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.fitness.data.DataSet;
import com.google.android.gms.fitness.result.DailyTotalResult;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import app.util.text.format.MessageFormatter;

public class DailyTotalResultCreator implements Parcelable.Creator {
    /**
     * Both nested values are written with the caller's flags. Either one being null just leaves
     * its id out of the parcel.
     */
    public static void write(DailyTotalResult dailyTotalResult, Parcel parcel, int flags) {
        int size = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeParcelable(parcel, 1, dailyTotalResult.getStatus(), flags, false);
        SafeParcelWriter.writeParcelable(parcel, 2, dailyTotalResult.Y1(), flags, false);
        SafeParcelWriter.writeInt(parcel, 1000, dailyTotalResult.Z1());
        SafeParcelWriter.finishObjectHeader(parcel, size);
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        int version = 0;
        Status status = null;
        int size = SafeParcelReader.validateObjectHeader(parcel);
        DataSet dataSet = null;
        while (parcel.dataPosition() < size) {
            int next = parcel.readInt();
            // Ids are compared after masking off the upper 16 bits. Because of this, a field
            // header such as 0x00100001 still counts as id 1 and is read as a Status.
            switch (65535 & next) {
                case 1:
                    status = (Status) SafeParcelReader.createParcelable(parcel, next, Status.CREATOR);
                    break;
                case 2:
                    dataSet = (DataSet) SafeParcelReader.createParcelable(parcel, next, DataSet.CREATOR);
                    break;
                case 1000:
                    version = SafeParcelReader.readInt(parcel, next);
                    break;
                default:
                    // Skipping unknown ids by their encoded length keeps the position aligned for
                    // the fields that follow.
                    SafeParcelReader.skipUnknownField(parcel, next);
                    break;
            }
        }
        // The Status and DataSet stay null and the int stays 0 when their ids are absent. The
        // constructor receives them in the order int, Status, DataSet.
        if (parcel.dataPosition() == size) {
            return new DailyTotalResult(version, status, dataSet);
        }
        throw new SafeParcelReader.ParseException(MessageFormatter.concat(37, "Overread allowed size end=", size), parcel);
    }

    @Override
    public Object[] newArray(int i) {
        return new DailyTotalResult[i];
    }
}
