/*
 * Handles a pick in the filter list. Every click resets the button icon and closes the popup. Only
 * a changed position is recorded, highlighted in the adapter and turned into a filterType before
 * the branch list is refreshed.
 */
package app.agences;

import android.view.View;
import android.widget.AdapterView;

import com.dranora.smartbank.R;

public class FilterItemClickListener implements AdapterView.OnItemClickListener {
	
	public final AgencesFragment agenceFragment;

	public FilterItemClickListener(AgencesFragment fragment) {
		this.agenceFragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		agenceFragment.filterButton.setImageResource(R.drawable.filtre_normal);
		agenceFragment.filterPopup.dismiss();
		if (agenceFragment.filterIndex != position) {
			agenceFragment.filterIndex = position;
			agenceFragment.filterAdapter.selectedPosition = position;
			agenceFragment.filterAdapter.notifyDataSetChanged();
			// Positions 0, 1 and 2 map to "all", "A" and "D". Any other position updates the index
			// and highlight but neither filterType nor the list.
			switch (position) {
				case 0:
					agenceFragment.filterType = "all";
					agenceFragment.refreshAgences();
					break;
				case 1:
					agenceFragment.filterType = "A";
					agenceFragment.refreshAgences();
					break;
				case 2:
					agenceFragment.filterType = "D";
					agenceFragment.refreshAgences();
					break;
			}
		}
	}
}
