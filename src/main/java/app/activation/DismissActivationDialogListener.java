/*
 * OK-button handler for the activation dialog: it dismisses the fragment's dialog, then finishes
 * the host activity.
 */
package app.activation;

import android.view.View;

public class DismissActivationDialogListener implements View.OnClickListener {
	public final ActivationFragment fragment;

	public DismissActivationDialogListener(ActivationFragment activationFragment) {
		this.fragment = activationFragment;
	}

	@Override
	public void onClick(View v) {
		this.fragment.dialog.dismiss();
		this.fragment.getActivity().finish();
	}
}
