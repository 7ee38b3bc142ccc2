/*
 * Validates the foreign-transfer form of TransferFragment when its next button is clicked.
 * Offline, it only shows a network error. Online, it runs every field check without stopping
 * early, so each bad field gets its own error. When none fail, it shows progress, fills
 * montantVerification with the amount and currency code, and passes it to amountVerifier.verify.
 */
package app.transfer.ui;

import android.view.View;

import com.dranora.smartbank.MainActivity;
import com.dranora.smartbank.R;

import app.util.text.format.MessageFormatter;
import app.support.AppConstants;

public class ValidateVirementClickListener implements View.OnClickListener{
    public final TransferFragment fragment;
    /**
     * Read at construction; connectivity is not checked again per click.
     */
    public final boolean networkAvailable;
    public ValidateVirementClickListener(TransferFragment fragment, boolean networkAvailable){
        this.fragment = fragment;
        this.networkAvailable = networkAvailable;
    }
    @Override
    public void onClick(View view) {
        fragment.montantNextButton.setEnabled(false);
        if (!networkAvailable) {
            ((MainActivity) fragment.getActivity())
                    .showNetworkError(R.string.network_connection_error_virement_request);
        } else {
            AppConstants.hideSoftKeyboard(view);
            // Cleared by any failing check; because each failure also calls requestFocus, the last
            // failing field in this order ends up focused.
            boolean isValid = true;
            // Empty text and text that Integer.valueOf rejects, such as 12.5 or 1 000, both get
            // the no_montant error.
            if (MessageFormatter.textEquals(fragment.foreignAmountEdit, "")) {
                fragment.foreignAmountEdit.requestFocus();
                fragment.foreignAmountEdit.setError(AppConstants.redHtml(fragment.getString(R.string.no_montant)));
                isValid = false;
            } else {
                try {
                    Integer.valueOf(fragment.foreignAmountEdit.getText().toString());
                } catch (NumberFormatException e) {
                    fragment.foreignAmountEdit.requestFocus();
                    fragment.foreignAmountEdit.setError(AppConstants.redHtml(fragment.getString(R.string.no_montant)));
                    isValid = false;
                }
            }
            if (MessageFormatter.textEquals(fragment.foreignMotifEdit, "")) {
                fragment.foreignMotifEdit.requestFocus();
                fragment.foreignMotifEdit.setError(AppConstants.redHtml(fragment.getString(R.string.no_motif)));
                isValid = false;
            }
            // A missing selection and a selection whose code is null or empty are treated the
            // same.
            if (fragment.selectedDevise == null || (fragment.selectedDevise.getCode() == null
                    || fragment.selectedDevise.getCode().equalsIgnoreCase(""))) {
                fragment.currencyText.requestFocus();
                fragment.currencyText.setError(AppConstants.redHtml(fragment.getString(R.string.no_devise_compte)));
                isValid = false;
            }
            if (fragment.selectedMotif == null || (fragment.selectedMotif.code == null
                    || fragment.selectedMotif.code.equalsIgnoreCase(""))){
                fragment.motifText.requestFocus();
                fragment.motifText.setError(AppConstants.redHtml(fragment.getString(R.string.no_motif)));
                isValid = false;
            }
            // When a date is present, checkDateNotPast is given the view and the value; this class
            // sets no error of its own for a past date.
            if (fragment.etrangerExecutionDate == null || fragment.etrangerExecutionDate.isEmpty()) {
                fragment.foreignExecutionDateView.requestFocus();
                fragment.foreignExecutionDateView.setError(AppConstants.redHtml(fragment.getString(R.string.no_date_execution)));
                isValid = false;
            } else {
                if (!fragment.checkDateNotPast(fragment.foreignExecutionDateView, fragment.etrangerExecutionDate)) {
                    isValid = false;
                }
            }
            if (fragment.selectedFrais == null || (fragment.selectedFrais.getCode() == null
                    || fragment.selectedFrais.getCode().equalsIgnoreCase(""))){
                fragment.feeText.requestFocus();
                fragment.feeText.setError(AppConstants.redHtml(fragment.getString(R.string.no_frais)));
                isValid = false;
            }
            // The fee account is judged by its libelle rather than by a code.
            if (fragment.selectedFraisAccount == null || (fragment.selectedFraisAccount.getLibelle() == null
                    || fragment.selectedFraisAccount.getLibelle().equalsIgnoreCase(""))){
                fragment.feeAccountText.requestFocus();
                fragment.feeAccountText.setError(AppConstants.redHtml(fragment.getString(R.string.no_compte_frais)));
                isValid = false;
            }

            if (isValid) {
                fragment.progressView.setVisibility(View.VISIBLE);
                // The parse here cannot fail, since reaching this branch means the Integer.valueOf
                // check above succeeded.
                fragment.montantVerification.setMontant(Integer.valueOf(fragment.foreignAmountEdit.getText().toString()));
                if(fragment.selectedDevise != null || fragment.selectedDevise.getCode()!= null){
                    fragment.montantVerification.setDevise(fragment.selectedDevise.getCode());
                }
                fragment.amountVerifier.verify(fragment.montantVerification);
                // Stays unclickable after the request even though setEnabled(true) runs below.
                fragment.montantNextButton.setClickable(false);
            }
        }
        // Re-enabled on every path, including the offline and invalid cases.
        fragment.montantNextButton.setEnabled(true);
    }
}
