/*
 * When the start-date picker is cancelled, gives the start-date field back its StatementFragment
 * touch listener, which onTouch removed while the dialog was open.
 */
package app.ecom.menu;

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
