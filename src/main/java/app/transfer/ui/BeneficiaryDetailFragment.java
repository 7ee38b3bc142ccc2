/*
 * Shows the details of a single beneficiary, either a local account or a foreign one. onCreate
 * reads a flag and a serialized beneficiary from the fragment arguments into the public fields.
 * onCreateView then picks one of two layouts from that flag and fills its text views from the
 * matching object. The two fields start as empty objects, so a fragment created without arguments
 * renders the local layout from an empty beneficiary. The remaining lifecycle overrides only call
 * through to the superclass.
 */
package app.transfer.ui;

import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.dranora.smartbank.R;
import com.dranora.smartbank.model.BeneficiaireEtranger;
import com.dranora.smartbank.model.ComptesABeneficiaire;

/**
 * Fragment Gérant les informations détaillé d’un bénéficiaire de la banque ou à l'étranger
 */

public class BeneficiaryDetailFragment extends Fragment {

    /**
     * Objet contenant les informations du bénéficiary
     */
    public ComptesABeneficiaire localBeneficiary = new ComptesABeneficiaire();

    /**
     * Holds the foreign beneficiary; it is read only when isLocalBeneficiary is false and
     * otherwise keeps its empty default.
     */
    public BeneficiaireEtranger foreignBeneficiary = new BeneficiaireEtranger();

    /**
     * Decides both which type is cast in onCreate and which layout onCreateView inflates; it stays
     * true when the fragment has no arguments.
     */
    public boolean isLocalBeneficiary = true;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle arg = getArguments();

