/*
 * Abstract touch listener that turns a press on a view into a delayed onPress callback tied to a
 * map Marker. A down event inside the view marks it pressed and shows the marker's info window. An
 * up event schedules pendingPressRunnable 150 ms later, which ends the press, hides the info
 * window and calls onPress. A touch outside the view's bounds, or a cancelled touch, ends the
 * press without calling onPress. onTouch always returns false, so the event still reaches the
 * view's own handling.
 */
package d.f.a.j.touch;

import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;

import com.google.android.gms.maps.model.Marker;

public abstract class PressTouchListener implements View.OnTouchListener {
    public final View view;
    /**
     * Bound to the Looper of the thread that builds the listener, so it must be built on a thread
     * with a Looper, such as the main thread.
     */
    public final Handler handler = new Handler();
    public Marker listener;
    public boolean pressed = false;
    public final Runnable pendingPressRunnable = new Runnable() {
        @Override
        public void run() {
            // cancelPress returns true only while still pressed, so onPress fires once per press
            // and not after a cancel that came first.
            if (cancelPress()) {
                onPress(view, listener);
            }
        }
    };

    public PressTouchListener(View view) {
        this.view = view;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        final boolean eventCanceled;
        // Coordinates come relative to the touched view but are checked against this.view's size;
        // a point beyond any edge counts as cancelled.
        if (event.getX() < 0.0f || event.getX() > view.getWidth() || event.getY() < 0.0f || event.getY() > view.getHeight()) {
            eventCanceled = true;
        } else {
            eventCanceled = false;
        }

        if (!eventCanceled) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    // A repeated ACTION_DOWN while pressed is ignored, so listener.showInfoWindow() runs once
                    // per press.
                    if (!pressed) {
                        pressed = true;
                        handler.removeCallbacks(pendingPressRunnable);

                        if (listener != null) {
                            listener.showInfoWindow();
                        }
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    // The press is not ended here; the delayed runnable ends it unless a cancel or
                    // an out-of-bounds touch comes first.
                    handler.postDelayed(pendingPressRunnable, 150);
                    break;
                case MotionEvent.ACTION_MOVE:
                    break;
                case MotionEvent.ACTION_CANCEL:
                    cancelPress();
                    break;
            }
        } else {
            cancelPress();
        }
        return false;
    }

    // Ends a pending press; returns true if a press was active
    public final boolean cancelPress() {
        if (pressed) {
            pressed = false;
            handler.removeCallbacks(pendingPressRunnable);
            if (listener != null) {
                listener.hideInfoWindow();
            }
            return true;
        }
        return false;
    }

    public abstract void onPress(View view, Marker listener);
}
