/*
 * Serializes zzcs in the SafeParcel format as an int under id 1, an int under id 2, a long under
 * id 3 and a typed list of zzcg under id 4, and rebuilds it from a parcel. createFromParcel reads
 * fields by id up to the end position from the object header; writeToParcel writes the same ids
 * inside a begin/finish header pair.
 */
package app.wearable.data.parcel;

import android.os.Parcel;

import com.google.android.gms.wearable.internal.zzcg;
import com.google.android.gms.wearable.internal.zzcs;

import java.util.ArrayList;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import app.util.text.format.MessageFormatter;

public class EventsRequestCreator implements android.os.Parcelable.Creator {

    /** Constructor */
    public EventsRequestCreator() {}

    /* -- Overridden Public Methods -- */

    @Override
    public Object[] newArray(int firstParam) {
        return new zzcs[firstParam];
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        int size = SafeParcelReader.validateObjectHeader(parcel);
        int versionCode = 0;
        int value = 0;
        // Holds field 3, which must be read as a long to match the writeLong on the write side.
        long l = 0L;
        ArrayList items = null;

        while (parcel.dataPosition() < size) {
            int header = parcel.readInt();
            // The switch keys on the id in the header's low 16 bits; 0x00080003 masks to 3 and is
            // read as a long.
            switch (65535 & header) {
                case 1:
                    versionCode = SafeParcelReader.readInt(parcel, header);
                    break;

                case 2:
                    value = SafeParcelReader.readInt(parcel, header);
                    break;

                case 3:
                    l = SafeParcelReader.readLong(parcel, header);
                    break;

                case 4:
                    // Each element is decoded by zzcg.CREATOR; if id 4 is absent, items stays null
                    // rather than becoming an empty list.
                    items = SafeParcelReader.createTypedList(parcel, header, zzcg.CREATOR);
                    break;

                default:
                    // Skipping unknown ids lets a parcel with extra fields still be read.
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;

            }
        }

        // A position past size means a field, such as the list, ran beyond the object's declared
        // end.
        if (parcel.dataPosition() != size)
            throw new SafeParcelReader.ParseException(MessageFormatter.format(37, "Overread allowed size end=", size), parcel);

        return new zzcs(versionCode, value, l, items);
    }

    /* -- Public Methods -- */

    public static void writeToParcel(zzcs request, Parcel firstParam) {
        int header = SafeParcelWriter.beginObjectHeader(firstParam);
        SafeParcelWriter.writeInt(firstParam, 1, request.b);
        SafeParcelWriter.writeInt(firstParam, 2, request.c);
        SafeParcelWriter.writeLong(firstParam, 3, request.d_4);
        // Each list element is written through its own parcelable write; with false, a null list
        // writes no field and the reader sees null.
        SafeParcelWriter.writeTypedList(firstParam, 4, request.e, false);
        SafeParcelWriter.finishObjectHeader(firstParam, header);
    }

}
