/*
 * Keeps BeneficiaryAdapter.foreignSelected in step with one foreign row's check box. Checking adds
 * the beneficiary once; unchecking removes it. A null or empty list is first replaced by a new
 * list.
 */
package app.beneficiary.adapter;

import android.widget.CompoundButton;

import com.dranora.smartbank.model.BeneficiaireEtranger;

import java.util.ArrayList;

public class ForeignCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final BeneficiaireEtranger beneficiaire;
    public final BeneficiaryAdapter.ForeignViewHolder holder;

    public ForeignCheckedListener(BeneficiaryAdapter.ForeignViewHolder viewHolder, BeneficiaireEtranger item) {
        this.holder = viewHolder;
        this.beneficiaire = item;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if(isChecked) {
            if (holder.adapter.foreignSelected != null && !holder.adapter.foreignSelected.isEmpty()) {
                // The contains test prevents duplicates when the box is checked again, for example
                // by a click that toggles it.
                if(!holder.adapter.foreignSelected.contains(beneficiaire)) {
                    holder.adapter.foreignSelected.add(beneficiaire);
                }
            } else {
                // Reached when the list is null or empty, so the new list holds only this
                // beneficiary.
                holder.adapter.foreignSelected = new ArrayList<>();
                holder.adapter.foreignSelected.add(beneficiaire);
            }

        } else {
            if (holder.adapter.foreignSelected != null && !holder.adapter.foreignSelected.isEmpty()) {
                if(holder.adapter.foreignSelected.contains(beneficiaire)) {
                    // Removal uses equals, so it drops the first entry equal to this beneficiary.
                    holder.adapter.foreignSelected.remove(beneficiaire);
                }
            } else {
                // Unchecking with nothing selected still leaves a fresh empty list in the field.
                holder.adapter.foreignSelected = new ArrayList<>();
            }
        }
    }
}
