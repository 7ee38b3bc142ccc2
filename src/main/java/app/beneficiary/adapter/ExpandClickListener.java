/*
 * Row click for a BeneficiaryTabletAdapter foreign holder. Flipping selectCheckBox fires whatever
 * check listener is attached to it. Otherwise the click toggles selectedPosition: with position 2
 * selected, clicking row 2 sets NO_POSITION and clicking row 5 sets 5. Every row then rebinds.
 */
package app.beneficiary.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Toggles the check box in selection mode, otherwise toggles the adapter's selected position.
 */
public class ExpandClickListener implements View.OnClickListener {

    public final BeneficiaryTabletAdapter.ForeignBeneficiaryHolder holder;
    /**
     * Captured when the listener is created and not refreshed if items move.
     */
    public final int position;

    public ExpandClickListener(BeneficiaryTabletAdapter.ForeignBeneficiaryHolder foreignBeneficiaryHolder, int adapterPosition){
        this.holder = foreignBeneficiaryHolder;
        this.position = adapterPosition;
    }

    @Override
    public void onClick(View view) {
        if (holder.adapter.selectionMode){
            holder.selectCheckBox.setChecked(!holder.selectCheckBox.isChecked());
        } else {
            if (holder.adapter.selectedPosition == position) {
                holder.adapter.selectedPosition = RecyclerView.NO_POSITION;
            } else {
                holder.adapter.selectedPosition = position;
            }
            holder.adapter.notifyDataSetChanged();
        }
    }
}
