package app.places.parcel;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.location.places.AddPlaceRequest;
import com.google.android.gms.maps.model.LatLng;

import d.e.b.a.p.i.a.a_2;
import d.e.b.a.p.i.a.b_2;

import java.util.ArrayList;

/**
 * Writer and reader are paired only by field id, so every id written in writeAddPlaceRequest must
 * keep the same meaning as the case of that number in createFromParcel.
 */
public class AddPlaceRequestCreator implements Parcelable.Creator<AddPlaceRequest> {

    /**
     * flags is passed on only to the nested values at ids 2 and 6.
     */
    public static void writeAddPlaceRequest(AddPlaceRequest request, Parcel parcel, int flags) {
        int start = b_2.a(parcel);
        b_2.a(parcel, 1, request.getName(), false);
        b_2.a(parcel, 2, request.Z1(), flags, false);
        b_2.a(parcel, 3, request.Y1(), false);
        b_2.a(parcel, 4, request.b2(), false);
        b_2.a(parcel, 5, request.a2(), false);
        b_2.a(parcel, 6, request.c2(), flags, false);
        // The version sits at id 1000, apart from the data ids 1 to 6.
        b_2.b(parcel, 1000, request.b);
        b_2.b(parcel, start);
    }

    @Override
    public AddPlaceRequest createFromParcel(Parcel parcel) {
        Uri uri = null;
        int end = a_2.a(parcel);
        ArrayList list = null;
        String otherText = null;
        String text = null;
        LatLng latLng = null;
        String name = null;
        int version = 0;
        // Ids absent from the parcel leave the defaults above: null for objects and 0 for the
        // version. A repeated id keeps its last value.
        while(parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // the low 16 bits of the header hold the field id
            switch (65535 & header) {
                default:
                    a_2.f(parcel, header);
                    break;
                case 1:
                    name = a_2.s(parcel, header);
                    break;
                case 2:
                    latLng = (LatLng) a_2.a(parcel, header, LatLng.CREATOR);
                    break;
                case 3:
                    text = a_2.s(parcel, header);
                    break;
                case 4:
                    list = a_2.b(parcel, header);
                    break;
                case 5:
                    otherText = a_2.s(parcel, header);
                    break;
                case 6:
                    uri = (Uri) a_2.a(parcel, header, Uri.CREATOR);
                    break;
                case 1000:
                    version = a_2.j(parcel, header);
            }
        }

        // The loop exits only once the position reaches or passes end, so any value other than end
        // means the last read ran past it.
        if (parcel.dataPosition() != end) {
            throw new a_2.a_3("Overread allowed size end=" + end, parcel);
        } else {
            return new AddPlaceRequest(version, name, latLng, text, list, otherText, uri);
        }
    }

    @Override
    public AddPlaceRequest[] newArray(int size) {
        return new AddPlaceRequest[size];
    }
}
