/*
 * Supplies string rows to a spinner and marks position 0 as disabled, so the first string works as
 * a prompt while every other row stays selectable.
 */
package app.transfer.ui;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.List;

public class EnabledItemAdapter extends ArrayAdapter<String>{
    public EnabledItemAdapter(AddBeneficiaryFragment fragment, Context context, int simpleSpinnerItem, List<String> basicTypes) {
        super(context, simpleSpinnerItem, basicTypes);
    }

    // The first entry is a placeholder and cannot be selected
    @Override
    public boolean isEnabled(int position) {
        if (position == 0) {
            return false;
        } else {
            return true;
        }
    }

}
