/*
 * Supplies a list widget with plain strings and reports every row as enabled.
 */
package parameters;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.List;

public class AccountAdapter extends ArrayAdapter<String> {

	/**
	 * The fragment argument is accepted but not stored.
	 */
	public AccountAdapter(ParametersFragment transferFragment, Context context, int resource, List<String> objects) {
		super(context, resource, objects);
	}

	@Override
	public boolean isEnabled(int position) {
		return true;
	}
}
