/*
 * Forwards each click to the form's static password-validation handler, passing the held fragment
 * together with the clicked view.
 */
package app.transfer.ui;

import android.view.View;

public class ButtonClickListener implements View.OnClickListener {

    public final AddBeneficiaryFragment transferForm;

    public ButtonClickListener(AddBeneficiaryFragment fragment) {
        transferForm = fragment;
    }


    @Override
    public void onClick(View view) {
        AddBeneficiaryFragment.sendPasswordValidation(transferForm, view);
    }
}
