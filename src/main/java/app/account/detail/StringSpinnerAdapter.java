/*
 * String adapter for the place spinner that reports every position as enabled, so the prompt entry
 * at index 0 can be selected too.
 */
package app.account.detail;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.List;

public class StringSpinnerAdapter extends ArrayAdapter<String> {

    public StringSpinnerAdapter(ChequierOrderFragment fragment, Context context, int textViewResourceId, List<String> objects) {
        super(context, textViewResourceId, objects);
    }

    @Override
    public boolean isEnabled(int position) {
        return true;
    }
}
