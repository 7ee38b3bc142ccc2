/*
 * Row click for a BeneficiaryAdapter local row. In selection mode it flips the check box, which
 * fires LocalCheckedListener to update localSelected. Otherwise it passes the bound position to
 * the adapter's selectionListener.
 */
package app.beneficiary.adapter;

import android.view.View;

import app.transfer.ui.BeneficiaryItemClickListener;

public class LocalItemClickListener implements View.OnClickListener {
    public final BeneficiaryAdapter.LocalViewHolder holder;
    public final int position;

    public LocalItemClickListener(BeneficiaryAdapter.LocalViewHolder viewHolder, int adapterPosition) {
        this.holder = viewHolder;
        this.position = adapterPosition;
    }

    @Override
    public void onClick(View v) {

        if (holder.adapter.selectionMode) {
            holder.checkBox.setChecked(!holder.checkBox.isChecked());
        } else {
            // With no listener the click is ignored; a listener that does not implement
            // BeneficiaryItemClickListener makes the cast throw ClassCastException.
            if(holder.adapter.selectionListener != null) {
                ((BeneficiaryItemClickListener) holder.adapter.selectionListener).onItemSelected(position);
            }
        }

    }
}
