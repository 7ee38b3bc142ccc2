/*
 * When the end-date picker is cancelled, gives the end-date field back its StatementFragment touch
 * listener, which onTouch removed while the dialog was open.
 */
package app.ecom.menu;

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
