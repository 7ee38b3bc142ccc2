package app.wearable.data.parcel;

import android.os.Parcel;

import com.google.android.gms.wearable.internal.zzco;

import app.common.internal.parcel.ParcelReader;
import app.common.internal.parcel.ParcelWriter;
import util.text.MessageFormatter;

public class DataRequestInfoCreator implements android.os.Parcelable.Creator {

    /** Constructor */
    public DataRequestInfoCreator() {}

    /* -- Overridden Public Methods -- */

    @Override
    public Object[] newArray(int firstParam) {
        return new zzco[firstParam];
    }

    /**
     * Reads three int fields up to the header's end offset. An absent field stays 0, and a
     * repeated id keeps its last value.
     */
    @Override
    public Object createFromParcel(Parcel parcel) {
        int size = ParcelReader.readHeader(parcel);
        int versionCode = 0;
        int secondParam = 0;
        int n = 0;

        while (parcel.dataPosition() < size) {
            int header = parcel.readInt();
            // The field id is the header's low 16 bits.
            switch (65535 & header) {
                case 1:
                    versionCode = ParcelReader.readInt(parcel, header);
                    break;

                case 2:
                    secondParam = ParcelReader.readInt(parcel, header);
                    break;

                case 3:
                    n = ParcelReader.readInt(parcel, header);
                    break;

                default:
                    // Ids other than 1 to 3 are skipped.
                    ParcelReader.skipUnknownField(parcel, header);
                    break;

            }
        }

        // Stopping anywhere but the end offset means a field length was wrong, so the read fails.
        if (parcel.dataPosition() != size)
            throw new ParcelReader.ParcelReadException(MessageFormatter.format(37, "Overread allowed size end=", size), parcel);

        return new zzco(versionCode, secondParam, n);

    }

    /* -- Public Methods -- */

    public static void writeToParcel(zzco info, Parcel firstParam) {
        // Ids 1 to 3 here pair with cases 1 to 3 when reading.
        int header = ParcelWriter.beginObjectHeader(firstParam);
        ParcelWriter.writeInt(firstParam, 1, info.b);
        ParcelWriter.writeInt(firstParam, 2, info.c);
        ParcelWriter.writeInt(firstParam, 3, info.d_4);
        ParcelWriter.finishObjectHeader(firstParam, header);
    }

}
