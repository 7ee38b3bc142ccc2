/*
 * Serializes zzd objects as SafeParcel data: a string list, an integer list, a typed zzp list, a
 * string, a boolean and a version under id 1000. The writer emits ids in ascending order, but the
 * reader accepts them in any order. Unknown ids are skipped, and absent ones leave null lists, a
 * null string, false or zero.
 */
package app.places.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.location.places.zzd;
import com.google.android.gms.location.places.zzp;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import java.util.ArrayList;

public class PlaceLikelihoodCreator implements Parcelable.Creator<zzd> {

    public static void writePlaceLikelihood(zzd likelihood, Parcel parcel) {
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        // Null lists and strings are left out entirely because the last argument is false. Field 5
        // and the version are always present.
        SafeParcelWriter.writeStringList(parcel, 1, likelihood.c, false);
        SafeParcelWriter.writeIntegerList(parcel, 2, likelihood.d_4, false);
        // Elements go through zzp's own Parcelable, so the reader must use zzp.CREATOR for id 3.
        SafeParcelWriter.writeTypedList(parcel, 3, likelihood.e, false);
        SafeParcelWriter.writeString(parcel, 4, likelihood.f, false);
        SafeParcelWriter.writeBoolean(parcel, 5, likelihood.g);
        SafeParcelWriter.writeInt(parcel, 1000, likelihood.b);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }

    @Override
    public zzd createFromParcel(Parcel parcel) {
        ArrayList secondList = null;
        ArrayList itemList = null;
        boolean flag = false;
        String text = null;
        ArrayList firstList = null;
        // Position where this object's fields end, taken from its header.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        int version = 0;
        while(parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // the low 16 bits of the header hold the field id
            switch (65535 & header) {
                default:
                    // Skipping by the header's size lets parcels with extra ids still parse.
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
                case 1:
                    firstList = SafeParcelReader.createStringList(parcel, header);
                    break;
                case 2:
                    secondList = SafeParcelReader.createIntegerList(parcel, header);
                    break;
                case 3:
                    itemList = SafeParcelReader.createTypedList(parcel, header, zzp.CREATOR);
                    break;
                case 4:
                    text = SafeParcelReader.createString(parcel, header);
                    break;
                case 5:
                    flag = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 1000:
                    version = SafeParcelReader.readInt(parcel, header);
            }
        }

        // A position past end means a field was read beyond the object's length.
        if (parcel.dataPosition() != end) {
            throw new SafeParcelReader.ParseException("Overread allowed size end=" + end, parcel);
        } else {
            // Arguments follow the version and then ids 1 through 5 in order.
            return new zzd(version, firstList, secondList, itemList, text, flag);
        }
    }

    @Override
    public zzd[] newArray(int size) {
        return new zzd[size];
    }
}
