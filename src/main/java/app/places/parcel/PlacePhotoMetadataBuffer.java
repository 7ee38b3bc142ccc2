/*
 * Buffer over an inherited a_2 whose items are made on demand.
 */
package app.places.parcel;

import app.places.parcel.internal.PlacePhotoMetadataRef;

import com.google.android.gms.common.data.DataHolder;

import d.e.b.a.p.g.a_2;

public class PlacePhotoMetadataBuffer extends a_2 {

    @Override
    public Object get(int n) {
        // Builds a new PlacePhotoMetadataRef for position n from the inherited b on each call.
        return new PlacePhotoMetadataRef(this.b, n);
    }

    public PlacePhotoMetadataBuffer(DataHolder dataHolder) {
        super(dataHolder);
    }
}
