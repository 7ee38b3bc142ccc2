package com.dranora.smartbank.ui;

import android.content.Context;
import android.graphics.Point;
import android.os.RemoteException;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.google.android.gms.maps.model.LatLng;

import d.e.b.a.c0.b_2;
import d.e.b.a.c0.e_2;
import d.e.b.a.c0.g.d_2;

/**
 * Layout that forwards each touch to markerView, shifted so the marker's screen point lines up
 * with markerView's anchor.
 */
public class MapWrapperLayout extends RelativeLayout {
    /** The marker whose position the marker view follows. */
    public d.e.b.a.c0.h.b_2 projection;

    /** The view that receives the translated touch events. */
    public View markerView;

    /** The vertical offset of the marker view, in pixels */
    public int yOffset;

    /** The map used to translate the marker position into screen pixels. */
    public b_2 mapHost;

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
    public void setProjectionAndView(d.e.b.a.c0.h.b_2 projection, View markerView) {
        this.projection = projection;
        this.markerView = markerView;
    }

    /**
     * Set the map and the vertical offset of the marker view
     * @param mapHost the map used for the projection
     * @param yOffset a positive number to translate down the marker view
     */
    public void setMapAndYOffset(b_2 mapHost, int yOffset) {
        this.mapHost = mapHost;
        this.yOffset = yOffset;
    }

    /** {@inheritDoc} */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean handled = false;

        // Forwarding needs projection, mapHost and markerView to be set, and projection.c() to
        // return true.
        if (projection != null && projection.c() && mapHost != null
                && markerView != null) {
            try {
                // get the google map projection
                e_2 projection = mapHost.b();


                // get the marker position and translate it into screen pixels
                LatLng point = this.projection.a();
                Point position = (Point) d.e.b.a.r.d_2.a(
                        ((d_2.a_2.a_3) projection.a).a(point));


                // A copy is shifted so the original event stays unchanged for the normal dispatch.
                MotionEvent copyEv = MotionEvent.obtain(ev);
                // A touch on the marker point lands at markerView's horizontal centre, yOffset
                // pixels below its bottom. Example: marker at (300, 500), view 100×80, yOffset 20
                // gives offsets (-250, -400), so that point maps to (50, 100).
                int x = -position.x + markerView.getWidth() / 2;
                int y = -position.y + markerView.getHeight() + yOffset;copyEv.offsetLocation(x, y);

                handled = markerView.dispatchTouchEvent(copyEv);
            } catch (RemoteException e) {
                // dispatchTouchEvent cannot declare RemoteException, so it is rethrown wrapped.
                throw new d.e.b.a.c0.h.d_2(e);
            }

        }

        // When markerView consumes the event, this layout's own children never see it.
        return handled || super.dispatchTouchEvent(ev);
    }
}
