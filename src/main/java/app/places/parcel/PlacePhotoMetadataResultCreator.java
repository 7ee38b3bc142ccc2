package app.places.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.data.DataHolder;
import com.google.android.gms.location.places.PlacePhotoMetadataResult;

import d.e.b.a.p.i.a.a_2;
import d.e.b.a.p.i.a.b_2;

public class PlacePhotoMetadataResultCreator implements Parcelable.Creator<PlacePhotoMetadataResult> {

    /**
     * The status goes at id 1 and result.d_4 at id 2, both written with flags. Id 1000 holds the
     * version.
     */
    public static void writePlacePhotoMetadataResult(PlacePhotoMetadataResult result, Parcel parcel, int flags) {
        int start = b_2.a(parcel);
        b_2.a(parcel, 1, result.getStatus(), flags, false);
        b_2.a(parcel, 2, result.d_4, flags, false);
        b_2.b(parcel, 1000, result.b);
        b_2.b(parcel, start);
    }

    @Override
    public PlacePhotoMetadataResult createFromParcel(Parcel parcel) {
        int end = a_2.a(parcel);
        Status status = null;
        DataHolder dataHolder = null;
        int version = 0;
        // Absent ids leave status and dataHolder null and version 0, and these are passed to the
        // constructor as they are.
        while(parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // the low 16 bits of the header hold the field id
            switch (65535 & header) {
                default:
                    a_2.f(parcel, header);
                    break;
                case 1:
                    status = (Status) a_2.a(parcel, header, Status.CREATOR);
                    break;
                case 2:
                    dataHolder = (DataHolder) a_2.a(parcel, header, DataHolder.CREATOR);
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
            return new PlacePhotoMetadataResult(version, status, dataHolder);
        }
    }

    @Override
    public PlacePhotoMetadataResult[] newArray(int size) {
        return new PlacePhotoMetadataResult[size];
    }
}
