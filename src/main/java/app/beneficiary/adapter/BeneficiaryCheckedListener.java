/*
 * Keeps a BeneficiaryTabletAdapter's selectedForeignBeneficiaries list in step with one foreign
 * row's check box. Checking adds the beneficiary once, and unchecking removes it. A null or empty
 * list is replaced by a new list, which holds the beneficiary when the box was checked.
 */
package app.beneficiary.adapter;

import android.widget.CompoundButton;

import com.dranora.smartbank.model.BeneficiaireEtranger;

import java.util.ArrayList;

/**
 * Represents a check box listener
 */
public class BeneficiaryCheckedListener implements CompoundButton.OnCheckedChangeListener {

    public final BeneficiaireEtranger beneficiary;
    public final BeneficiaryTabletAdapter.ForeignBeneficiaryHolder holder;

    public BeneficiaryCheckedListener(BeneficiaryTabletAdapter.ForeignBeneficiaryHolder foreignBeneficiaryHolder, BeneficiaireEtranger foreignBeneficiary) {
        this.holder = foreignBeneficiaryHolder;
        this.beneficiary = foreignBeneficiary;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean status) {
        if(status) {
            if (holder.adapter.selectedForeignBeneficiaries != null && !holder.adapter.selectedForeignBeneficiaries.isEmpty()) {
                // The contains test keeps a beneficiary from being listed twice when the box is
                // set checked again.
                if(!holder.adapter.selectedForeignBeneficiaries.contains(beneficiary)) {
                    holder.adapter.selectedForeignBeneficiaries.add(beneficiary);
                }
            } else {
                // Reached when the list is null or empty, so the result is a list holding only
                // this beneficiary.
                holder.adapter.selectedForeignBeneficiaries = new ArrayList<>();
                holder.adapter.selectedForeignBeneficiaries.add(beneficiary);
            }

        } else {
            if (holder.adapter.selectedForeignBeneficiaries != null && !holder.adapter.selectedForeignBeneficiaries.isEmpty()) {
                if(holder.adapter.selectedForeignBeneficiaries.contains(beneficiary)) {
                    // List.remove(Object) drops the first element equal to the beneficiary.
                    holder.adapter.selectedForeignBeneficiaries.remove(beneficiary);
                }
            } else {
                holder.adapter.selectedForeignBeneficiaries = new ArrayList<>();
            }
        }
    }
}
