/*
 * Writes and reads a PlacePhotoResult in SafeParcel form: a Status in id 1, a BitmapTeleporter in
 * id 2 and a version in id 1000. Reading loops over the fields until the object's end and skips
 * unknown ids. A missing status or teleporter comes back null.
 */
package app.places.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.data.BitmapTeleporter;
import com.google.android.gms.location.places.PlacePhotoResult;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public class PlacePhotoResultCreator implements Parcelable.Creator<PlacePhotoResult> {

    public static void writePlacePhotoResult(PlacePhotoResult result, Parcel parcel, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        // Both nested values are written through their own Parcelable. If either is null, no field
        // is written.
        SafeParcelWriter.writeParcelable(parcel, 1, result.getStatus(), flags, false);
        SafeParcelWriter.writeParcelable(parcel, 2, result.d_4, flags, false);
        SafeParcelWriter.writeInt(parcel, 1000, result.b);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }

    @Override
    public PlacePhotoResult createFromParcel(Parcel parcel) {
        // The header gives the absolute end position for the loop below.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        Status status = null;
        BitmapTeleporter teleporter = null;
        int version = 0;
        while(parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // the low 16 bits of the header hold the field id
            switch (65535 & header) {
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
                case 1:
                    status = SafeParcelReader.createParcelable(parcel, header, Status.CREATOR);
                    break;
                case 2:
                    // Rebuilt with BitmapTeleporter.CREATOR, which must match how d_4 was written.
                    teleporter = SafeParcelReader.createParcelable(parcel, header, BitmapTeleporter.CREATOR);
                    break;
                case 1000:
                    version = SafeParcelReader.readInt(parcel, header);
            }
        }

        // A position past end means a field's declared size overran the object.
        if (parcel.dataPosition() != end) {
            throw new SafeParcelReader.ParseException("Overread allowed size end=" + end, parcel);
        } else {
            return new PlacePhotoResult(version, status, teleporter);
        }
    }

    @Override
    public PlacePhotoResult[] newArray(int size) {
        return new PlacePhotoResult[size];
    }
}
