/*
 * Handles the next button of TransferFragment's amount step. When offline it only shows a network
 * error. Otherwise it records isPermanentActive from the checkbox, then checks the date for the
 * chosen mode and the amount form. Only if all of these pass does it show progress, put the amount
 * into montantCheckRequest and pass it to transferAmountValidator.verify.
 */
package app.transfer.ui;

import android.view.View;

import com.dranora.smartbank.MainActivity;
import com.dranora.smartbank.R;

import app.support.AppConstants;

public class NetworkSubmitClickListener implements View.OnClickListener {
    public final TransferFragment fragment;
    /**
     * Captured once at construction; the click does not re-check connectivity.
     */
    public final boolean networkAvailable;
    public NetworkSubmitClickListener(TransferFragment fragment, boolean networkAvailable) {
        this.fragment = fragment;
        this.networkAvailable = networkAvailable;
    }
    @Override
    public void onClick(View view) {
        // Disabled during handling and re-enabled at the end on every path; after a verify
        // request, setClickable(false) keeps it from taking further clicks even though it is
        // enabled.
        fragment.montantNextButton.setEnabled(false);
        if (!networkAvailable) {
            ((MainActivity) fragment.getActivity())
                    .showNetworkError(R.string.network_connection_error_virement_request);
        } else {
            AppConstants.hideSoftKeyboard(view);


            // A permanent transfer needs a valid first execution date. A one-off transfer needs a
            // selected date that is not in the past. Both then need isAmountFormValid.
            if (fragment.permanentCheckbox.isChecked()) {
                fragment.isPermanentActive = true;
                if (fragment.premiereExecutionDate != null
                        && fragment.isPermanentStartDateValid(fragment.premiereExecutionDate)) {
                    if (TransferFragment.isAmountFormValid(fragment)) {
                        fragment.progressView.setVisibility(View.VISIBLE);
                        // Integer.valueOf throws NumberFormatException on non-integer text, so
                        // this relies on isAmountFormValid having rejected such input.
                        fragment.montantCheckRequest.setMontant(Integer.valueOf(fragment.montantEdit.getText().toString()));
                        fragment.transferAmountValidator.verify(fragment.montantCheckRequest);
                        fragment.montantNextButton.setClickable(false);
                    }
                }
            } else {
                fragment.isPermanentActive = false;
                if (fragment.selectedDate != null) {
                    if (fragment.checkDateNotPast(fragment.dateExecution, fragment.selectedDate)) {
                        if (TransferFragment.isAmountFormValid(fragment)) {
                            fragment.progressView.setVisibility(View.VISIBLE);
                            fragment.montantCheckRequest.setMontant(Integer.valueOf(fragment.montantEdit.getText().toString()));
                            fragment.transferAmountValidator.verify(fragment.montantCheckRequest);
                            fragment.montantNextButton.setClickable(false);
                        }
                    }
                }
            }
        }
        fragment.montantNextButton.setEnabled(true);
    }
}
