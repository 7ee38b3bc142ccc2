package app.support;

import android.app.Dialog;
import android.view.View;

/**
 * Click listener that closes the given dialog; dialog must be non-null.
 */
public final class DialogDismissClickListener implements View.OnClickListener {

	public final Dialog dialog;

	public DialogDismissClickListener(Dialog dialog) {
		this.dialog = dialog;
	}

	/**
	 * Dismisses the dialog when the view is clicked.
	 */
	@Override
	public void onClick(View view) {
		dialog.dismiss();
	}

}
