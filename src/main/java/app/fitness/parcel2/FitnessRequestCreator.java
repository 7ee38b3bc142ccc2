/*
 * Converts a FitnessSensorServiceRequest to and from a Parcel in the SafeParcel layout: an object
 * header holding the length, then fields tagged with ids 1 to 4 and 1000. write sends a nested
 * DataSource, a binder, two longs and an int. createFromParcel reads tagged fields until the
 * header's end, so the order of fields does not matter, and then builds the request from what it
 * found. newArray lets Parcel allocate typed arrays of requests.
 */
package app.fitness.parcel2;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.fitness.data.DataSource;
import com.google.android.gms.fitness.service.FitnessSensorServiceRequest;

import app.util.text.format.MessageFormatter;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public class FitnessRequestCreator implements Parcelable.Creator {
    public static void write(FitnessSensorServiceRequest request, Parcel parcel, int flags) {
        // i marks the reserved header. finishObjectHeader later stores the object's length there,
        // and validateObjectHeader on the reading side turns that length into end.
        int i = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeParcelable(parcel, 1, request.Y1(), flags, false);
        SafeParcelWriter.writeIBinder(parcel, 2, request.c2(), false);
        SafeParcelWriter.writeLong(parcel, 3, request.a2());
        SafeParcelWriter.writeLong(parcel, 4, request.b2());
        SafeParcelWriter.writeInt(parcel, 1000, request.Z1());
        SafeParcelWriter.finishObjectHeader(parcel, i);
    }

    public Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);

        // Fields missing from the parcel keep 0 or null, so a writer that leaves one out still
        // parses.
        long field3 = 0;
        long field4 = 0;
        DataSource dataSource = null;
        IBinder binder = null;
        int i = 0;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // The low 16 bits of a field header hold the field id
            switch (65535 & header) {
                case 1:
                    dataSource = SafeParcelReader.createParcelable(parcel, header, DataSource.CREATOR);
                    break;
                case 2:
                    binder = SafeParcelReader.readIBinder(parcel, header);
                    break;
                case 3:
                    field3 = SafeParcelReader.readLong(parcel, header);
                    break;
                case 4:
                    field4 = SafeParcelReader.readLong(parcel, header);
                    break;
                case 1000:
                    i = SafeParcelReader.readInt(parcel, header);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // Stopping exactly at end shows the last field stayed inside the object. Going past end
        // means a field's declared size ran beyond the object, so a ParseException is thrown
        // instead.
        if (parcel.dataPosition() == end) {
            return new FitnessSensorServiceRequest(i, dataSource, binder, field3, field4);
        }
        throw new SafeParcelReader.ParseException(MessageFormatter.concat(37, "Overread allowed size end=", end), parcel);
    }

    public Object[] newArray(int size) {
        return new FitnessSensorServiceRequest[size];
    }
}
