/*
 * Writes and reads an AutocompleteFilter as a SafeParcel object holding a boolean, an integer
 * list, a string and a version under field 1000. The writer and createFromParcel must agree on
 * these ids. Fields that are absent come back as false, null or zero.
 */
package app.places.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.location.places.AutocompleteFilter;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import java.util.ArrayList;

public class AutocompleteFilterCreator implements Parcelable.Creator<AutocompleteFilter> {

    public static void writeAutocompleteFilter(AutocompleteFilter autocompleteFilter, Parcel parcel) {
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        // A boolean is always written, so field 1 is present in any parcel this writer produces.
        SafeParcelWriter.writeBoolean(parcel, 1, autocompleteFilter.c);
        SafeParcelWriter.writeIntegerList(parcel, 2, autocompleteFilter.d_4, false);
        SafeParcelWriter.writeString(parcel, 3, autocompleteFilter.e, false);
        SafeParcelWriter.writeInt(parcel, 1000, autocompleteFilter.b);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }

    @Override
    public AutocompleteFilter createFromParcel(Parcel parcel) {
        ArrayList list = null;
        boolean flag = false;
        int version = 0;
        // Reads the object header and gives the position where this object's fields stop.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        String text = null;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // the low 16 bits of the header hold the field id
            switch (65535 & header) {
                case 1:
                    flag = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 2:
                    list = SafeParcelReader.createIntegerList(parcel, header);
                    break;
                case 3:
                    text = SafeParcelReader.createString(parcel, header);
                    break;
                case 1000:
                    version = SafeParcelReader.readInt(parcel, header);
                    break;
                default:
                    // Ids other than 1, 2, 3 and 1000 are skipped by their stated size instead of
                    // failing.
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // Landing exactly on end means every field was consumed whole; overshooting falls through
        // to the exception.
        if (parcel.dataPosition() == end) {
            return new AutocompleteFilter(version, flag, list, text);
        }
        throw new SafeParcelReader.ParseException("Overread allowed size end=" + end, parcel);
    }

    @Override
    public AutocompleteFilter[] newArray(int size) {
        return new AutocompleteFilter[size];
    }
}
