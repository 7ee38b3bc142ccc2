/*
 * Passes a click on to the form's currency spinner so its list opens; nothing happens while the
 * spinner is null.
 */
package app.transfer.ui;

import android.view.View;

public class SpinnerOpenClickListener implements View.OnClickListener {

    public final AddBeneficiaryFragment transferForm;

    public SpinnerOpenClickListener(AddBeneficiaryFragment fragment) {
        transferForm = fragment;
    }

    @Override
    public void onClick(View view) {
        if(transferForm.currencySpinner != null){
            transferForm.currencySpinner.performClick();
        }
    }
}
