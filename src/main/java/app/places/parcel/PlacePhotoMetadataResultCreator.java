/*
 * Writes and reads a PlacePhotoMetadataResult as a SafeParcel object with a Status, a DataHolder
 * and a version. Both nested values are Parcelable and are restored through their own CREATOR
 * fields. If a field is absent, it comes back as null, or 0 for the version.
 */
package app.places.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.data.DataHolder;
import com.google.android.gms.location.places.PlacePhotoMetadataResult;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public class PlacePhotoMetadataResultCreator implements Parcelable.Creator<PlacePhotoMetadataResult> {

    public static void writePlacePhotoMetadataResult(PlacePhotoMetadataResult result, Parcel parcel, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        // A null status or d_4 writes no field, so the reader keeps that value null.
        SafeParcelWriter.writeParcelable(parcel, 1, result.getStatus(), flags, false);
        SafeParcelWriter.writeParcelable(parcel, 2, result.d_4, flags, false);
        SafeParcelWriter.writeInt(parcel, 1000, result.b);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }

    @Override
    public PlacePhotoMetadataResult createFromParcel(Parcel parcel) {
        // Marks where this object's fields end, so the loop reads nothing beyond it.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        Status status = null;
        DataHolder dataHolder = null;
        int version = 0;
        while(parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // the low 16 bits of the header hold the field id
            switch (65535 & header) {
                default:
                    // Unknown ids are stepped over by size, so this reader keeps working on
                    // parcels that carry more fields.
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
                case 1:
                    status = SafeParcelReader.createParcelable(parcel, header, Status.CREATOR);
                    break;
                case 2:
                    dataHolder = SafeParcelReader.createParcelable(parcel, header, DataHolder.CREATOR);
                    break;
                case 1000:
                    version = SafeParcelReader.readInt(parcel, header);
            }
        }

        // Landing anywhere but end means a field's read went past the object.
        if (parcel.dataPosition() != end) {
            throw new SafeParcelReader.ParseException("Overread allowed size end=" + end, parcel);
        } else {
            return new PlacePhotoMetadataResult(version, status, dataHolder);
        }
    }

    @Override
    public PlacePhotoMetadataResult[] newArray(int size) {
        return new PlacePhotoMetadataResult[size];
    }
}
