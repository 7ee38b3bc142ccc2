/*
 * Focus handler that hides the fragment's keyboard when the field loses focus, but only if that
 * keyboard exists and is currently showing.
 */
package app.transfer.ui;

import android.view.View;

/**
 * Hides the numeric keyboard when the field loses focus.
 */
public class SearchFocusListener implements View.OnFocusChangeListener {
    private final AddBeneficiaryFragment owner;

    public SearchFocusListener(AddBeneficiaryFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (!hasFocus && owner.keyboard != null && owner.keyboard.isShowing()) {
            owner.keyboard.hide();
        }
    }
}
