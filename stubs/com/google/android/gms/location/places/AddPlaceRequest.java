// Stand-in for the Play-services class AddPlaceRequest: holds what its creator in the app writes and reads.
package com.google.android.gms.location.places;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import app.places.parcel.AddPlaceRequestCreator;
import com.google.android.gms.maps.model.LatLng;
import java.util.ArrayList;

public class AddPlaceRequest implements Parcelable {
    public static final Parcelable.Creator<AddPlaceRequest> CREATOR = new AddPlaceRequestCreator();

    public final int b;
    private final String name;
    private final LatLng latLng;
    private final String text;
    private final ArrayList<Integer> list;
    private final String otherText;
    private final Uri uri;

    public AddPlaceRequest(int b, String name, LatLng latLng, String text, ArrayList<Integer> list, String otherText, Uri uri) {
        this.b = b;
        this.name = name;
        this.latLng = latLng;
        this.text = text;
        this.list = list;
        this.otherText = otherText;
        this.uri = uri;
    }

    public String getName() { return name; }
    public LatLng Z1() { return latLng; }
    public String Y1() { return text; }
    public ArrayList<Integer> b2() { return list; }
    public String a2() { return otherText; }
    public Uri c2() { return uri; }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel dest, int flags) { AddPlaceRequestCreator.writeAddPlaceRequest(this, dest, flags); }
}
