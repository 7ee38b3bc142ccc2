/*
 * Keeps the fragment's accountNumber in step with the account spinner. On each selection it looks
 * up the account at the same position in accountParams. If no network is available, it shows an
 * error dialog through the hosting activity.
 */
package parameters;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import app.support.AppConstants;
import com.dranora.smartbank.NoSlidingMenuActivity;
import com.dranora.smartbank.R;

public class AccountSpinnerListener implements AdapterView.OnItemSelectedListener {

	public final ParametersFragment transferFragment;

	public AccountSpinnerListener(ParametersFragment transferFragment) {
		this.transferFragment = transferFragment;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		String item = (String) parent.getItemAtPosition(position);
		// The spinner position indexes accountParams directly, so the spinner's adapter must list
		// accounts in the same order.
		transferFragment.accountNumber = transferFragment.accountParams.get(position).getAccountNum();
		transferFragment.accountSpinner.setSelection(position, true);
		Log.e("mSpinnerAccountNumber", "====> Selected Item = " + position);
		// The network check runs on every selection; it only warns and does not undo the
		// selection.
		if (!AppConstants.isNetworkAvailable(transferFragment.getActivity()))
			((NoSlidingMenuActivity) transferFragment.getActivity()).showErrorDialog(R.string.network_connection_error_parameters);
	}

	/**
	 * Deselection leaves accountNumber at its last value.
	 */
	@Override
	public void onNothingSelected(AdapterView<?> adapterView) {

	}
}
