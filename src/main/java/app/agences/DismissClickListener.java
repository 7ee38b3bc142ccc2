/*
 * The fragment argument is not stored. Only the dialog is kept, and each click dismisses it.
 */
package app.agences;

import android.app.Dialog;
import android.view.View;

/**
 * Closes the dialog.
 */
public class DismissClickListener implements View.OnClickListener {

	public final Dialog dialog;

	public DismissClickListener(AgencesFragment fragment, Dialog dialog) {

		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
