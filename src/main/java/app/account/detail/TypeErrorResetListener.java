/*
 * Clears the error mark on the fragment's type label whenever its view is touched, returning false
 * so the touch is not consumed and the view still handles it.
 */
package app.account.detail;

import android.view.MotionEvent;
import android.view.View;

/**
 * Listener on 'Type selection' touch event to reset error
 */
public class TypeErrorResetListener implements View.OnTouchListener {
    public final ChequierOrderFragment          fragment;

    public TypeErrorResetListener(ChequierOrderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        fragment.typeLabel.setError(null);
        return false;
    }
}
