package app.transfer.ui;

import android.view.MotionEvent;
import android.view.View;

/**
 * Clear errors on frais spinner touch
 */
public class FeeErrorClearTouchListener implements View.OnTouchListener {

    public final TransferFragment screen;

    /**
     * Creates a new FeeErrorClearTouchListener object instance.
     */
    public FeeErrorClearTouchListener(TransferFragment screen) {
        this.screen = screen;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        screen.feeText.setError(null);
        // Returning false leaves the touch unconsumed, so the spinner still opens after the error
        // is cleared.
        return false;
    }
}