        if(arg != null) {
            // Bundle.getBoolean returns false when the key is absent, so arguments lacking this
            // key select the foreign branch, whereas a missing Bundle keeps the default true.
            isLocalBeneficiary = arg.getBoolean("is_local_beneficiaire");
            if (isLocalBeneficiary) {
                // The same key holds either type, so the cast must match the flag read above. If
                // the key is missing, getSerializable returns null and replaces the default
                // object, and the null check in onCreateView then skips filling the views.
                localBeneficiary = (ComptesABeneficiaire) arg.getSerializable("beneficiaire");
            } else {
                foreignBeneficiary = (BeneficiaireEtranger) arg.getSerializable("beneficiaire");
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v;

        // Each branch inflates its own layout and looks up only its own view ids, so ids from one
        // layout are never searched in the other.
        if(isLocalBeneficiary) {
            v = inflater.inflate(R.layout.beneficaire_detail_fragment, container, false);

            TextView codeBank = (TextView) v.findViewById(R.id.code_banque);
            TextView bank = (TextView) v.findViewById(R.id.banque);
            TextView numCompte = (TextView) v.findViewById(R.id.num_compte);
            TextView cleRIB = (TextView) v.findViewById(R.id.cle_rib);
            TextView libelle = (TextView) v.findViewById(R.id.libelle);
            TextView agence = (TextView) v.findViewById(R.id.agence);

            // When the beneficiary is null, the views keep the layout's default text.
            if (localBeneficiary != null) {
                // Joins bank code, agency code, account number and RIB key with single spaces; for
                // example 12, 345, 678 and 90 give "12 345 678 90".
                codeBank.setText(localBeneficiary.getBankCode() + " " + localBeneficiary.getAgenceCode() + " " + localBeneficiary.getNumeroCompte() + " " + localBeneficiary.getCleRib());

                // Chooses what follows the bank label: only the name when the code is empty, only
                // the code when the name is empty, and otherwise "code/name" such as "12/Name".
                // When both are empty, the first branch wins and the label stands alone.
                if (localBeneficiary.getBankCode().equalsIgnoreCase("")) {
                    bank.setText(getActivity().getResources().getString(R.string.beneficiaire_detail_banque) + localBeneficiary.getNomBank());
                } else if (localBeneficiary.getNomBank().equalsIgnoreCase("")) {
                    bank.setText(getActivity().getResources().getString(R.string.beneficiaire_detail_banque) + localBeneficiary.getBankCode());
                } else {
                    bank.setText(getActivity().getResources().getString(R.string.beneficiaire_detail_banque) + localBeneficiary.getBankCode() + "/" + localBeneficiary.getNomBank());
                }

                // Applies the same three-way choice as the bank line, this time to the agency code
                // and agency name.
                if (localBeneficiary.getAgenceCode().equalsIgnoreCase("")) {
                    agence.setText(getActivity().getResources().getString(R.string.beneficiaire_detail_agence) + localBeneficiary.getNomAgence());
                } else if (localBeneficiary.getNomAgence().equalsIgnoreCase("")) {
                    agence.setText(getActivity().getResources().getString(R.string.beneficiaire_detail_agence) + localBeneficiary.getAgenceCode());
                } else {
                    agence.setText(getActivity().getResources().getString(R.string.beneficiaire_detail_agence) + localBeneficiary.getAgenceCode() + "/" + localBeneficiary.getNomAgence());
                }

                // These labels are joined to their values with no separator, unlike the foreign
                // account line, which inserts a space.
                numCompte.setText(getActivity().getResources().getString(R.string.beneficiaire_detail_num_compte) + localBeneficiary.getNumeroCompte());
                cleRIB.setText(getActivity().getResources().getString(R.string.beneficiaire_detail_cle_rib) + localBeneficiary.getCleRib());
                libelle.setText(getActivity().getResources().getString(R.string.beneficiaire_detail_libelle) + localBeneficiary.getLibelle());
            }
        }else {
            v = inflater.inflate(R.layout.beneficaire_etranger_detail_fragment, container, false);

            TextView numeroCompte = (TextView) v.findViewById(R.id.numeroCompte);
            TextView adr1Benef = (TextView) v.findViewById(R.id.adr1_benef);
            TextView adr2Benef = (TextView) v.findViewById(R.id.adr2_benef);
            TextView adr3Benef = (TextView) v.findViewById(R.id.adr3_benef);
            TextView adr4Benef = (TextView) v.findViewById(R.id.adr4_benef);
            TextView nomBank = (TextView) v.findViewById(R.id.nomBank);
            TextView adr1Bnq = (TextView) v.findViewById(R.id.adr1_bnq);
            TextView adr2Bnq = (TextView) v.findViewById(R.id.adr2_bnq);
            TextView adr3Bnq = (TextView) v.findViewById(R.id.adr3_bnq);
            TextView adr4Bnq = (TextView) v.findViewById(R.id.adr4_bnq);
            TextView bankswift = (TextView) v.findViewById(R.id.bankswift);
            TextView sortcode = (TextView) v.findViewById(R.id.sortcode);

            // Every optional line below follows one rule: a value that is null or only whitespace
            // hides its view with GONE so it takes no room in the layout; otherwise the value is
            // shown untrimmed.
            if (foreignBeneficiary != null) {

                numeroCompte.setText(getActivity().getResources().getString(R.string.beneficiaire_detail_num_compte) + " " + foreignBeneficiary.getNumeroCompte());

                if(foreignBeneficiary.getAdr1_benef() != null && !foreignBeneficiary.getAdr1_benef().trim().isEmpty()) {
                    adr1Benef.setText(foreignBeneficiary.getAdr1_benef());
                } else {
                    adr1Benef.setVisibility(View.GONE);
                }

                if(foreignBeneficiary.getAdr2_benef() != null && !foreignBeneficiary.getAdr2_benef().trim().isEmpty()) {
                    adr2Benef.setText(foreignBeneficiary.getAdr2_benef());
                } else {
                    adr2Benef.setVisibility(View.GONE);
                }

                if(foreignBeneficiary.getAdr3_benef() != null && !foreignBeneficiary.getAdr3_benef().trim().isEmpty()) {
                    adr3Benef.setText(foreignBeneficiary.getAdr3_benef());
                } else {
                    adr3Benef.setVisibility(View.GONE);
                }

                if(foreignBeneficiary.getAdr4_benef() != null && !foreignBeneficiary.getAdr4_benef().trim().isEmpty()) {
                    adr4Benef.setText(foreignBeneficiary.getAdr4_benef());
                } else {
                    adr4Benef.setVisibility(View.GONE);
                }

                if(foreignBeneficiary.getNomBank() != null && !foreignBeneficiary.getNomBank().trim().isEmpty()) {
                    nomBank.setText(foreignBeneficiary.getNomBank());
                } else {
                    nomBank.setVisibility(View.GONE);
                }

                if(foreignBeneficiary.getAdr1_bnq() != null && !foreignBeneficiary.getAdr1_bnq().trim().isEmpty()) {
                    adr1Bnq.setText(foreignBeneficiary.getAdr1_bnq());
                } else {
                    adr1Bnq.setVisibility(View.GONE);
                }

                if(foreignBeneficiary.getAdr2_bnq() != null && !foreignBeneficiary.getAdr2_bnq().trim().isEmpty()) {
                    adr2Bnq.setText(foreignBeneficiary.getAdr2_bnq());
                } else {
                    adr2Bnq.setVisibility(View.GONE);
                }

                if(foreignBeneficiary.getAdr3_bnq() != null && !foreignBeneficiary.getAdr3_bnq().trim().isEmpty()) {
                    adr3Bnq.setText(foreignBeneficiary.getAdr3_bnq());
                } else {
                    adr3Bnq.setVisibility(View.GONE);
                }

                if(foreignBeneficiary.getAdr4_bnq() != null && !foreignBeneficiary.getAdr4_bnq().trim().isEmpty()) {
                    adr4Bnq.setText(foreignBeneficiary.getAdr4_bnq());
                } else {
                    adr4Bnq.setVisibility(View.GONE);
                }

                if(foreignBeneficiary.getBankswift() != null && !foreignBeneficiary.getBankswift().trim().isEmpty()) {
                    // Only the SWIFT and sort code lines get a label prefix, joined by a space;
                    // the address and bank name lines show the raw value.
                    bankswift.setText(getActivity().getResources().getString(R.string.code_swift_) + " " + foreignBeneficiary.getBankswift());
                } else {
                    bankswift.setVisibility(View.GONE);
                }

                if(foreignBeneficiary.getSortcode() != null && !foreignBeneficiary.getSortcode().trim().isEmpty()) {
                    sortcode.setText(getActivity().getResources().getString(R.string.sort_code_) + " " +foreignBeneficiary.getSortcode());
                } else {
                    sortcode.setVisibility(View.GONE);
                }
            }

            // Runs even when the foreign beneficiary is null, since the heading belongs to the
            // layout rather than to the data.
            TextView cordonneesBanqueTextView = (TextView) v.findViewById(R.id.cordonnees_banque_textView);
            // ORs the underline flag into the existing paint flags, so any flags already set on
            // the view are kept.
            cordonneesBanqueTextView.setPaintFlags(cordonneesBanqueTextView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        }

        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
