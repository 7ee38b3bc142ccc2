/*
 * Lets the arrow image beside the place spinner open it by forwarding a click as performClick,
 * which is skipped while the fragment's spinner field is still null.
 */
package app.account.detail;

import android.view.View;
import android.widget.Spinner;

/**
 * Listener on 'place spinner click' event to show spinner body
 */
public class PlaceSpinnerClickListener implements View.OnClickListener {
    public final ChequierOrderFragment          fragment;

    public PlaceSpinnerClickListener(ChequierOrderFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void onClick(View v) {
        if (fragment.placeSpinner != null) {
            fragment.placeSpinner.performClick();
        }
    }
}
