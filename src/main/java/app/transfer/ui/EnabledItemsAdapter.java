/*
 * Array adapter that reports every row as enabled, so each item in the list can be selected.
 */
package app.transfer.ui;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.List;

public class EnabledItemsAdapter extends ArrayAdapter {

    public EnabledItemsAdapter(VirementHistoryFragment fragment, Context context, int viewtypehistory, List spinnerArray) {
        super(context, viewtypehistory, spinnerArray);
    }

    @Override
    public boolean isEnabled(int position) {
        return true;
    }


}
