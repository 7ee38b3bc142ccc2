/*
 * Stores the code of the chosen currency on the form, then warns with an error dialog when no
 * network is available.
 */
package app.transfer.ui;

import android.view.View;
import android.widget.AdapterView;

import com.dranora.smartbank.NoSlidingMenuActivity;
import com.dranora.smartbank.R;
import com.dranora.smartbank.model.Devise;

import app.support.AppConstants;

/**
 * Listener for the currency selection spinner.
 */

public class CurrencySpinnerListener implements AdapterView.OnItemSelectedListener  {

    public final AddBeneficiaryFragment transferForm;

    public CurrencySpinnerListener(AddBeneficiaryFragment fragment) {
        transferForm = fragment;
    }


    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes the form's currencies list directly, so that list must hold Devise
        // objects in the spinner's order.
        transferForm.currencyCode = ((Devise) transferForm.currencies.get(position)).getCode();
        transferForm.currencySpinner.setSelection(position, true);

        // The code is stored before the network check, so the choice is kept even when the dialog
        // appears.
        final boolean networkIsActive = AppConstants.isNetworkAvailable(transferForm.getActivity());
        if (!networkIsActive) {
            ((NoSlidingMenuActivity) transferForm.getActivity()).showErrorDialog(R.string.network_connection_error_parameters);
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {}
}
