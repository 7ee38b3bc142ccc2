// Stand-in for the Google Maps class com.google.android.gms.maps.model.Marker: holds what its options gave it and
// whether its info window is shown.
package com.google.android.gms.maps.model;

import com.google.android.gms.maps.GoogleMap;

public class Marker {
    private final GoogleMap map;
    private final LatLng position;
    private final String title;
    public final BitmapDescriptor icon;

    public Marker(GoogleMap map, MarkerOptions options) {
        this.map = map;
        this.position = options.getPosition();
        this.title = options.getTitle();
        this.icon = options.getIcon();
    }

    public LatLng getPosition() {
        return position;
    }

    public String getTitle() {
        return title;
    }

    public boolean isInfoWindowShown() {
        return map.shownInfoWindow == this;
    }

    public void showInfoWindow() {
        map.shownInfoWindow = this;
    }

    public void hideInfoWindow() {
        if (map.shownInfoWindow == this) {
            map.shownInfoWindow = null;
        }
    }
}
