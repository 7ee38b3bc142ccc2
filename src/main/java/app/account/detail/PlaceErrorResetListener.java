/*
 * Clears the error mark on the fragment's place label whenever the place spinner is touched,
 * returning false so the touch still reaches the spinner and opens it.
 */
package app.account.detail;

import android.view.MotionEvent;
import android.view.View;

/**
 * Listener on 'Place selection' touch event to reset error
 */
public class PlaceErrorResetListener implements View.OnTouchListener {
    public final ChequierOrderFragment          fragment;

    public PlaceErrorResetListener(ChequierOrderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        fragment.placeLabel.setError(null);
        return false;
    }
}
