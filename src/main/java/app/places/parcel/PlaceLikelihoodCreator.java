package app.places.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.location.places.zzd;
import com.google.android.gms.location.places.zzp;

import d.e.b.a.p.i.a.a_2;
import d.e.b.a.p.i.a.b_2;

import java.util.ArrayList;

public class PlaceLikelihoodCreator implements Parcelable.Creator<zzd> {

    /**
     * Ids 1 to 5 carry data and 1000 carries the version. Each must match the case of the same
     * number in createFromParcel.
     */
    public static void writePlaceLikelihood(zzd likelihood, Parcel parcel) {
        int start = b_2.a(parcel);
        b_2.b(parcel, 1, likelihood.c, false);
        b_2.a(parcel, 2, likelihood.d_4, false);
        b_2.c(parcel, 3, likelihood.e, false);
        b_2.a(parcel, 4, likelihood.f, false);
        b_2.a(parcel, 5, likelihood.g);
        b_2.b(parcel, 1000, likelihood.b);
        b_2.b(parcel, start);
    }

    @Override
    public zzd createFromParcel(Parcel parcel) {
        ArrayList secondList = null;
        ArrayList itemList = null;
        boolean flag = false;
        String text = null;
        ArrayList firstList = null;
        int end = a_2.a(parcel);
        int version = 0;
        // Ids that never appear leave their variable null, false or 0. A repeated id overwrites
        // the earlier value.
        while(parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // the low 16 bits of the header hold the field id
            switch (65535 & header) {
                default:
                    a_2.f(parcel, header);
                    break;
                case 1:
                    firstList = a_2.c(parcel, header);
                    break;
                case 2:
                    secondList = a_2.b(parcel, header);
                    break;
                case 3:
                    itemList = a_2.c(parcel, header, zzp.CREATOR);
                    break;
                case 4:
                    text = a_2.s(parcel, header);
                    break;
                case 5:
                    flag = a_2.g(parcel, header);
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
            return new zzd(version, firstList, secondList, itemList, text, flag);
        }
    }

    @Override
    public zzd[] newArray(int size) {
        return new zzd[size];
    }
}
