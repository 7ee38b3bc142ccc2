/*
 * Gives StatementFragment's end date field back its touch listener when the end date picker is
 * cancelled.
 */
package app.account.detail;

import android.content.DialogInterface;

public class ToDateCancelListener implements DialogInterface.OnCancelListener {

	public final StatementFragment fragment;
	
	public ToDateCancelListener(StatementFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onCancel(DialogInterface dialog) {
		fragment.toDateField.setOnTouchListener(fragment);
	}

}
