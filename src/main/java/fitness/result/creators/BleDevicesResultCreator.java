package fitness.result.creators;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.fitness.data.BleDevice;
import com.google.android.gms.fitness.result.BleDevicesResult;

import java.util.ArrayList;

import d.e.b.a.p.i.a.a_2;
import d.e.b.a.p.i.a.b_2;
import util.text.MessageFormatter;

/**
 * Reads and writes BleDevicesResult: field 1 list of BleDevice, 2 Status, 1000 version.
 */
public class BleDevicesResultCreator implements Parcelable.Creator {
    public static void write(BleDevicesResult bleDevicesResult, Parcel parcel, int flags) {
        int size = b_2.a(parcel);
        // The reader switches on id, so these calls may be reordered, but each id must match its
        // case label.
        b_2.c(parcel, 1, bleDevicesResult.Y1(), false);
        b_2.a(parcel, 2, bleDevicesResult.getStatus(), flags, false);
        b_2.b(parcel, 1000, bleDevicesResult.Z1());
        b_2.b(parcel, size);
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        int version = 0;
        Status status = null;
        ArrayList bleDevices = null;
        int size = a_2.a(parcel);
        while (parcel.dataPosition() < size) {
            int next = parcel.readInt();
            // Field id is the low 16 bits of next, e.g. 0x00200001 gives 1. Absent fields leave
            // the list and status null and version 0.
            switch (65535 & next) {
                case 1:
                    bleDevices = a_2.c(parcel, next, BleDevice.CREATOR);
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
        // Overshooting size throws.
        if (parcel.dataPosition() == size) {
            return new BleDevicesResult(version, bleDevices, status);
        }
        throw new a_2.a_3(MessageFormatter.concat(37, "Overread allowed size end=", size), parcel);
    }

    @Override
    public Object[] newArray(int i) {
        return new BleDevicesResult[i];
    }
}
