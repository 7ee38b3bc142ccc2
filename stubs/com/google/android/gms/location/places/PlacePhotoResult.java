// Stand-in for the Play-services class PlacePhotoResult: holds what its creator in the app writes and reads.
package com.google.android.gms.location.places;

import android.os.Parcel;
import android.os.Parcelable;
import app.places.parcel.PlacePhotoResultCreator;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.data.BitmapTeleporter;

public class PlacePhotoResult implements Parcelable {
    public static final Parcelable.Creator<PlacePhotoResult> CREATOR = new PlacePhotoResultCreator();

    public final int b;
    private final Status status;
    public final BitmapTeleporter d_4;

    public PlacePhotoResult(int b, Status status, BitmapTeleporter d_4) {
        this.b = b;
        this.status = status;
        this.d_4 = d_4;
    }

    public Status getStatus() { return status; }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel dest, int flags) { PlacePhotoResultCreator.writePlacePhotoResult(this, dest, flags); }
}
