/*
 * On finger-down, switches between the local and foreign layouts according to foreignSwitch's
 * state before the touch, and sets localSwitch to match.
 */
package app.transfer.ui;

import android.view.MotionEvent;
import android.view.View;

import app.support.AppConstants;

public class ReverseToggleTouchListener implements View.OnTouchListener{
    public final AddBeneficiaryFragment fragment;

    public ReverseToggleTouchListener(AddBeneficiaryFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            // The checked state is read at ACTION_DOWN, before any toggle a switch performs on
            // release.
            if (!fragment.foreignSwitch.isChecked()) {
                AppConstants.hideSoftKeyboard(fragment.scrollView);
                fragment.localLayout.setVisibility(View.GONE);
                fragment.foreignLayout.setVisibility(View.VISIBLE);
                fragment.localSwitch.setChecked(true);
            } else {
                fragment.localLayout.setVisibility(View.VISIBLE);
                fragment.foreignLayout.setVisibility(View.GONE);
                fragment.localSwitch.setChecked(false);
            }
        }
        // Returning false leaves the touch unconsumed, so the touched view still handles it.
        return false;
    }
}
