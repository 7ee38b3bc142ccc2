/*
 * Validates the chequebook order form when the validate button is tapped. If both a cheque type
 * and a delivery place are chosen, it builds a DemandeChequier from them and from the account
 * passed in the fragment arguments, then sends it through the client channel. Both fields are
 * checked before anything is decided, so each missing one gets its own error mark. The loading
 * flag on the fragment's shared response handler blocks repeat taps.
 */
package app.account.detail;

import android.view.View;

import com.dranora.smartbank.model.M;
import com.google.common.base.Preconditions;
import com.fenrero.android.network.request.RequestImpl;
import com.dranora.smartbank.R;
import com.dranora.smartbank.model.Account;
import com.dranora.smartbank.model.DemandeChequier;

import d.f.a.fenrero.FenreroFacade;
import app.support.AppConstants;

/**
 * Listener on 'Validate request' button click
 */
public class SubmitChequierClickListener implements View.OnClickListener {
    public final ChequierOrderFragment          fragment;

    public SubmitChequierClickListener(ChequierOrderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Once loading is set below, every further tap does nothing until something else clears
        // the flag.
        if (!fragment.requestCallback.loading) {
            boolean typeIsSelected;
            boolean isPlaceSelected;

            // form validation is here
            if (fragment.selectedType == null || fragment.selectedType.isEmpty()) {
                typeIsSelected   = false;
                fragment.typeLabel.requestFocus();
                fragment.typeLabel.setError(AppConstants.redHtml(fragment.getResources().getString(R.string.error_chequier_select)));
            } else {
                typeIsSelected   = true;
            }

            // Checked even when the type has already failed, so both labels show their errors
            // together and the place label takes focus last.
            if (fragment.selectedPlace == null || fragment.selectedPlace.isEmpty()) {
                isPlaceSelected  = false;
                fragment.placeLabel.requestFocus();
                fragment.placeLabel.setError(AppConstants.redHtml(fragment.getResources().getString(R.string.error_chequier_select)));
            } else {
                isPlaceSelected  = true;
            }

            if (typeIsSelected && isPlaceSelected) {
                DemandeChequier paramDemandeChequier = new DemandeChequier();
                paramDemandeChequier.setTypeChequier(fragment.selectedType);
                paramDemandeChequier.setRemise(fragment.selectedPlace);
                // Agency, currency and account number come from the account whose page opened the
                // form, handed in as the "accountDet" argument.
                Account account = (Account) fragment.getArguments().getSerializable("accountDet");
                paramDemandeChequier.setAgence(account.getBranchCode());
                paramDemandeChequier.setDevise(account.getCurrency());
                paramDemandeChequier.setNumCompte(account.getAccountNumber());

                // start loading
                fragment.progressView.setVisibility(View.VISIBLE);
                fragment.requestCallback.loading = true;

                // send request
                Preconditions.checkNotNull(paramDemandeChequier, "anAccountRibPdf cannot be null");
                // The first argument names the server operation; the response goes to
                // requestCallback, which passes it on to the fragment, and M.REQUEST_TIMEOUT
                // bounds the wait.
                RequestImpl request = new RequestImpl("validCommandeChequierAddition", paramDemandeChequier);
                FenreroFacade.getClientChannel().sendRequest(
                        request,
                        fragment.requestCallback,
                        M.REQUEST_TIMEOUT
                );
            }
        }
    }
}
