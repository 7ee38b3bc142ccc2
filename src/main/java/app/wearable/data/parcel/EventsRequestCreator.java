package app.wearable.data.parcel;

import android.os.Parcel;

import com.google.android.gms.wearable.internal.zzcg;
import com.google.android.gms.wearable.internal.zzcs;

import java.util.ArrayList;

import app.common.internal.parcel.ParcelReader;
import app.common.internal.parcel.ParcelWriter;
import util.text.MessageFormatter;

public class EventsRequestCreator implements android.os.Parcelable.Creator {

    /** Constructor */
    public EventsRequestCreator() {}

    /* -- Overridden Public Methods -- */

    @Override
    public Object[] newArray(int firstParam) {
        return new zzcs[firstParam];
    }

    /**
     * Reads an int pair, a long and a typed list up to the header's end offset. If id 4 is absent,
     * the list passed on is null, not empty.
     */
    @Override
    public Object createFromParcel(Parcel parcel) {
        int size = ParcelReader.readHeader(parcel);
        int versionCode = 0;
        int value = 0;
        long l = 0L;
        ArrayList items = null;

        while (parcel.dataPosition() < size) {
            int header = parcel.readInt();
            // The field id is the low 16 bits of the header.
            switch (65535 & header) {
                case 1:
                    versionCode = ParcelReader.readInt(parcel, header);
                    break;

                case 2:
                    value = ParcelReader.readInt(parcel, header);
                    break;

                case 3:
                    l = ParcelReader.readLong(parcel, header);
                    break;

                case 4:
                    // Elements are rebuilt with zzcg.CREATOR, so field 4 must hold items that
                    // creator can read.
                    items = ParcelReader.readTypedList(parcel, header, zzcg.CREATOR);
                    break;

                default:
                    // Unknown ids are skipped.
                    ParcelReader.skipUnknownField(parcel, header);
                    break;

            }
        }

        // Ending past the end offset fails the read.
        if (parcel.dataPosition() != size)
            throw new ParcelReader.ParcelReadException(MessageFormatter.format(37, "Overread allowed size end=", size), parcel);

        return new zzcs(versionCode, value, l, items);
    }

    /* -- Public Methods -- */

    public static void writeToParcel(zzcs request, Parcel firstParam) {
        // Field ids must stay in step with cases 1 to 4 above.
        int header = ParcelWriter.beginObjectHeader(firstParam);
        ParcelWriter.writeInt(firstParam, 1, request.b);
        ParcelWriter.writeInt(firstParam, 2, request.c);
        ParcelWriter.writeLong(firstParam, 3, request.d_4);
        ParcelWriter.writeTypedList(firstParam, 4, request.e, false);
        ParcelWriter.finishObjectHeader(firstParam, header);
    }

}
