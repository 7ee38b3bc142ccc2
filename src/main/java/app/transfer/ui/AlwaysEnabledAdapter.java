/*
 * ArrayAdapter over a raw list whose isEnabled returns true for every position, so no row is ever
 * shown as disabled.
 */
package app.transfer.ui;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.List;

public class AlwaysEnabledAdapter extends ArrayAdapter {
    public AlwaysEnabledAdapter(TransferFragment screen, Context context, int resource, List objects) {
        super(context, resource, objects);
    }

    @Override
    public boolean isEnabled(int position) {
        return true;
    }
}
