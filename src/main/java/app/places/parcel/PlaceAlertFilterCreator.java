/*
 * Serializes zzm objects in the SafeParcel layout under field ids 2 through 7 plus 1000, and
 * rebuilds them in createFromParcel. A nested PlaceFilter is written through its own Parcelable
 * and read back with PlaceFilter.CREATOR. When a field is absent, the reader falls back to fixed
 * non-zero defaults, so a sparse parcel still yields a fully set object.
 */
package app.places.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.location.places.PlaceFilter;
import com.google.android.gms.location.places.zzm;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public class PlaceAlertFilterCreator implements Parcelable.Creator<zzm> {

    public static void writePlaceAlertFilter(zzm alertFilter, Parcel parcel, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        // Ids start at 2; id 1 is neither written nor read here.
        SafeParcelWriter.writeParcelable(parcel, 2, alertFilter.b2(), flags, false);
        // Longs, ints and booleans are always written, so only the filter in field 2 can be
        // missing from a parcel made by this writer.
        SafeParcelWriter.writeLong(parcel, 3, alertFilter.Z1());
        SafeParcelWriter.writeInt(parcel, 4, alertFilter.a2());
        SafeParcelWriter.writeLong(parcel, 5, alertFilter.Y1());
        SafeParcelWriter.writeBoolean(parcel, 6, alertFilter.c2());
        SafeParcelWriter.writeBoolean(parcel, 7, alertFilter.d2());
        SafeParcelWriter.writeInt(parcel, 1000, alertFilter.b);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }

    @Override
    public zzm createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        PlaceFilter filter = null;
        // Defaults for absent fields: a parcel holding only field 2 yields firstTime -1, count -1
        // and secondTime Long.MAX_VALUE, with both flags false.
        long firstTime = -1L;
        int count = -1;
        long secondTime = Long.MAX_VALUE;
        boolean firstFlag = false;
        boolean secondFlag = false;
        int version = 0;
        while(parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // the low 16 bits of the header hold the field id
            switch (65535 & header) {
                default:
                    // Unhandled ids, including 1, are skipped by the size in their header.
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
                case 2:
                    filter = SafeParcelReader.createParcelable(parcel, header, PlaceFilter.CREATOR);
                    break;
                case 3:
                    firstTime = SafeParcelReader.readLong(parcel, header);
                    break;
                case 4:
                    count = SafeParcelReader.readInt(parcel, header);
                    break;
                case 5:
                    secondTime = SafeParcelReader.readLong(parcel, header);
                    break;
                case 6:
                    firstFlag = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 7:
                    secondFlag = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 1000:
                    version = SafeParcelReader.readInt(parcel, header);
            }
        }

        // Any position other than end means a field's read went past the object's length.
        if (parcel.dataPosition() != end) {
            throw new SafeParcelReader.ParseException("Overread allowed size end=" + end, parcel);
        } else {
            // Arguments follow the version and then ids 2 through 7 in order.
            return new zzm(version, filter, firstTime, count, secondTime, firstFlag, secondFlag);
        }
    }

    @Override
    public zzm[] newArray(int size) {
        return new zzm[size];
    }
}
