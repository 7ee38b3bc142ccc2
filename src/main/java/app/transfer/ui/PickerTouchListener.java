/*
 * Opens the type picker once per gesture, when the finger is released. It returns true for every
 * event, so the view's own click handling never runs.
 */
package app.transfer.ui;

import android.view.MotionEvent;
import android.view.View;

/**
 * Ouvre le sélecteur de type lorsque l'effleurement se termine
 */
public class PickerTouchListener implements View.OnTouchListener {

    public final VirementHistoryFragment typeFragment;

    public PickerTouchListener(VirementHistoryFragment fragment) {
        typeFragment = fragment;
    }


    @Override
    public boolean onTouch(View view, MotionEvent event) {

        if (event.getAction() == MotionEvent.ACTION_UP) {
            typeFragment.showTypePicker();
        }

        return true;
    }
}
