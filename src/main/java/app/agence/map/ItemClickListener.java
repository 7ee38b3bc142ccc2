/*
 * Handles a pick in the filter popup list. It always resets the filter button image and closes the
 * popup. Only when a different row was picked does it record the index, mark it in the filter
 * adapter and reapply the filter.
 */
package app.agence.map;

import android.view.View;
import android.widget.AdapterView;

import com.dranora.smartbank.R;

public class ItemClickListener implements AdapterView.OnItemClickListener {
    public final AgenceMapFragment owner;

    public ItemClickListener(AgenceMapFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
        owner.filterButton.setImageResource(R.drawable.filtre_normal);
        owner.filterPopup.dismiss();
        // Picking the row that is already selected stops here, so applyFilter is not rerun.
        if (owner.selectedIndex != pos) {
            owner.selectedIndex = pos;
            owner.filterAdapter.selectedPosition = pos;
            owner.filterAdapter.notifyDataSetChanged();

            // Row 0 maps to "all", and rows 1 and 2 map to types "A" and "D". Any other position
            // is recorded as selected but leaves filterType as it was and runs no filter.
            switch (pos) {
                case 0:
                    owner.filterType = "all";
                    owner.applyFilter();
                    break;
                case 1:
                    owner.filterType = "A";
                    owner.applyFilter();
                    break;
                case 2:
                    owner.filterType = "D";
                    owner.applyFilter();
                    break;
                default:
                    break;
            }
        }
    }
}
