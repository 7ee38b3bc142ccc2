/*
 * Fragment that lists transfers from one of two live queries, chosen by a spinner or, on layouts
 * where the spinner is locked, by a picker dialog. onCreate hashes the client number and builds
 * both query managers. onResume starts the manager that matches the spinner position and shows the
 * progress view. The load callbacks turn the returned cursor into model objects, bind a fresh
 * adapter, and either hide progress or show the no-data view. Switching type goes through the
 * static reload methods, which stop both queries, replace one manager and start it; the Fenrero
 * facade is acquired in onStart and released in onStop.
 */
package app.transfer.ui;

import android.app.Dialog;
import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import androidx.fragment.app.Fragment;

import com.google.common.base.Preconditions;
import com.fenrero.android.streamdata.ContinuousQueryController;
import com.dranora.smartbank.R;

import org.greenrobot.eventbus.EventBus;

import app.beneficiary.adapter.VirementAdapter;
import app.beneficiary.adapter.VirementHistoryAdapter;
import app.history.listener.EmptyListener;
import app.history.listener.ErrorListener;
import app.account.store.UserAccountStore;
import app.stream.cq.VirementPermanentCqManager;
import app.stream.cq.VirementPonctuelCqManager;
import app.support.HashHelper;
import app.support.ScreenLayoutUtils;
import app.transfer.model.PermanentTransfer;
import app.transfer.model.SingleTransfer;
import app.ui.beneficiary.event.EventMessage;
import app.ui.beneficiary.event.EventType;
import d.f.a.fenrero.FenreroFacade;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.simonvt.numberpicker.NumberPicker;

/**
 * Shows the transfer history, switchable between the two transfer types.
 * <p/>
 * Activities containing this fragment MUST implement the {@link VirementSelectionListener}
 * interface.
 */
public class VirementHistoryFragment extends Fragment implements EmptyListener, ErrorListener {


    /**
     * Set in onAttach from the host activity and cleared in onDetach; it is handed to the adapter
     * built in onVirementsLoaded.
     */
    public VirementSelectionListener selectionListener;

    /**
     * Static, so every instance of this fragment shares it: the picker value last confirmed, 0 or
     * 1. It seeds the picker in showTypePicker and is reset to 0 in onPause.
     */
    public static int selectedType = 0;

    public Spinner typeSpinner;


    /**
     * Holds SingleTransfer rows from onStandingOrdersLoaded; each non-empty load replaces the list
     * object itself, and reloadVirementLoader clears it.
     */
    public List<SingleTransfer> standingOrders = new ArrayList<>();
    /**
     * Holds PermanentTransfer rows from onVirementsLoaded; each non-empty load replaces the list
     * object, and reloadStandingOrderLoader clears it.
     */
    public List<PermanentTransfer> virements = new ArrayList<>();

    public VirementHistoryAdapter standingOrderAdapter;
    public VirementAdapter virementAdapter;


    /**
     * Both managers are created in onCreate, and the reload methods may swap either for a new
     * instance after stopping the old one, so a reference kept elsewhere would point at a stopped
     * manager.
     */
    public VirementPonctuelCqManager virementPresenter;
    public VirementPermanentCqManager standingOrderPresenter;

    public ListView historyList;
    /**
     * The plain client number from the stored account; only its MD5 hex is passed to the query
     * managers.
     */
    public String clientNumber;

    /**
     * Decides in onCreateView whether the spinner is usable or replaced by the picker dialog.
     */
    public boolean spinnerLocked = false;
    public RelativeLayout progressView;
    public RelativeLayout noDataView;


    public ImageView spinnerImage;


