/*
 * Turns a place spinner position back into its StringPair in the fragment's places list and stores
 * that pair's key in selectedPlace; for example, position 1 stores "B", while position 0, the
 * prompt, stores an empty key that submit rejects.
 */
package app.account.detail;

import android.view.View;
import android.widget.AdapterView;

import app.transfer.model.StringPair;

/**
 * Listener on 'Place selected' spinner item click to fill selected place
 */
public class PlaceSelectedListener implements AdapterView.OnItemSelectedListener {
    public final ChequierOrderFragment          fragment;

    public PlaceSelectedListener(ChequierOrderFragment fragment) {
        this.fragment = fragment;
    }


    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        StringPair stringPair = (StringPair) fragment.places.get(position);
        fragment.selectedPlace = stringPair.key;
        fragment.placeSpinner.setSelection(position, true);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        // do nothing
    }
}
