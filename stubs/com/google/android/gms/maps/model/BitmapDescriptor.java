// Stand-in for the Google Maps class com.google.android.gms.maps.model.BitmapDescriptor: names the image resource.
package com.google.android.gms.maps.model;

public final class BitmapDescriptor {
    public final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }
}