    public VirementHistoryFragment() {
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater
                .inflate(R.layout.virements_historique_layout, container, false);

        historyList = (ListView) view.findViewById(R.id.historique_list);
        progressView = (RelativeLayout) view.findViewById(R.id.progress_view);
        noDataView = (RelativeLayout) view.findViewById(R.id.nodata);

        spinnerImage = (ImageView) view.findViewById(R.id.spinner_image);
        // Raised in z-order above overlapping siblings so it draws on top and receives the clicks
        // handled by DropdownClickListener.
        spinnerImage.bringToFront();

        typeSpinner = view.findViewById(R.id.spinner_type);
        // Two labels in fixed order: position 0 means the query run by virementPresenter and
        // position 1 the one run by standingOrderPresenter, the same mapping used in onResume and
        // in the picker.
        String[] items = new String[]{getActivity().getResources().getString(R.string.spinner_type_virement_one), getActivity().getResources().getString(R.string.spinner_type_virement_two)};

        ArrayList<String> itemsToAdd = new ArrayList<String>(Arrays.asList(items));
        ArrayAdapter<String> adapter = new EnabledItemsAdapter(VirementHistoryFragment.this, getActivity(), R.layout.spinner_item, itemsToAdd);

        adapter.setDropDownViewResource(R.layout.spinner_item);
        typeSpinner.setAdapter(adapter);

        ScreenLayoutUtils.screenLayoutType(getActivity().getApplicationContext());

        // On the locked layout the spinner is pinned to position 0, has no selection listener and
        // is not clickable, and touches go to PickerTouchListener instead. Otherwise selections go
        // to TypeSelectedListener.
        if (spinnerLocked) {
            typeSpinner.setSelection(0, true);
            typeSpinner.setOnItemSelectedListener(null);
            typeSpinner.setClickable(false);
            typeSpinner.setOnTouchListener(new PickerTouchListener(VirementHistoryFragment.this));
        } else {
            typeSpinner.setSelection(0, true);
            typeSpinner.setOnItemSelectedListener(new TypeSelectedListener(VirementHistoryFragment.this));
        }

        spinnerImage.setOnClickListener(new DropdownClickListener(VirementHistoryFragment.this));

        // Both state views start hidden; onResume shows progress before the first query returns.
        progressView.setVisibility(View.GONE);
        noDataView.setVisibility(View.GONE);


        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Initialised here with the activity and again in onStart with the application context.
        FenreroFacade.init(getActivity());
        clientNumber = UserAccountStore.getInstance()
                .retrieveAccount(getActivity()).getClientNumber();

        // Both managers are keyed by the MD5 hex of the client number, not by the raw number.
        this.virementPresenter = new VirementPonctuelCqManager(
                HashHelper.getInstance().md5Hex(clientNumber));
        this.standingOrderPresenter = new VirementPermanentCqManager(
                HashHelper.getInstance().md5Hex(clientNumber));

        // Computed here because onCreate runs before onCreateView, which branches on this flag; it
        // is true only when screenLayoutType returns 2.
        spinnerLocked = ScreenLayoutUtils.screenLayoutType(getActivity().getApplicationContext()) == 2;

    }


