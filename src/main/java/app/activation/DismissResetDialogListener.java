/*
 * OK-button handler for the password-reset dialog: it dismisses the fragment's dialog, then
 * finishes the host activity.
 */
package app.activation;

import android.view.View;

public class DismissResetDialogListener implements View.OnClickListener {
	public final ResetPasswordFragment fragment;

	public DismissResetDialogListener(ResetPasswordFragment resetPasswordFragment) {
		this.fragment = resetPasswordFragment;
	}

	@Override
	public void onClick(View v) {
		this.fragment.dialog.dismiss();
		this.fragment.getActivity().finish();
	}
}
