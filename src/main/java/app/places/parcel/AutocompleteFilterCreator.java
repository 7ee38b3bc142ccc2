package app.places.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.location.places.AutocompleteFilter;

import d.e.b.a.p.i.a.a_2;
import d.e.b.a.p.i.a.b_2;

import java.util.ArrayList;

public class AutocompleteFilterCreator implements Parcelable.Creator<AutocompleteFilter> {

    /**
     * Ids 1 to 3 and 1000 must stay in step with the case labels below. The constructor takes them
     * as version, flag, list, text.
     */
    public static void writeAutocompleteFilter(AutocompleteFilter autocompleteFilter, Parcel parcel) {
        int start = b_2.a(parcel);
        b_2.a(parcel, 1, autocompleteFilter.c);
        b_2.a(parcel, 2, autocompleteFilter.d_4, false);
        b_2.a(parcel, 3, autocompleteFilter.e, false);
        b_2.b(parcel, 1000, autocompleteFilter.b);
        b_2.b(parcel, start);
    }

    @Override
    public AutocompleteFilter createFromParcel(Parcel parcel) {
        ArrayList list = null;
        boolean flag = false;
        int version = 0;
        int end = a_2.a(parcel);
        String text = null;
        // A missing id leaves its default of false, null or 0. A repeated id overwrites the
        // earlier value.
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // the low 16 bits of the header hold the field id
            switch (65535 & header) {
                case 1:
                    flag = a_2.g(parcel, header);
                    break;
                case 2:
                    list = a_2.b(parcel, header);
                    break;
                case 3:
                    text = a_2.s(parcel, header);
                    break;
                case 1000:
                    version = a_2.j(parcel, header);
                    break;
                default:
                    a_2.f(parcel, header);
                    break;
            }
        }
        // The position can only be at or past end here, so anything but end is an overread.
        if (parcel.dataPosition() == end) {
            return new AutocompleteFilter(version, flag, list, text);
        }
        throw new a_2.a_3("Overread allowed size end=" + end, parcel);
    }

    @Override
    public AutocompleteFilter[] newArray(int size) {
        return new AutocompleteFilter[size];
    }
}
