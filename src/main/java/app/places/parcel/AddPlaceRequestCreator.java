/*
 * Converts an AddPlaceRequest to and from the SafeParcel layout so it can travel inside an Android
 * Parcel. The static writer puts each property under a fixed field id inside one object header,
 * and createFromParcel reads the same ids back, so each id must mean the same property in both
 * methods. Unknown ids are skipped, and absent ones keep their null or zero defaults.
 */
package app.places.parcel;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.location.places.AddPlaceRequest;
import com.google.android.gms.maps.model.LatLng;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import java.util.ArrayList;

public class AddPlaceRequestCreator implements Parcelable.Creator<AddPlaceRequest> {

    public static void writeAddPlaceRequest(AddPlaceRequest request, Parcel parcel, int flags) {
        // The returned start position must be handed to finishObjectHeader, which fills in the
        // object's total length so a reader knows where it ends.
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeString(parcel, 1, request.getName(), false);
        // With the last argument false, a null value writes no field at all, so the reader leaves
        // latLng null.
        SafeParcelWriter.writeParcelable(parcel, 2, request.Z1(), flags, false);
        SafeParcelWriter.writeString(parcel, 3, request.Y1(), false);
        SafeParcelWriter.writeIntegerList(parcel, 4, request.b2(), false);
        SafeParcelWriter.writeString(parcel, 5, request.a2(), false);
        SafeParcelWriter.writeParcelable(parcel, 6, request.c2(), flags, false);
        // Field 1000 carries b and comes back as the version, which the constructor takes first.
        SafeParcelWriter.writeInt(parcel, 1000, request.b);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }

    @Override
    public AddPlaceRequest createFromParcel(Parcel parcel) {
        Uri uri = null;
        // Returns the absolute position where this object's fields end; the loop must stop exactly
        // there.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        ArrayList list = null;
        String otherText = null;
        String text = null;
        LatLng latLng = null;
        String name = null;
        int version = 0;
        while(parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // the low 16 bits of the header hold the field id
            switch (65535 & header) {
                default:
                    // Skips by the size held in the header, so the reader stays aligned past ids
                    // it does not handle.
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
                case 1:
                    name = SafeParcelReader.createString(parcel, header);
                    break;
                case 2:
                    latLng = SafeParcelReader.createParcelable(parcel, header, LatLng.CREATOR);
                    break;
                case 3:
                    text = SafeParcelReader.createString(parcel, header);
                    break;
                case 4:
                    list = SafeParcelReader.createIntegerList(parcel, header);
                    break;
                case 5:
                    otherText = SafeParcelReader.createString(parcel, header);
                    break;
                case 6:
                    uri = SafeParcelReader.createParcelable(parcel, header, Uri.CREATOR);
                    break;
                case 1000:
                    version = SafeParcelReader.readInt(parcel, header);
            }
        }

        // The loop exits only once the position reaches or passes end, so any difference here
        // means a field's size ran past the object.
        if (parcel.dataPosition() != end) {
            throw new SafeParcelReader.ParseException("Overread allowed size end=" + end, parcel);
        } else {
            // The constructor takes version first, then fields 1 through 6 in id order.
            return new AddPlaceRequest(version, name, latLng, text, list, otherText, uri);
        }
    }

    @Override
    public AddPlaceRequest[] newArray(int size) {
        return new AddPlaceRequest[size];
    }
}
