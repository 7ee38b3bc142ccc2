/*
 * Routes a click to the type picker when the fragment's spinner is locked. Otherwise it opens the
 * spinner itself by simulating a click, and skips that step when no spinner exists.
 */
package app.transfer.ui;

import android.view.View;

// Listener gérant l'ouverture du sélecteur de type ou du spinner
public class DropdownClickListener implements View.OnClickListener {

    public final VirementHistoryFragment typeFragment;

    public DropdownClickListener(VirementHistoryFragment fragment) {
        typeFragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (typeFragment.spinnerLocked) {
            typeFragment.showTypePicker();
        } else {
            if(typeFragment.typeSpinner != null ){
                typeFragment.typeSpinner.performClick();
            }
        }
    }
}
