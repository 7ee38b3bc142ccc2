/*
 * Serializes zzco as three int fields under ids 1, 2 and 3 in the SafeParcel format and rebuilds
 * it from a parcel. createFromParcel dispatches each field header by id until the end position
 * from validateObjectHeader, and writeToParcel must write the same ids so each int returns to its
 * constructor slot.
 */
package app.wearable.data.parcel;

import android.os.Parcel;

import com.google.android.gms.wearable.internal.zzco;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import app.util.text.format.MessageFormatter;

public class DataRequestInfoCreator implements android.os.Parcelable.Creator {

    /** Constructor */
    public DataRequestInfoCreator() {}

    /* -- Overridden Public Methods -- */

    @Override
    public Object[] newArray(int firstParam) {
        return new zzco[firstParam];
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        int size = SafeParcelReader.validateObjectHeader(parcel);
        int versionCode = 0;
        int secondParam = 0;
        int n = 0;

        // Field order inside the object is free; the loop keeps reading headers until the object's
        // end position.
        while (parcel.dataPosition() < size) {
            int header = parcel.readInt();
            // The id is the header's low 16 bits, for example 0x00040003 gives 3 and sets n.
            switch (65535 & header) {
                case 1:
                    versionCode = SafeParcelReader.readInt(parcel, header);
                    break;

                case 2:
                    secondParam = SafeParcelReader.readInt(parcel, header);
                    break;

                case 3:
                    n = SafeParcelReader.readInt(parcel, header);
                    break;

                default:
                    // Unknown ids are stepped over, so extra fields do not break parsing; absent
                    // ones stay 0.
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;

            }
        }

        // Finishing past size means a field extended beyond the object's declared bounds, so the
        // parse fails.
        if (parcel.dataPosition() != size)
            throw new SafeParcelReader.ParseException(MessageFormatter.format(37, "Overread allowed size end=", size), parcel);

        // The constructor receives the values for ids 1, 2 and 3 in that order.
        return new zzco(versionCode, secondParam, n);

    }

    /* -- Public Methods -- */

    public static void writeToParcel(zzco info, Parcel firstParam) {
        // The position from beginObjectHeader is closed by finishObjectHeader after all three
        // ints, so the reader's size covers them.
        int header = SafeParcelWriter.beginObjectHeader(firstParam);
        SafeParcelWriter.writeInt(firstParam, 1, info.b);
        SafeParcelWriter.writeInt(firstParam, 2, info.c);
        SafeParcelWriter.writeInt(firstParam, 3, info.d_4);
        SafeParcelWriter.finishObjectHeader(firstParam, header);
    }

}
