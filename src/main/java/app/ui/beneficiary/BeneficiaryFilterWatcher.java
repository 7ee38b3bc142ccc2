/*
 * Filters the bank dialog's list as the user types; each text change goes to the filter of
 * whatever adapter the dialog holds at that moment.
 */
package app.ui.beneficiary;

import android.text.Editable;
import android.text.TextWatcher;

public class BeneficiaryFilterWatcher implements TextWatcher {

    public final BeneficiaryDialogFragment dialog;
    
    public BeneficiaryFilterWatcher(BeneficiaryDialogFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Nothing
        
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // Nothing
        
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The adapter is read on every change, so a replaced adapter is used next time; it must be
        // non-null once typing starts.
        dialog.adapter.getFilter().filter(s);
        
    }

    
}
