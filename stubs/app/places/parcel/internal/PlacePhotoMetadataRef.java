// Stand-in for the Play-services class PlacePhotoMetadataRef: one photo-metadata row of a DataHolder.
package app.places.parcel.internal;

import com.google.android.gms.common.data.DataHolder;

import d.e.b.a.p.g.f;

public class PlacePhotoMetadataRef extends f {
    public PlacePhotoMetadataRef(DataHolder holder, int row) {
        super(holder, row);
    }
}
