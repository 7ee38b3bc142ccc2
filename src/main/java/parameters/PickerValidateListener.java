/*
 * Handles the Validate button of the account picker dialog. It stores the picked index, moves the
 * account spinner to it, copies that account's number into the fragment and closes the dialog.
 */
package parameters;

import android.app.Dialog;
import android.util.Log;
import android.view.View;

import net.simonvt.numberpicker.NumberPicker;

public class PickerValidateListener implements View.OnClickListener {

	public final ParametersFragment fragment;

	public final NumberPicker picker;

	public final Dialog dialog;

	public PickerValidateListener(ParametersFragment fragment, NumberPicker picker, Dialog dialog) {
		this.fragment = fragment;
		this.picker = picker;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		// retryCount is reused as the chosen account index. AccountPickerTouchListener reads it to
		// preselect the wheel the next time the dialog opens.
		fragment.retryCount = picker.getValue();
		Log.e("position ==", "===> " + fragment.retryCount);
		fragment.accountSpinner.setSelection(fragment.retryCount);
		// The picker index maps one to one onto accountParams, because the picker's range was
		// built from that list's size.
		fragment.accountNumber = fragment.accountParams.get(fragment.retryCount).getAccountNum();
		dialog.dismiss();
	}

}
