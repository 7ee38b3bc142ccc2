/*
 * Handles the OK button of a number-picker dialog. It writes the picker's current value as text
 * into the owner fragment's pagesInput field, converted by string concatenation (25 becomes "25"),
 * and then closes the dialog.
 */
package app.account.detail;

import android.app.Dialog;
import android.view.View;

import net.simonvt.numberpicker.NumberPicker;

/**
 * Listener on NumberPicker Dialog 'Ok' button click to fill pages field
 */
public class NumberPickerOkListener implements View.OnClickListener {
    public final AccountDetailFragment          owner;
    public final NumberPicker                   picker;
    public final Dialog                         dialog;

    public NumberPickerOkListener(AccountDetailFragment owner, NumberPicker picker, Dialog dialog) {
        this.owner  = owner;
        this.picker = picker;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        int selectedValue = picker.getValue();
        owner.pagesInput.setText(selectedValue+"");
        dialog.dismiss();
    }
}
