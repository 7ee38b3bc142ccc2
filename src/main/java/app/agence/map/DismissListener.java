/*
 * When the popup window closes, puts the owning fragment's filter button back to its normal image;
 * filterButton must be set by then.
 */
package app.agence.map;

import android.widget.PopupWindow;

import com.dranora.smartbank.R;

public class DismissListener implements PopupWindow.OnDismissListener {
    public final AgenceMapFragment owner;

    public DismissListener(AgenceMapFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onDismiss() {
        owner.filterButton.setImageResource(R.drawable.filtre_normal);
    }
}
