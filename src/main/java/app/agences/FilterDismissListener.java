/*
 * Restores the filter button's normal icon whenever the popup it is set on is dismissed, whatever
 * closed it.
 */
package app.agences;

import android.widget.PopupWindow;

import com.dranora.smartbank.R;

public class FilterDismissListener implements PopupWindow.OnDismissListener {
	
	public final AgencesFragment agenceFragment;

	public FilterDismissListener(AgencesFragment fragment) {
		
		this.agenceFragment = fragment;
	}

	@Override
	public void onDismiss() {
		agenceFragment.filterButton.setImageResource(R.drawable.filtre_normal);
	}
}
