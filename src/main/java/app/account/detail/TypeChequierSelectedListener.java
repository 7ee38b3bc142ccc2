/*
 * Takes a type spinner position and stores the code of the TypeChequier at the same index of
 * typeChequiers in selectedType, which the submit listener requires to be non-empty. The list must
 * hold at least position + 1 entries, or get throws.
 */
package app.account.detail;

import android.view.View;
import android.widget.AdapterView;

import com.dranora.smartbank.model.TypeChequier;

/**
 * Listener on 'Chequier type selected' spinner item click to fill selected type
 */
public class TypeChequierSelectedListener implements AdapterView.OnItemSelectedListener {
    public final ChequierOrderFragment          fragment;

    public TypeChequierSelectedListener(ChequierOrderFragment fragment) {
        this.fragment = fragment;
    }

    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        TypeChequier typeChequier = fragment.typeChequiers.get(position);
        fragment.selectedType     = typeChequier.getCodeType();
        fragment.typeSpinner.setSelection(position, true);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        // do nothing
    }
}
