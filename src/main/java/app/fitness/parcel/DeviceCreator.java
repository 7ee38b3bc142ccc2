/*
 * Converts a Device to and from the SafeParcel wire format. writeDevice emits each field under a
 * numeric id inside an object header that records its length, and createFromParcel reads the ids
 * back in whatever order they arrive until the header's end position. Ids 1 to 6 carry the device
 * data and 1000 carries a version code, so the writer and reader must agree on every id and its
 * type.
 */
package app.fitness.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.fitness.data.Device;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader.ParseException;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public class DeviceCreator implements Parcelable.Creator {
    public static void writeDevice(Device device, Parcel parcel) {
        // beginObjectHeader reserves room for the object size and returns its position, which
        // finishObjectHeader needs in order to patch in the final length, so every field write
        // belongs between the two calls.
        int headerPosition = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeString(parcel, 1, device.Y1(), false);
        SafeParcelWriter.writeString(parcel, 2, device.Z1(), false);
        SafeParcelWriter.writeString(parcel, 3, device.getVersion(), false);
        SafeParcelWriter.writeString(parcel, 4, device.d2(), false);
        SafeParcelWriter.writeInt(parcel, 5, device.getType());
        SafeParcelWriter.writeInt(parcel, 6, device.e2());
        SafeParcelWriter.writeInt(parcel, 1000, device.c2());
        SafeParcelWriter.finishObjectHeader(parcel, headerPosition);
    }

    @Override // android.os.Parcelable.Creator
    public Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // Fields absent from the parcel keep these defaults, zero or null, when the constructor
        // runs.
        int field6 = 0;
        int type = 0;
        String field4 = null;
        String field2 = null;
        String field1 = null;
        int versionCode = 0;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // The low 16 bits of a header hold the field id, so a header of 0x00040005 selects
            // case 5 and readInt consumes its payload.
            switch (65535 & header) {
                case 1:
                    field1 = SafeParcelReader.createString(parcel, header);
                    break;
                case 2:
                    field2 = SafeParcelReader.createString(parcel, header);
                    break;
                case 3:
                    // The version is read past but not passed to the constructor
                    SafeParcelReader.createString(parcel, header);
                    break;
                case 4:
                    field4 = SafeParcelReader.createString(parcel, header);
                    break;
                case 5:
                    type = SafeParcelReader.readInt(parcel, header);
                    break;
                case 6:
                    field6 = SafeParcelReader.readInt(parcel, header);
                    break;
                case 1000:
                    versionCode = SafeParcelReader.readInt(parcel, header);
                    break;
                default:
                    // Ids this reader does not know are skipped by their declared size, so they
                    // never disturb the fields around them.
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // A position exactly at end means every field was consumed within the object; anything
        // past it is rejected rather than returned as a Device.
        if (parcel.dataPosition() == end) {
            return new Device(versionCode, field1, field2, field4, type, field6);
        }
        throw new ParseException(new StringBuilder(37).append("Overread allowed size end=").append(end).toString(), parcel);
    }

    @Override // android.os.Parcelable.Creator
    public Object[] newArray(int size) {
        return new Device[size];
    }
}
