/*
 * Reacts only to losing focus: the form's custom keyboard is hidden if it is showing, while
 * gaining focus changes nothing.
 */
package app.transfer.ui;

import android.view.View;

/**
 * Retire le clavier numérique lorsque le champ perd le focus
 */
public class FocusLossListener implements View.OnFocusChangeListener {

    public final AddBeneficiaryFragment transferForm;

    public FocusLossListener(AddBeneficiaryFragment fragment) {
        transferForm = fragment;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (!hasFocus) {
            // The keyboard may not have been created yet, hence the null check.
            if (transferForm.keyboard != null) {
                if (transferForm.keyboard.isShowing()) {
                    transferForm.keyboard.hide();
                }
            }
        }
    }
}
