/*
 * Serializes zzf objects in the SafeParcel layout, with a nested PlaceFilter and zzd each written
 * through their own Parcelable and read back through their CREATOR fields. The writer and
 * createFromParcel must use the same ids for each value. On reading, ids may arrive in any order
 * because each one is routed by the switch, and any id the switch does not list is skipped.
 */
package app.places.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.location.places.PlaceFilter;
import com.google.android.gms.location.places.zzd;
import com.google.android.gms.location.places.zzf;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public class PlaceAlertRequestCreator implements Parcelable.Creator<zzf> {

    public static void writePlaceAlertRequest(zzf request, Parcel parcel, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        // Every int and boolean field is always written, so only fields 3 and 4 can be missing
        // when their value is null.
        SafeParcelWriter.writeInt(parcel, 1, request.a2());
        SafeParcelWriter.writeInt(parcel, 2, request.b2());
        SafeParcelWriter.writeParcelable(parcel, 3, request.c2(), flags, false);
        SafeParcelWriter.writeParcelable(parcel, 4, request.d2(), flags, false);
        SafeParcelWriter.writeBoolean(parcel, 5, request.e2());
        SafeParcelWriter.writeInt(parcel, 6, request.f2());
        SafeParcelWriter.writeInt(parcel, 7, request.Y1());
        // The version field 1000 comes from Z1() and is passed first to the constructor on
        // reading.
        SafeParcelWriter.writeInt(parcel, 1000, request.Z1());
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }

    @Override
    public zzf createFromParcel(Parcel parcel) {
        // Gives the absolute position at which this object's fields end.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        boolean flag = false;
        PlaceFilter filter = null;
        zzd likelihood = null;
        int version = 0;
        int option = 0;
        int mode = 0;
        // If field 7 is absent, level stays 110; if field 2 is absent, limit stays -1. Missing
        // mode, option or version stay 0.
        int level = 110;
        int limit = -1;
        while(parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // the low 16 bits of the header hold the field id
            switch (65535 & header) {
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
                case 1:
                    mode = SafeParcelReader.readInt(parcel, header);
                    break;
                case 2:
                    limit = SafeParcelReader.readInt(parcel, header);
                    break;
                case 3:
                    filter = SafeParcelReader.createParcelable(parcel, header, PlaceFilter.CREATOR);
                    break;
                case 4:
                    likelihood = SafeParcelReader.createParcelable(parcel, header, zzd.CREATOR);
                    break;
                case 5:
                    flag = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 6:
                    option = SafeParcelReader.readInt(parcel, header);
                    break;
                case 7:
                    level = SafeParcelReader.readInt(parcel, header);
                    break;
                case 1000:
                    version = SafeParcelReader.readInt(parcel, header);
            }
        }

        // The loop stops at or after end, so a mismatch means the last field's size went past the
        // object.
        if (parcel.dataPosition() != end) {
            throw new SafeParcelReader.ParseException("Overread allowed size end=" + end, parcel);
        } else {
            // The constructor takes the version first, then the values of ids 1 through 7 in
            // order.
            return new zzf(version, mode, limit, filter, likelihood, flag, option, level);
        }
    }

    @Override
    public zzf[] newArray(int size) {
        return new zzf[size];
    }
}
