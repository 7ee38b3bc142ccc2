package app.transfer.ui;

import android.view.View;

import com.dranora.smartbank.MainActivity;
import com.dranora.smartbank.R;

import d.c.a.a.a_2;
import app.support.AppConstants;

/**
 * Validates the foreign transfer form, then sends the amount check.
 */
public class ValidateVirementClickListener implements View.OnClickListener{
    public final TransferFragment fragment;
    public final boolean networkAvailable;
    public ValidateVirementClickListener(TransferFragment fragment, boolean networkAvailable){
        this.fragment = fragment;
        this.networkAvailable = networkAvailable;
    }
    @Override
    public void onClick(View view) {
        fragment.montantNextButton.setEnabled(false);
        if (!networkAvailable) {
            ((MainActivity) fragment.G())
                    .showNetworkError(R.string.network_connection_error_virement_request);
        } else {
            AppConstants.hideSoftKeyboard(view);
            // No check returns early. Every invalid field gets its error in one tap, and focus
            // ends on the last failing field.
            boolean isValid = true;
            if (a_2.a(fragment.montantInput, "")) {
                fragment.montantInput.requestFocus();
                fragment.montantInput.setError(AppConstants.redHtml(fragment.h(R.string.no_montant)));
                isValid = false;
            }
            if (a_2.a(fragment.motifInput, "")) {
                fragment.motifInput.requestFocus();
                fragment.motifInput.setError(AppConstants.redHtml(fragment.h(R.string.no_motif)));
                isValid = false;
            }
            // A currency counts as missing when it is null, its code is null, or its code is
            // empty.
            if (fragment.selectedDevise == null || (fragment.selectedDevise.getCode() == null
                    || fragment.selectedDevise.getCode().equalsIgnoreCase(""))) {
                fragment.deviseAccountInput.requestFocus();
                fragment.deviseAccountInput.setError(AppConstants.redHtml(fragment.h(R.string.no_devise_compte)));
                isValid = false;
            }
            if (fragment.selectedMotif == null || (fragment.selectedMotif.code == null
                    || fragment.selectedMotif.code.equalsIgnoreCase(""))){
                fragment.motifView.requestFocus();
                fragment.motifView.setError(AppConstants.redHtml(fragment.h(R.string.no_motif)));
                isValid = false;
            }
            // A missing date is flagged here. A date that is present but in the past fails via
            // checkDateNotPast.
            if (fragment.etrangerExecutionDate == null || fragment.etrangerExecutionDate.isEmpty()) {
                fragment.motifView.requestFocus();
                fragment.executionDateInput.setError(AppConstants.redHtml(fragment.h(R.string.no_date_execution)));
                isValid = false;
            } else {
                if (!fragment.checkDateNotPast(fragment.executionDateInput, fragment.etrangerExecutionDate)) {
                    isValid = false;
                }
            }
            if (fragment.selectedFrais == null || (fragment.selectedFrais.getCode() == null
                    || fragment.selectedFrais.getCode().equalsIgnoreCase(""))){
                fragment.fraisInput.requestFocus();
                fragment.fraisInput.setError(AppConstants.redHtml(fragment.h(R.string.no_frais)));
                isValid = false;
            }
            // The fee account is checked by its libelle, not by a code.
            if (fragment.selectedFraisAccount == null || (fragment.selectedFraisAccount.getLibelle() == null
                    || fragment.selectedFraisAccount.getLibelle().equalsIgnoreCase(""))){
                fragment.fraisAccountInput.requestFocus();
                fragment.fraisAccountInput.setError(AppConstants.redHtml(fragment.h(R.string.no_compte_frais)));
                isValid = false;
            }

            // The request goes out only when every check passed. The amount text must parse as an
            // int.
            if (isValid) {
                fragment.progressView.setVisibility(View.VISIBLE);
                fragment.montantVerification.setMontant(Integer.valueOf(fragment.montantInput.getText().toString()));
                if(fragment.selectedDevise != null || fragment.selectedDevise.getCode()!= null){
                    fragment.montantVerification.setDevise(fragment.selectedDevise.getCode());
                }
                fragment.verificationSender.a(fragment.montantVerification);
                // This stays unclickable after sending. The setEnabled(true) below does not undo
                // it.
                fragment.montantNextButton.setClickable(false);
            }
        }
        fragment.montantNextButton.setEnabled(true);
    }
}
