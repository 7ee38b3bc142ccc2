package app.transfer.ui;

import android.view.MotionEvent;
import android.view.View;

import app.support.AppConstants;

/**
 * Listener masquant le clavier du champ mot de passe puis affichant le clavier du formulaire lors d'un effleurement.
 */
public class FocusTouchListener implements View.OnTouchListener {

    public final AddBeneficiaryFragment transferForm;

    public FocusTouchListener(AddBeneficiaryFragment fragment) {
        transferForm = fragment;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {

        // Order matters: the password keyboard is hidden before the form keyboard opens. Returning
        // false keeps normal touch handling.
        AppConstants.hideSoftKeyboard(transferForm.passwordInput);
        AddBeneficiaryFragment.showKeyboard(transferForm);

        return false;
    }

}
