package com.dranora.smartbank.ui;

import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.google.android.gms.maps.model.LatLng;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.Projection;
import com.google.android.gms.maps.model.Marker;

/**
 * Layout that forwards each touch to markerView, shifted so the marker's screen point lines up
 * with markerView's anchor.
 */
public class MapWrapperLayout extends RelativeLayout {
    /** The marker whose position the marker view follows. */
    public Marker projection;

    /** The view that receives the translated touch events. */
    public View markerView;

    /** The vertical offset of the marker view, in pixels */
    public int yOffset;

    /** The map used to translate the marker position into screen pixels. */
    public GoogleMap mapHost;

    public MapWrapperLayout(Context context) {
        super(context);
    }

    public MapWrapperLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MapWrapperLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Set the marker and the view that receives its touch events.
     * @param projection the marker of the {@code markerView}
     * @param markerView the marker view, can be any view
     */
    public void setProjectionAndView(Marker projection, View markerView) {
        this.projection = projection;
        this.markerView = markerView;
    }

    /**
     * Set the map and the vertical offset of the marker view
     * @param mapHost the map used for the projection
     * @param yOffset a positive number to translate down the marker view
     */
    public void setMapAndYOffset(GoogleMap mapHost, int yOffset) {
        this.mapHost = mapHost;
        this.yOffset = yOffset;
    }

    /** {@inheritDoc} */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean handled = false;

        // Forwarding needs projection, mapHost and markerView to be set, and projection.isInfoWindowShown() to
        // return true.
        if (projection != null && projection.isInfoWindowShown() && mapHost != null
                && markerView != null) {
            try {
                // get the google map projection
                Projection projection = mapHost.getProjection();


                // get the marker position and translate it into screen pixels
                LatLng point = this.projection.getPosition();
                Point position =
                        projection.toScreenLocation(point);


                // A copy is shifted so the original event stays unchanged for the normal dispatch.
                MotionEvent copyEv = MotionEvent.obtain(ev);
                // A touch on the marker point lands at markerView's horizontal centre, yOffset
                // pixels below its bottom. Example: marker at (300, 500), view 100×80, yOffset 20
                // gives offsets (-250, -400), so that point maps to (50, 100).
                int x = -position.x + markerView.getWidth() / 2;
                int y = -position.y + markerView.getHeight() + yOffset;copyEv.offsetLocation(x, y);

                handled = markerView.dispatchTouchEvent(copyEv);
            } catch (RuntimeException e) {
                // A failure of the map's projection is passed on unchanged.
                throw e;
            }

        }

        // When markerView consumes the event, this layout's own children never see it.
        return handled || super.dispatchTouchEvent(ev);
    }
}
