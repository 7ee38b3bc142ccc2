/*
 * Forwards a click on its view to the fragment's type spinner as performClick, so an attached icon
 * can open the dropdown; it does nothing while the spinner field is null.
 */
package app.account.detail;

import android.view.View;
import android.widget.Spinner;

/**
 * Listener on 'type spinner click' event to show spinner body
 */
public class TypeSpinnerClickListener implements View.OnClickListener {
    public final ChequierOrderFragment          fragment;

    public TypeSpinnerClickListener(ChequierOrderFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void onClick(View v) {
        if (fragment.typeSpinner != null) {
            fragment.typeSpinner.performClick();
        }
    }
}
