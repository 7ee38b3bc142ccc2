package app.transfer.ui;

import android.view.MotionEvent;
import android.view.View;

import app.support.AppConstants;

/**
 * Masque le clavier du champ mot de passe puis affiche le clavier du formulaire à chaque effleurement
 */
public class FieldResetTouchListener implements View.OnTouchListener {

    public final AddBeneficiaryFragment transferForm;

    public FieldResetTouchListener(AddBeneficiaryFragment fragment) {
        transferForm = fragment;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Hides the password field's system keyboard first, then shows the form keyboard. False
        // lets the touch still reach the view.
        AppConstants.hideSoftKeyboard(transferForm.passwordInput);
        AddBeneficiaryFragment.showKeyboard(transferForm);
        return false;
    }
}
