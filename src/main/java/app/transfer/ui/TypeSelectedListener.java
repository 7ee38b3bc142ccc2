/*
 * Maps a chosen history type to a reload: position 0 reloads the transfer loader and position 1
 * reloads the standing-order loader.
 */
package app.transfer.ui;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

public class TypeSelectedListener implements AdapterView.OnItemSelectedListener {

    public final VirementHistoryFragment typeFragment;

    public TypeSelectedListener(VirementHistoryFragment fragment) {
        typeFragment = fragment;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        String selectedItem = (String) adapterView.getItemAtPosition(position);
        // Re-applies the chosen position with animation before any reload starts.
        typeFragment.typeSpinner.setSelection(position, true);
        Log.e("spinnerType", "====> Selected Item = " + position);
        // Any other position only logs and resets the selection, without reloading.
        switch (position) {
            case 1:
                VirementHistoryFragment.reloadStandingOrderLoader(typeFragment);
                break;
            case 0:
                VirementHistoryFragment.reloadVirementLoader(typeFragment);
                break;
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
