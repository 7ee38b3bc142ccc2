package app.transfer.ui;

import android.app.Dialog;
import android.view.View;

import net.simonvt.numberpicker.NumberPicker;

/**
 * Applies the periodicity chosen in the picker dialog
 */
public class PickerConfirmListener implements View.OnClickListener {

    public final TransferFragment screen;
    public final NumberPicker picker;
    public final Dialog dialog;

    public PickerConfirmListener(TransferFragment screen, NumberPicker picker, Dialog dlg) {
        this.screen = screen;
        this.picker = picker;
        this.dialog = dlg;
    }

    /**
     * The picker value is used directly as an index into periodicityOptions, so the picker's range
     * must match that list's positions. The label and selection are updated before the dialog
     * closes.
     */
    @Override
    public void onClick(View view) {
        // get the int representation of the user selected periodicity
        int value = picker.getValue();
        // get the option matching the user selected periodicity
        TransferFragment.PeriodicityOption option = (TransferFragment.PeriodicityOption) screen.periodicityOptions.get(value);
        // update the visual label that reflects the user selection
        screen.periodiciteText.setText(option.label);
        // updates the selection internal representation
        screen.selectedPeriodicity = option;
        // dismiss the dialog
        dialog.dismiss();
    }
}
