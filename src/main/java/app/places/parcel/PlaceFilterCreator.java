/*
 * Converts a PlaceFilter to and from the SafeParcel layout, using two integer and string lists, a
 * boolean, a typed zzp list and a version. Ids 2 and 5 are not used by either side. Reading routes
 * each field by id, skips unknown ids, and leaves absent lists null, which the constructor then
 * receives as is.
 */
package app.places.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.location.places.PlaceFilter;
import com.google.android.gms.location.places.zzp;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import java.util.ArrayList;

public class PlaceFilterCreator implements Parcelable.Creator<PlaceFilter> {

    public static void writePlaceFilter(PlaceFilter filter, Parcel parcel) {
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        // With the last argument false, a null list writes no field, so the reader keeps firstList
        // null.
        SafeParcelWriter.writeIntegerList(parcel, 1, filter.c, false);
        SafeParcelWriter.writeBoolean(parcel, 3, filter.d_4);
        // Each zzp element is written through its own Parcelable and read back with zzp.CREATOR in
        // field 4.
        SafeParcelWriter.writeTypedList(parcel, 4, filter.e, false);
        SafeParcelWriter.writeStringList(parcel, 6, filter.f, false);
        SafeParcelWriter.writeInt(parcel, 1000, filter.b);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }

    @Override
    public PlaceFilter createFromParcel(Parcel parcel) {
        // Returns the position at which the loop must stop.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        int version = 0;
        ArrayList firstList = null;
        boolean flag = false;
        ArrayList secondList = null;
        ArrayList itemList = null;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // the low 16 bits of the header hold the field id
            switch (65535 & header) {
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
                case 1:
                    firstList = SafeParcelReader.createIntegerList(parcel, header);
                    break;
                case 3:
                    flag = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 4:
                    itemList = SafeParcelReader.createTypedList(parcel, header, zzp.CREATOR);
                    break;
                case 6:
                    secondList = SafeParcelReader.createStringList(parcel, header);
                    break;
                case 1000:
                    version = SafeParcelReader.readInt(parcel, header);
            }
        }

        // Reaching past end means a field's declared size overran the object.
        if (parcel.dataPosition() != end) {
            throw new SafeParcelReader.ParseException("Overread allowed size end=" + end, parcel);
        } else {
            // The constructor takes the field 6 string list before the field 4 typed list, which
            // is the reverse of the id order.
            return new PlaceFilter(version, firstList, flag, secondList, itemList);
        }
    }

    @Override
    public PlaceFilter[] newArray(int size) {
        return new PlaceFilter[size];
    }
}
