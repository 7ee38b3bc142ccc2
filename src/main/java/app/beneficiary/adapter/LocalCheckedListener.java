/*
 * Keeps BeneficiaryAdapter.localSelected in step with one local row's check box. Checking adds the
 * account once; unchecking removes it. A null or empty list is first replaced by a new list.
 */
package app.beneficiary.adapter;

import android.widget.CompoundButton;

import com.dranora.smartbank.model.ComptesABeneficiaire;

import java.util.ArrayList;

public class LocalCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final ComptesABeneficiaire beneficiaire;
    public final BeneficiaryAdapter.LocalViewHolder holder;

    public LocalCheckedListener(BeneficiaryAdapter.LocalViewHolder viewHolder, ComptesABeneficiaire item) {
        this.holder = viewHolder;
        this.beneficiaire = item;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if(isChecked) {
            if (holder.adapter.localSelected != null && !holder.adapter.localSelected.isEmpty()) {
                // The contains test prevents duplicates when the box is checked again, for example
                // by a click that toggles it.
                if(!holder.adapter.localSelected.contains(beneficiaire)) {
                    holder.adapter.localSelected.add(beneficiaire);
                }
            } else {
                // Reached when the list is null or empty, so the new list holds only this account.
                holder.adapter.localSelected = new ArrayList<>();
                holder.adapter.localSelected.add(beneficiaire);
            }

        } else {
            if (holder.adapter.localSelected != null && !holder.adapter.localSelected.isEmpty()) {
                if(holder.adapter.localSelected.contains(beneficiaire)) {
                    // Removal uses equals, so it drops the first entry equal to this account.
                    holder.adapter.localSelected.remove(beneficiaire);
                }
            } else {
                // Unchecking with nothing selected still leaves a fresh empty list in the field.
                holder.adapter.localSelected = new ArrayList<>();
            }
        }
    }
}
