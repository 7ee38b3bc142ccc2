/*
 * Fills a savings summary of three sections (life insurance, term deposits, securities) from the
 * static syntheseAccount model each time the fragment resumes. onCreateView inflates the layout
 * and caches every section layout and text view in public fields. onResume then uses those cached
 * views: it hides each section whose holding count is zero, gives each shown section a new click
 * listener, and writes the balances and counts. When the model is null or its sum is not positive,
 * onResume changes nothing, so the views keep their layout defaults.
 */
package app.investment.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.dranora.smartbank.R;
import com.dranora.smartbank.model.SyntheseEpargneAccount;

/**
 * Savings summary screen. It only reads the static syntheseAccount, in onResume, so that field must be
 * set before onResume runs for anything to be filled in.
 */
public class SyntheseEpargneFragment extends Fragment {

    /* Données de la synthèse épargne */
    public static SyntheseEpargneAccount syntheseAccount;

    /* Sections de la synthèse épargne */
    public LinearLayout assuranceLayout, depotLayout, titresLayout;
    /**
     * Every view field is assigned in onCreateView and read in onResume, so onResume depends on
     * onCreateView having run first on the same instance.
     */
    public TextView assuranceSoldeText, assuranceSupportsText, depotSoldeText, depotDossiersText, titresSoldeText, titresComptesText, titresValueLatenteText, titresValeursText, titresActionsText;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view lookups below must succeed for onResume to work. findViewById returns null for an id
        // missing from fragment_synthese_eparne.
        View view = inflater.inflate(R.layout.fragment_synthese_eparne, container, false);

        assuranceSoldeText = (TextView) view.findViewById(R.id.assurenceVieSolde_textview);
        assuranceSupportsText = (TextView) view.findViewById(R.id.assurenceVieNbreSupportDetenus_textview);

        depotSoldeText = (TextView) view.findViewById(R.id.DepotsTermeSolde_textview);
        depotDossiersText = (TextView) view.findViewById(R.id.depotsTermeNbreDossiers_textview);

        titresSoldeText = (TextView) view.findViewById(R.id.titresSolde_textview);
        titresComptesText = (TextView) view.findViewById(R.id.titresNbreComptesDetenus_textview);
        titresValueLatenteText = (TextView) view.findViewById(R.id.titresValueLatente_textview);
        titresValeursText = (TextView) view.findViewById(R.id.titresNbreValeurs_textview);
        titresActionsText = (TextView) view.findViewById(R.id.titresNbreActions_textview);

        assuranceLayout = (LinearLayout) view.findViewById(R.id.layout_assurance);
        depotLayout = (LinearLayout) view.findViewById(R.id.layout_depot);
        titresLayout = (LinearLayout) view.findViewById(R.id.layout_title);

        return view;
    }

    /**
     * This override and the other plain lifecycle overrides below only delegate to the superclass
     * and add no behaviour.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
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
    public void onResume() {
        super.onResume();
        // With a null model the method returns without touching any view, and no click listener is
        // attached.
        if(syntheseAccount != null){
            // The sum gates all updates: a sum of 0 leaves every section and text exactly as
            // inflated, even if one count alone is non-zero.
            if(syntheseAccount.getSum() > 0){
                // Visibility depends on the count, not the balance: 0 supports with a balance of
                // 1200 still hides the life insurance section.
                if(syntheseAccount.getAssurenceVieNbreSupportDetenus() != 0){
                    assuranceLayout.setVisibility(View.VISIBLE);
                    // A view holds one click listener, so each resume replaces the listener set on
                    // the previous resume instead of adding another.
                    assuranceLayout.setOnClickListener(new FirstPagerClickListener(this));
                }else{
                    // GONE rather than INVISIBLE, so a hidden section takes no space and the
                    // remaining sections close up.
                    assuranceLayout.setVisibility(View.GONE);
                }
                if(syntheseAccount.getDepotsTermeNbreDossiers() != 0){
                    depotLayout.setVisibility(View.VISIBLE);
                    depotLayout.setOnClickListener(new SecondPagerClickListener(this));
                }else{
                    depotLayout.setVisibility(View.GONE);
                }
                if(syntheseAccount.getTitresNbreComptesDetenus() != 0){
                    titresLayout.setVisibility(View.VISIBLE);
                    titresLayout.setOnClickListener(new ThirdPagerClickListener(this));
                }else{
                    titresLayout.setVisibility(View.GONE);
                }

                // Texts are written for hidden sections too. A balance of 1200.5 shows as
                // "1200.5", a space, then the devise string.
                assuranceSoldeText.setText(syntheseAccount.getAssurenceVieSolde() + " " + getString(R.string.devise));
                // Count lines put the label first: the supports_detenus string, a space, then the
                // number, for example "<label> 3".
                assuranceSupportsText.setText(getString(R.string.supports_detenus) + " " + syntheseAccount.getAssurenceVieNbreSupportDetenus());

                depotSoldeText.setText(syntheseAccount.getDepotsTermeSolde() + " " + getString(R.string.devise));
                depotDossiersText.setText(getString(R.string.nombre_de_dossiers) + " " + syntheseAccount.getDepotsTermeNbreDossiers());

                titresSoldeText.setText(syntheseAccount.getTitresSolde() + " " + getString(R.string.devise));
                titresComptesText.setText(getString(R.string.comptes_detenus) + " " + syntheseAccount.getTitresNbreComptesDetenus());
                // The latent value combines both forms: label, amount, then devise, each separated
                // by a space.
                titresValueLatenteText.setText(getString(R.string.value_latente) + " " + syntheseAccount.getTitresValueLatente() + " " + getString(R.string.devise));
                titresValeursText.setText(getString(R.string.nombre_de_valeurs) + " " + syntheseAccount.getTitresNbreValeurs());
                titresActionsText.setText(getString(R.string.nombre_d_actions) + " " + syntheseAccount.getTitresNbreActions());
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }
}
