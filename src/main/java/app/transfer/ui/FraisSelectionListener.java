package app.transfer.ui;

import android.view.View;
import android.widget.AdapterView;

import com.dranora.smartbank.model.Frais;

/**
 * Manages the new fee account selection event
 */

public class FraisSelectionListener implements AdapterView.OnItemSelectedListener {

    public final TransferFragment screen;

    public FraisSelectionListener(TransferFragment screen) {
        this.screen = screen;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
        // position indexes feeList directly: the fee spinner's adapter lists the fees in the
        // same order.
        screen.selectedFrais = (Frais) screen.feeList.get(position);
        // Setting the selection in the UI
        screen.feeSpinner.setSelection(position, true);

    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }
}
