package app.transfer.ui;

import android.view.MotionEvent;
import android.view.View;

/**
 * Listener for touch events, cleans the transfer currency field from error
 */
public class ErrorClearTouchListener implements View.OnTouchListener {

    public final AddBeneficiaryFragment transferForm;

    public ErrorClearTouchListener(AddBeneficiaryFragment fragment) {
        transferForm = fragment;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        transferForm.currencyTextView.setError(null);
        // Returns false so the touch is not consumed and the field still gets focus and clicks.
        return false;
    }
}
