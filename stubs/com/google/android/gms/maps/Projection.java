// Stand-in for the Google Maps class com.google.android.gms.maps.Projection: maps a position linearly onto the
// map view, using the camera bounds (or the whole world when the camera has none).
package com.google.android.gms.maps;

import android.graphics.Point;
import android.view.View;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public class Projection {
    private final GoogleMap map;
    private final View view;

    Projection(GoogleMap map, View view) {
        this.map = map;
        this.view = view;
    }

    public Point toScreenLocation(LatLng position) {
        LatLngBounds bounds = map.camera != null ? map.camera.bounds : null;
        double south = bounds != null ? bounds.southwest.latitude : -90;
        double north = bounds != null ? bounds.northeast.latitude : 90;
        double west = bounds != null ? bounds.southwest.longitude : -180;
        double east = bounds != null ? bounds.northeast.longitude : 180;
        int width = view != null ? view.getWidth() : 0;
        int height = view != null ? view.getHeight() : 0;
        double x = east == west ? 0.5 : (position.longitude - west) / (east - west);
        double y = north == south ? 0.5 : (north - position.latitude) / (north - south);
        return new Point((int) Math.round(x * width), (int) Math.round(y * height));
    }
}
