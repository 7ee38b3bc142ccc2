/*
 * Gives StatementFragment's start date field back its touch listener when the start date picker is
 * cancelled.
 */
package app.account.detail;

import android.content.DialogInterface;

public class FromDateCancelListener implements DialogInterface.OnCancelListener {

	public final StatementFragment fragment;
	
	public FromDateCancelListener(StatementFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onCancel(DialogInterface dialog) {
		fragment.fromDateField.setOnTouchListener(fragment);
	}

}
