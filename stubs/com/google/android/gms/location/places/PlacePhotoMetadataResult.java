// Stand-in for the Play-services class PlacePhotoMetadataResult: holds what its creator in the app writes and reads.
package com.google.android.gms.location.places;

import android.os.Parcel;
import android.os.Parcelable;
import app.places.parcel.PlacePhotoMetadataResultCreator;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.data.DataHolder;

public class PlacePhotoMetadataResult implements Parcelable {
    public static final Parcelable.Creator<PlacePhotoMetadataResult> CREATOR = new PlacePhotoMetadataResultCreator();

    public final int b;
    private final Status status;
    public final DataHolder d_4;

    public PlacePhotoMetadataResult(int b, Status status, DataHolder d_4) {
        this.b = b;
        this.status = status;
        this.d_4 = d_4;
    }

    public Status getStatus() { return status; }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel dest, int flags) { PlacePhotoMetadataResultCreator.writePlacePhotoMetadataResult(this, dest, flags); }
}
