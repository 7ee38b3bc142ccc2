/*
 * Turns a tap on a phone list row into a beneficiary selection on the fragment's fragmentListener.
 * The tap is ignored when the phone adapter is missing or empty, while deleteMode is on, or when
 * no listener is set. Because allBeneficiaries lists account entries first, the position alone
 * decides the type.
 */
package app.transfer.ui;

import app.beneficiary.adapter.BeneficiaryAdapter;

import com.dranora.smartbank.model.BeneficiaireEtranger;
import com.dranora.smartbank.model.ComptesABeneficiaire;

public class BeneficiaryItemClickListener implements BeneficiaryAdapter.SelectionListener {
    public final BeneficiaryFragment fragment;

    public BeneficiaryItemClickListener(BeneficiaryFragment fragment) {
        this.fragment = fragment;
    }

    public void onItemSelected(int position) {
        if (fragment.phoneAdapter == null || fragment.phoneAdapter.getItemCount() == 0) {
            return;
        }

        // items are ignored while selecting beneficiaries to delete
        if (!fragment.deleteMode) {
            if (fragment.fragmentListener != null) {
                // With 2 account and 3 foreign entries, position 2 is cast to BeneficiaireEtranger
                // and passed with false, while position 1 is cast to ComptesABeneficiaire and
                // passed with true.
                if (position >= fragment.accountBeneficiaries.size()) {
                    fragment.fragmentListener.onBeneficiarySelected((BeneficiaireEtranger) fragment.allBeneficiaries.get(position), false);
                } else {
                    fragment.fragmentListener.onBeneficiarySelected((ComptesABeneficiaire) fragment.allBeneficiaries.get(position), true);
                }
            }
        }
    }
}
