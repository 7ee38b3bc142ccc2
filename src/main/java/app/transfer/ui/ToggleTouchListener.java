/*
 * On finger-down, reads localSwitch: when it is checked, hides the keyboard, shows the local
 * layout and unchecks foreignSwitch; otherwise shows the foreign layout and checks foreignSwitch.
 */
package app.transfer.ui;

import android.view.MotionEvent;
import android.view.View;

import app.support.AppConstants;

public class ToggleTouchListener implements View.OnTouchListener{
    public final AddBeneficiaryFragment fragment;
    public ToggleTouchListener(AddBeneficiaryFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            // At ACTION_DOWN the switch still holds its pre-touch state.
            if (fragment.localSwitch.isChecked()) {
                AppConstants.hideSoftKeyboard(fragment.scrollView);
                fragment.localLayout.setVisibility(View.VISIBLE);
                fragment.foreignLayout.setVisibility(View.GONE);
                fragment.foreignSwitch.setChecked(false);
            } else {
                fragment.localLayout.setVisibility(View.GONE);
                fragment.foreignLayout.setVisibility(View.VISIBLE);
                fragment.foreignSwitch.setChecked(true);
            }
        }
        // Not consuming the event lets the view go on to process the touch.
        return false;
    }
}