    @Override
    public void onStart() {
        // Each acquire here is paired with the release in onStop.
        super.onStart();
        FenreroFacade.init(getActivity().getApplicationContext());
        FenreroFacade.acquire();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fails fast when the host does not implement VirementSelectionListener, so
        // selectionListener is non-null for as long as the fragment is attached.
        if (context instanceof VirementSelectionListener) {
            selectionListener = (VirementSelectionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so the fragment holds no reference to the activity after detaching.
        selectionListener = null;
    }

    @Override
    public void onResume() {
        // Position 0 starts the virementPresenter query and any other position starts the
        // standingOrderPresenter query; in each case the fragment registers itself as the
        // manager's view before the query starts.
        if (typeSpinner.getSelectedItemPosition() == 0)

        {
            this.virementPresenter.view = this;
            this.virementPresenter.startQuery();
        } else

        {
            this.standingOrderPresenter.view = this;
            this.standingOrderPresenter.startQuery();
        }

        // The progress view stays up until onVirementsLoaded or onStandingOrdersLoaded hides it.
        progressView.setVisibility(View.VISIBLE);
        noDataView.setVisibility(View.GONE);

        super.onResume();
    }


    @Override
    public void onDestroyView() {
        // Stops both queries, whichever one was running, and clears their view references, because
        // the list and state views that the load callbacks write to are being destroyed.
        virementPresenter.stopQuery();
        virementPresenter.view = null;
        standingOrderPresenter.stopQuery();
        standingOrderPresenter.view = null;

        super.onDestroyView();
    }

    @Override
    public void onPause() {
        // Resets the shared picker value, so the next showTypePicker opens on the first label.
        selectedType = 0;
        super.onPause();
    }

    /**
     * Switches to the query run by VirementPermanentCqManager. It clears virements and hides the
     * list, stops and detaches both managers, then builds a new manager for the hashed client
     * number, registers the fragment through setView and starts it. It is static and takes the
     * fragment explicitly; the picker's validate button calls it.
     */
    public static void reloadStandingOrderLoader(VirementHistoryFragment fragment) {

        fragment.virements.clear();
        fragment.historyList.setVisibility(View.GONE);


        // Both managers are stopped and detached, not only the one being replaced, so the other
        // query is shut down before the new one starts.
        fragment.virementPresenter.stopQuery();
        fragment.virementPresenter.view = null;
        fragment.standingOrderPresenter.stopQuery();
        fragment.standingOrderPresenter.view = null;

        fragment.standingOrderPresenter = new VirementPermanentCqManager(
                HashHelper.getInstance().md5Hex(fragment.clientNumber));
        fragment.standingOrderPresenter.setView(fragment);
        fragment.standingOrderPresenter.startQuery();


        // Progress shows until the new query's load callback runs.
        fragment.progressView.setVisibility(View.VISIBLE);
        fragment.noDataView.setVisibility(View.GONE);

    }

    /**
     * Mirror of reloadStandingOrderLoader for the VirementPonctuelCqManager query: it clears
     * standingOrders, stops and detaches both managers, then replaces virementPresenter with a new
     * instance and starts it.
     */
    public static void reloadVirementLoader(VirementHistoryFragment fragment) {

        fragment.standingOrders.clear();
        fragment.historyList.setVisibility(View.GONE);

        fragment.virementPresenter.stopQuery();
        fragment.virementPresenter.view = null;
        fragment.standingOrderPresenter.stopQuery();
        fragment.standingOrderPresenter.view = null;


        fragment.virementPresenter = new VirementPonctuelCqManager(
                HashHelper.getInstance().md5Hex(fragment.clientNumber));
        fragment.virementPresenter.setView(fragment);
        fragment.virementPresenter.startQuery();


        fragment.progressView.setVisibility(View.VISIBLE);
        fragment.noDataView.setVisibility(View.GONE);
    }

    /**
     * Implemented by the host activity, as onAttach enforces; it receives a PermanentTransfer.
     */
    public interface VirementSelectionListener {
        void onVirementSelected(PermanentTransfer pt);
    }

    /**
     * Converts a live-query cursor into PermanentTransfer objects. A null or empty cursor hides
     * progress and shows the no-data view, leaving the list as it was. Otherwise a new list is
     * built row by row, swapped into the virements field and bound through a new VirementAdapter
     * that carries the selection listener, and then the list is shown.
     */
    public void onVirementsLoaded(ContinuousQueryController cq, Cursor regions) {
        if (regions != null && regions.getCount() > 0) {
            progressView.setVisibility(View.GONE);
            noDataView.setVisibility(View.GONE);

            virements.clear();
            Preconditions.checkNotNull(regions, "Cursor cannot be null at this stage");
            // This local list shadows the field of the same name; the field is only replaced after
            // the loop.
            List<PermanentTransfer> virements = new ArrayList<PermanentTransfer>();
            // Column indexes are resolved once by name before the loop; getColumnIndex returns -1
            // for a name the cursor lacks, so every listed column is expected to be present.
            final int idIndex = regions.getColumnIndex("id");
            final int userIdIndex = regions.getColumnIndex("userId");
            final int motifIndex = regions.getColumnIndex("motif");
            final int montantVirementIndex = regions.getColumnIndex("montantVirement");
            final int deviseIndex = regions.getColumnIndex("devise");
            final int periodiciteMASIndex = regions.getColumnIndex("periodiciteMAS");
            final int compteEmetteurIndex = regions.getColumnIndex("compteEmetteur");
            final int compteBeneficiaireIndex = regions.getColumnIndex("compteBeneficiaire");
            final int bankEmetteurIndex = regions.getColumnIndex("bankEmetteur");
            final int agenceEmetteurIndex = regions.getColumnIndex("agenceEmetteur");
            final int accountNumberEmetteurIndex = regions.getColumnIndex("accountNumberEmetteur");
            final int ribNumberEmetteurIndex = regions.getColumnIndex("ribNumberEmetteur");
            final int bankBeneficiaireIndex = regions.getColumnIndex("bankBeneficiaire");
            final int agenceBeneficiaireIndex = regions.getColumnIndex("agenceBeneficiaire");
            final int accountNumberBeneficiaireIndex = regions.getColumnIndex("accountNumberBeneficiaire");
            final int periodiciteFEMIndex = regions.getColumnIndex("periodiciteFEM");
            final int datePremExecutionIndex = regions.getColumnIndex("datePremExecution");
            final int dateDernExecutionIndex = regions.getColumnIndex("dateDernExecution");
            final int refVirIndex = regions.getColumnIndex("refVir");
            final int devEmetteurIndex = regions.getColumnIndex("devEmetteur");
            final int cpaiBeneficiaireIndex = regions.getColumnIndex("cpaiBeneficiaire");
            final int cbicIndex = regions.getColumnIndex("cbic");
            final int numDeviseIndex = regions.getColumnIndex("numDevise");
            final int ribNumberBeneficiaireIndex = regions.getColumnIndex("ribNumberBeneficiaire");
            final int periodiciteIndex = regions.getColumnIndex("periodicite");
            final int typeVirIndex = regions.getColumnIndex("typeVir");
            final int urlGuideIndex = regions.getColumnIndex("urlGuide");
            // moveToFirst succeeds here because getCount was above zero; the do-while reads each
            // row once, and the cursor is closed after the last row.
            if (regions.moveToFirst()) {
                do {
                    final int id = regions.getInt(idIndex);
                    final String userId = regions.getString(userIdIndex);
                    final String motif = regions.getString(motifIndex);
                    final String montantVirement = regions.getString(montantVirementIndex);
                    final String devise = regions.getString(deviseIndex);
                    final String periodiciteMAS = regions.getString(periodiciteMASIndex);
                    final String compteEmetteur = regions.getString(compteEmetteurIndex);
                    final String compteBeneficiaire = regions.getString(compteBeneficiaireIndex);
                    final String bankEmetteur = regions.getString(bankEmetteurIndex);
                    final String agenceEmetteur = regions.getString(agenceEmetteurIndex);
                    final String accountNumberEmetteur = regions.getString(accountNumberEmetteurIndex);
                    final String ribNumberEmetteur = regions.getString(ribNumberEmetteurIndex);
                    final String bankBeneficiaire = regions.getString(bankBeneficiaireIndex);
                    final String agenceBeneficiaire = regions.getString(agenceBeneficiaireIndex);
                    final String accountNumberBeneficiaire = regions.getString(accountNumberBeneficiaireIndex);
                    final String periodiciteFEM = regions.getString(periodiciteFEMIndex);
                    // The two execution dates are read as longs; every other field except the int
                    // id is read as a string.
                    final long datePremExecution = regions.getLong(datePremExecutionIndex);
                    final long dateDernExecution = regions.getLong(dateDernExecutionIndex);
                    final String refVir = regions.getString(refVirIndex);
                    final String devEmetteur = regions.getString(devEmetteurIndex);
                    final String cpaiBeneficiaire = regions.getString(cpaiBeneficiaireIndex);
                    final String cbic = regions.getString(cbicIndex);
                    final String numDevise = regions.getString(numDeviseIndex);
                    final String ribNumberBeneficiaire = regions.getString(ribNumberBeneficiaireIndex);
                    final String periodicite = regions.getString(periodiciteIndex);
                    final String typeVir = regions.getString(typeVirIndex);
                    final String urlGuide = regions.getString(urlGuideIndex);


                    final PermanentTransfer pt = new PermanentTransfer();
                    pt.setId(id);
                    pt.setUserId(userId);
                    pt.setMotif(motif);
                    pt.setMontantVirement(montantVirement);
                    pt.setDevise(devise);
                    pt.setPeriodiciteMAS(periodiciteMAS);
                    pt.setCompteEmetteur(compteEmetteur);
                    pt.setCompteBeneficiaire(compteBeneficiaire);
                    pt.setBankEmetteur(bankEmetteur);
                    pt.setAgenceEmetteur(agenceEmetteur);
                    pt.setRibNumberEmetteur(ribNumberEmetteur);
                    pt.setAccountNumberEmetteur(accountNumberEmetteur);
                    pt.setBankBeneficiaire(bankBeneficiaire);
                    pt.setAgenceBeneficiaire(agenceBeneficiaire);
                    pt.setAccountNumberBeneficiaire(accountNumberBeneficiaire);
                    pt.setPeriodiciteFEM(periodiciteFEM);
                    pt.setDatePremExecution(datePremExecution);
                    pt.setDateDernExecution(dateDernExecution);
                    pt.setRefVir(refVir);
                    pt.setDevEmetteur(devEmetteur);
                    pt.setCpaiBeneficiaire(cpaiBeneficiaire);
                    pt.setCbic(cbic);
                    pt.setNumDevise(numDevise);
                    pt.setRibNumberBeneficiaire(ribNumberBeneficiaire);
                    pt.setPeriodicite(periodicite);
                    pt.setTypeVir(typeVir);
                    pt.setUrlGuide(urlGuide);


                    virements.add(pt);
                } while (regions.moveToNext());
                regions.close();
            }
            this.virements = virements;
            // A new adapter is built on each load instead of updating the previous one.
            this.virementAdapter = new VirementAdapter(getActivity().getApplicationContext(), virements, selectionListener);
            historyList.setAdapter(this.virementAdapter);
            historyList.setVisibility(View.VISIBLE);

        } else {
            progressView.setVisibility(View.GONE);
            noDataView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Same flow as onVirementsLoaded, but it builds SingleTransfer objects from twelve columns,
     * including three long date and time values and an int type. It binds them through
     * VirementHistoryAdapter, which receives no selection listener.
     */
    public void onStandingOrdersLoaded(ContinuousQueryController cq, Cursor regions) {
        if (regions != null && regions.getCount() > 0) {
            progressView.setVisibility(View.GONE);
            noDataView.setVisibility(View.GONE);

            // Cleared first, then replaced by the freshly built list once the loop ends.
            standingOrders.clear();
            Preconditions.checkNotNull(regions, "Cursor cannot be null at this stage");
            List<SingleTransfer> singleTransfers = new ArrayList<SingleTransfer>();
            final int idIndex = regions.getColumnIndex("id");
            final int userIdIndex = regions.getColumnIndex("userId");
            final int statusIndex = regions.getColumnIndex("status");
            final int compteBeneficiaireIndex = regions.getColumnIndex("compteBeneficiaire");
            final int compteEmetteurIndex = regions.getColumnIndex("compteEmetteur");
            final int montantVirementIndex = regions.getColumnIndex("montantVirement");
            final int dateExecutionIndex = regions.getColumnIndex("dateExecution");
            final int dateDemandeIndex = regions.getColumnIndex("dateDemande");
            final int heureDemandeIndex = regions.getColumnIndex("heureDemande");
            final int motifIndex = regions.getColumnIndex("motif");
            final int typeIndex = regions.getColumnIndex("type");
            final int deviseIndex = regions.getColumnIndex("devise");
            if (regions.moveToFirst()) {
                do {
                    final int id = regions.getInt(idIndex);
                    final String userId = regions.getString(userIdIndex);
                    final String status = regions.getString(statusIndex);
                    final String compteEmetteur = regions.getString(compteEmetteurIndex);
                    final String compteBeneficiaire = regions.getString(compteBeneficiaireIndex);
                    final String montantVirement = regions.getString(montantVirementIndex);
                    final long dateExecution = regions.getLong(dateExecutionIndex);
                    final long dateDemande = regions.getLong(dateDemandeIndex);
                    final long heureDemande = regions.getLong(heureDemandeIndex);
                    final String motif = regions.getString(motifIndex);
                    final int type = regions.getInt(typeIndex);
                    final String devise = regions.getString(deviseIndex);

                    final SingleTransfer singleTransfer = new SingleTransfer();

                    singleTransfer.setId(id);
                    singleTransfer.setUserId(userId);
                    singleTransfer.setStatus(status);
                    singleTransfer.setCompteEmetteur(compteEmetteur);
                    singleTransfer.setCompteBeneficiaire(compteBeneficiaire);
                    singleTransfer.setMontantVirement(montantVirement);
                    singleTransfer.setDateExecution(dateExecution);
                    singleTransfer.setDateDemande(dateDemande);
                    singleTransfer.setHeureDemande(heureDemande);
                    singleTransfer.setMotif(motif);
                    singleTransfer.setType(type);
                    singleTransfer.setDevise(devise);

                    singleTransfers.add(singleTransfer);
                } while (regions.moveToNext());
                regions.close();
            }
            this.standingOrders = singleTransfers;
            // The adapter receives the list both in its constructor and again through
            // replaceItems.
            standingOrderAdapter = new VirementHistoryAdapter(getActivity().getApplicationContext(), standingOrders);
            standingOrderAdapter.replaceItems(standingOrders);
            historyList.setAdapter(standingOrderAdapter);
            historyList.setVisibility(View.VISIBLE);

        } else {
            progressView.setVisibility(View.GONE);
            noDataView.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Shows a dialog for choosing the type. A NumberPicker spans 0 to 1 over the two labels, does
     * not wrap, and starts at selectedType. On validate it stores the value, reloads the matching
     * query, syncs the spinner and dismisses the dialog. For example, picking the second label
     * gives 1, which calls reloadStandingOrderLoader and sets the spinner to position 1.
     */
    public void showTypePicker() {
        final String[] options = {getActivity().getResources().getString(R.string.spinner_type_virement_one), getActivity().getResources().getString(R.string.spinner_type_virement_two)};
        final Dialog d = new Dialog(getActivity());
        d.setTitle("Type");
        // Window features must be requested before setContentView; FEATURE_NO_TITLE also means the
        // title set just above is not shown.
        d.requestWindowFeature(Window.FEATURE_NO_TITLE);
        d.setContentView(R.layout.compte_picker_dialog_virement);
        Button button = (Button) d.findViewById(R.id.validate);
        final NumberPicker compte_picker = (NumberPicker) d
                .findViewById(R.id.compte_picker);

        compte_picker.setMinValue(0);
        // The maximum is options.length - 1, so with two labels the values are 0 and 1, matching
        // the spinner positions.
        compte_picker.setMaxValue(options.length - 1);
        String[] formattedComptesNumbers = new String[options.length];
        for (int i = 0; i < options.length; i++) {
            formattedComptesNumbers[i] = options[i].toString();
        }
        compte_picker.setDisplayedValues(formattedComptesNumbers);

        // Blocks focus for the picker's child views so its text field cannot be focused for
        // typing, leaving the wheel as the only input.
        compte_picker
                .setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        compte_picker.setWrapSelectorWheel(false);
        compte_picker.setValue(selectedType);
        button.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {


                selectedType = compte_picker.getValue();
                Log.e("position ==", "===> " + selectedType);
                // Value 0 reloads through reloadVirementLoader, and on the locked layout first
                // posts hideSecondContainer on the default EventBus; any other value reloads
                // through reloadStandingOrderLoader.
                if (selectedType == 0) {
                    if (spinnerLocked) {
                        final EventMessage hideSecondContainer = new EventMessage(
                                String.valueOf(EventType.hideSecondContainer),
                                "");
                        EventBus.getDefault()
                                .post(hideSecondContainer);
                    }
                    reloadVirementLoader(VirementHistoryFragment.this);

                } else {
                    reloadStandingOrderLoader(VirementHistoryFragment.this);
                }


                // Keeps the spinner position, which onResume reads to pick a query, in step with
                // the chosen type.
                typeSpinner.setSelection(selectedType);
                d.dismiss();
            }
        });
        d.show();
    }

    @Override
    public void onDestroy() {
        // Releases the facade only when the activity is finishing, not when it is recreated after
        // a configuration change.
        if (getActivity().isFinishing())
            FenreroFacade.releaseIfUnused();
        super.onDestroy();
    }


    @Override
    public void onStop() {
        // Matches the acquire made in onStart.
        FenreroFacade.release();

        super.onStop();
    }
}
