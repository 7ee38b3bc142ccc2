/*
 * Converts BleDevicesResult objects to and from the SafeParcel format. The list of devices goes
 * under id 1, the Status under id 2 and an int under id 1000. createFromParcel gathers the fields
 * by id into locals, then hands them to the BleDevicesResult constructor once the object's end
 * offset is reached exactly.
 */
package fitness.result.creators;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.fitness.data.BleDevice;
import com.google.android.gms.fitness.result.BleDevicesResult;

import java.util.ArrayList;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import app.util.text.format.MessageFormatter;

public class BleDevicesResultCreator implements Parcelable.Creator {
    /**
     * writeTypedList writes each element through its own writeToParcel. A null list is omitted
     * because writeNull is false, and the reader then passes null rather than an empty list.
     */
    public static void write(BleDevicesResult bleDevicesResult, Parcel parcel, int flags) {
        int size = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeTypedList(parcel, 1, bleDevicesResult.Y1(), false);
        SafeParcelWriter.writeParcelable(parcel, 2, bleDevicesResult.getStatus(), flags, false);
        SafeParcelWriter.writeInt(parcel, 1000, bleDevicesResult.Z1());
        SafeParcelWriter.finishObjectHeader(parcel, size);
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        int version = 0;
        Status status = null;
        ArrayList bleDevices = null;
        int size = SafeParcelReader.validateObjectHeader(parcel);
        while (parcel.dataPosition() < size) {
            int next = parcel.readInt();
            switch (65535 & next) {
                case 1:
                    // Every element of the list is decoded with BleDevice.CREATOR, so the writer's
                    // list must hold BleDevice objects only. If the field repeats, a fresh list
                    // replaces the earlier one.
                    bleDevices = SafeParcelReader.createTypedList(parcel, next, BleDevice.CREATOR);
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
        // The loop exits as soon as the position is at or beyond the end offset. Equality is the
        // only success case, and anything past it is reported as an overread.
        if (parcel.dataPosition() == size) {
            // The constructor order is the int from id 1000, then the device list, then the
            // Status.
            return new BleDevicesResult(version, bleDevices, status);
        }
        throw new SafeParcelReader.ParseException(MessageFormatter.concat(37, "Overread allowed size end=", size), parcel);
    }

    @Override
    public Object[] newArray(int i) {
        return new BleDevicesResult[i];
    }
}
