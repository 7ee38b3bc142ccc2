package app.places.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.location.places.PlaceFilter;
import com.google.android.gms.location.places.zzp;

import d.e.b.a.p.i.a.a_2;
import d.e.b.a.p.i.a.b_2;

import java.util.ArrayList;

public class PlaceFilterCreator implements Parcelable.Creator<PlaceFilter> {

    /**
     * Ids 2 and 5 are never written, and the reader has no case for them.
     */
    public static void writePlaceFilter(PlaceFilter filter, Parcel parcel) {
        int start = b_2.a(parcel);
        b_2.a(parcel, 1, filter.c, false);
        b_2.a(parcel, 3, filter.d_4);
        b_2.c(parcel, 4, filter.e, false);
        b_2.b(parcel, 6, filter.f, false);
        b_2.b(parcel, 1000, filter.b);
        b_2.b(parcel, start);
    }

    @Override
    public PlaceFilter createFromParcel(Parcel parcel) {
        int end = a_2.a(parcel);
        int version = 0;
        ArrayList firstList = null;
        boolean flag = false;
        ArrayList secondList = null;
        ArrayList itemList = null;
        // Ids that never appear leave their variable null, false or 0. A repeated id overwrites
        // the earlier value.
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // the low 16 bits of the header hold the field id
            switch (65535 & header) {
                default:
                    a_2.f(parcel, header);
                    break;
                case 1:
                    firstList = a_2.b(parcel, header);
                    break;
                case 3:
                    flag = a_2.g(parcel, header);
                    break;
                case 4:
                    itemList = a_2.c(parcel, header, zzp.CREATOR);
                    break;
                case 6:
                    secondList = a_2.c(parcel, header);
                    break;
                case 1000:
                    version = a_2.j(parcel, header);
            }
        }

        // The loop stops once the position reaches or passes end, so a mismatch means the last
        // read went beyond it.
        if (parcel.dataPosition() != end) {
            throw new a_2.a_3("Overread allowed size end=" + end, parcel);
        } else {
            // The constructor order differs from id order: secondList (id 6) comes before itemList
            // (id 4).
            return new PlaceFilter(version, firstList, flag, secondList, itemList);
        }
    }

    @Override
    public PlaceFilter[] newArray(int size) {
        return new PlaceFilter[size];
    }
}
