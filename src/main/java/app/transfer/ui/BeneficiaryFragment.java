/*
 * Runs a beneficiary list screen across the fragment lifecycle: onCreate reads the layout type and
 * client number and builds the two presenters, onCreateView wires the add, delete and cancel
 * buttons, and onResume attaches and starts the presenters and creates the delete validator.
 * refreshBeneficiaryList merges accountBeneficiaries and foreignBeneficiaries into
 * allBeneficiaries and sets a fresh adapter for the layout, while onRequestError shows the
 * response text in a dialog. deleteMode is the state shared by the buttons and the listener
 * classes in this package. The first delete tap stops the presenters and turns selection on, and a
 * second tap with a selection restarts them and hands the request to the validator. FenreroFacade
 * is initialised in onCreate, acquired in onStart and released in onStop.
 */
package app.transfer.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenrero.android.network.request.Request;
import com.dranora.smartbank.R;

import org.greenrobot.eventbus.EventBus;

import app.account.store.UserAccountStore;
import d.f.a.fenrero.FenreroFacade;
import app.support.AppConstants;
import app.support.ScreenLayoutUtils;
import app.beneficiary.adapter.BeneficiaryAdapter;
import app.beneficiary.adapter.BeneficiaryTabletAdapter;
import app.ui.beneficiary.event.EventMessage;
import app.ui.beneficiary.event.EventType;
import app.history.listener.HeaderListener;
import app.history.listener.ItemClickListener;
import app.stream.cq.BeneficiaryAccountCqManager;
import app.stream.cq.ForeignBeneficiaryCqManager;
import app.transfer.validation.BeneficiaryDeleteValidator;
import app.ui.dialog.MessageDialogFragment;
import ui.progress2.LoadListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the client's account beneficiaries and foreign beneficiaries in one list, with a delete
 * mode for selecting entries to remove. Layout type 2 uses BeneficiaryTabletAdapter and opens the add
 * screen through an event. Other layouts use BeneficiaryAdapter and addListener.
 */
public class BeneficiaryFragment extends Fragment implements ItemClickListener, HeaderListener, BeneficiaryDeleteValidator.BeneficiaryDeleteListener {

    /**
     * Set in onResume only when the activity implements the interface, and cleared in onDetach;
     * BeneficiaryItemClickListener skips the selection while it is null.
     */
    public OnBeneficiarySelectedListener fragmentListener;
    public OnAddBeneficiaryListener addListener;

    public RecyclerView recyclerView;

    /**
     * allBeneficiaries is rebuilt from these two in refreshBeneficiaryList, account entries first,
     * so a position below accountBeneficiaries.size() is an account entry;
     * BeneficiaryItemClickListener casts by that rule.
     */
    public List accountBeneficiaries = new ArrayList<>();
    public List foreignBeneficiaries = new ArrayList<>();
    public List allBeneficiaries = new ArrayList<>();

    /**
     * Only the adapter matching isTablet is created, on each non-empty refresh, and the other
     * stays null. Both are null until the first non-empty list, which the delete button checks
     * before entering delete mode.
     */
    public BeneficiaryAdapter phoneAdapter;
    public BeneficiaryTabletAdapter tabletAdapter;
    public RelativeLayout progressView;
    public RelativeLayout noDataView;

    public String clientNumber;

    public BeneficiaryAccountCqManager accountsPresenter;
    public ForeignBeneficiaryCqManager beneficiariesPresenter;

    public MessageDialogFragment messageDialog;
    public BeneficiaryDeleteValidator beneficiarySelector;

    /**
     * Layout type 2 counts as tablet. Both fields keep their defaults when getActivity() is null here.
     */
    public int clientType = 1;
    public Button addButton;
    public Button deleteButton;
    public Button cancelButton;
    /**
     * True while rows are being selected for deletion; the delete and cancel buttons,
     * CancelDeleteClickListener and BeneficiaryItemClickListener all read it.
     */
    public boolean deleteMode = false;
    public boolean isTablet = false;
    public interface OnBeneficiarySelectedListener {
        void onBeneficiarySelected(Object object, boolean beneficiareAccount);
    }

    public interface OnAddBeneficiaryListener {
        void onAddRequested();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getActivity() != null) {
            clientType = ScreenLayoutUtils.screenLayoutType(getActivity().getApplicationContext());
            isTablet = clientType == 2;
        }
        // Initialised here with the activity, and again in onStart with the application context
        // before acquire.
        FenreroFacade.init(getActivity());
        clientNumber = UserAccountStore.getInstance().retrieveAccount(getActivity()).getClientNumber();
        accountsPresenter = new BeneficiaryAccountCqManager(clientNumber);
        beneficiariesPresenter = new ForeignBeneficiaryCqManager(clientNumber);
    }

    /**
     * Listeners are only taken from getActivity() when it implements the interfaces. The RuntimeException
     * for a missing add listener is caught below, so addListener stays null and the phone add
     * button then does nothing.
     */
    @Override
    public void onResume() {
        try {
            if(getActivity() instanceof OnBeneficiarySelectedListener) {
                fragmentListener = (OnBeneficiarySelectedListener) getActivity();
            }

            if(getActivity() instanceof OnAddBeneficiaryListener) {
                addListener = (OnAddBeneficiaryListener)getActivity();
            } else {
                throw new RuntimeException(getActivity().toString()
                        + " must implement OnFragmentInteractionListener");
            }
        } catch (Exception e) {

        }
        // Each presenter gets this fragment as its view before start; stopPresenters nulls the
        // view, so every resume attaches it again.
        accountsPresenter.view = this;
        accountsPresenter.start();
        beneficiariesPresenter.view = this;
        beneficiariesPresenter.start();
        // progressView is shown while the presenters run; refreshBeneficiaryList and
        // stopPresenters both hide it.
        progressView.setVisibility(View.VISIBLE);
        // A new validator is created on each resume and listens to this fragment; onPause detaches
        // the listener of the current one.
        beneficiarySelector = new BeneficiaryDeleteValidator();
        beneficiarySelector.listener = this;
        noDataView.setVisibility(View.GONE);

        super.onResume();
    }

    @Override
    public void onDestroyView(){
        super.onDestroyView();
        stopPresenters();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // All views are looked up once per view creation and kept in fields that the buttons, the
        // presenter helpers and the other listeners in this package use directly.
        View view = inflater.inflate(R.layout.beneficaire_fragment, container, false);
        progressView = (RelativeLayout) view.findViewById(R.id.progress_view);
        noDataView = (RelativeLayout) view.findViewById(R.id.nodata);
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        addButton = (Button) view.findViewById(R.id.beneficiaire_button);
        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View value) {

                // if tablet
                if (isTablet) {
                    // go to second fragment
                    EventMessage messageOpenAddBeneficiare = new EventMessage(String.valueOf(EventType.AskOpenAddBeneficaireFragment), "");
                    EventBus.getDefault().post(messageOpenAddBeneficiare);
                }
                else {
                    if (addListener != null) {
                        addListener.onAddRequested();
                    }
                }
            }
        });


        deleteButton = (Button) view.findViewById(R.id.beneficiaire_delete_button);
        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View value) {
                // check connectivity
                boolean isNetwortAvaible = AppConstants.isNetworkAvailable((Context) getActivity());

                // if tablet
                if (BeneficiaryFragment.this.isTablet) {
                    if (deleteMode) {
                        // Confirm step: with nothing selected in either list, for example zero
                        // account and zero foreign entries, a toast is shown and delete mode stays
                        // on.
                        if (tabletAdapter.createDeleteRequest().getListBeneficiary().isEmpty() && tabletAdapter.createDeleteRequest().getListBeneficiaryEtranger().isEmpty()) {
                            Toast.makeText((Context) getActivity(), R.string.no_beneficiary_selected, Toast.LENGTH_SHORT).show();
                            return;
                        } else {
                            // The validator reports back through this fragment, which is set as
                            // its listener in onResume.
                            if (isNetwortAvaible) {
                                // With network, both presenters restart, the selection goes to the
                                // validator, and the buttons and selection mode return to normal.
                                // Progress is shown here and hidden again at the end of this same
                                // click.
                                BeneficiaryFragment.this.accountsPresenter.view = BeneficiaryFragment.this;
                                BeneficiaryFragment.this.accountsPresenter.start();
                                BeneficiaryFragment.this.beneficiariesPresenter.view = BeneficiaryFragment.this;
                                BeneficiaryFragment.this.beneficiariesPresenter.start();
                                BeneficiaryFragment.this.progressView.setVisibility(View.VISIBLE);
                                BeneficiaryFragment.this.beneficiarySelector.validate(BeneficiaryFragment.this.tabletAdapter.createDeleteRequest());
                                BeneficiaryFragment.this.addButton.setVisibility(View.VISIBLE);
                                BeneficiaryFragment.this.cancelButton.setVisibility(View.GONE);
                                BeneficiaryFragment.this.deleteButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_delete_beneficiaire, 0, 0, 0);
                                // deleteMode is still true here, so !deleteMode passes false and
                                // selection mode is turned off before the flag is cleared.
                                BeneficiaryFragment.this.tabletAdapter.setSelectionMode(!BeneficiaryFragment.this.deleteMode);
                                BeneficiaryFragment.this.deleteMode = false;
                                BeneficiaryFragment.this.progressView.setVisibility(View.GONE);
                                return;
                            } else {
                                // Without network the error dialog is shown and delete mode stays
                                // on.
                                BeneficiaryFragment.this.showDeleteErrorDialog();
                                return;
                            }
                        }
                    }
                    // Entry step: with no adapter yet, which means no non-empty list has been
                    // shown, the tap does nothing.
                    if (BeneficiaryFragment.this.tabletAdapter == null) {
                        return;
                    }
                    // The presenters stay stopped for the whole of delete mode; confirm and cancel
                    // start them again.
                    stopPresenters();
                    BeneficiaryFragment.this.addButton.setVisibility(View.GONE);
                    BeneficiaryFragment.this.cancelButton.setVisibility(View.VISIBLE);
                    BeneficiaryFragment.this.deleteButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_confirm_delete_beneficiaire, 0, 0, 0);
                    // deleteMode is false here, so !deleteMode passes true and turns selection
                    // mode on.
                    BeneficiaryFragment.this.tabletAdapter.setSelectionMode(!BeneficiaryFragment.this.deleteMode);
                    BeneficiaryFragment.this.deleteMode = true;

                } else if (deleteMode) {
                    // Same confirm flow as the tablet branch, on phoneAdapter.
                    if (phoneAdapter.getDeleteRequest().getListBeneficiary().isEmpty() && phoneAdapter.getDeleteRequest().getListBeneficiaryEtranger().isEmpty()) {
                        Toast.makeText((Context)getActivity(), R.string.no_beneficiary_selected, Toast.LENGTH_SHORT).show();
                        return;
                    } else {
                        if (isNetwortAvaible) {
                            accountsPresenter.view = BeneficiaryFragment.this;
                            accountsPresenter.start();
                            beneficiariesPresenter.view = BeneficiaryFragment.this;
                            beneficiariesPresenter.start();
                            progressView.setVisibility(View.VISIBLE);
                            beneficiarySelector.validate(phoneAdapter.getDeleteRequest());
                            addButton.setVisibility(View.VISIBLE);
                            cancelButton.setVisibility(View.GONE);
                            deleteButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_delete_beneficiaire,0,0,0);
                            phoneAdapter.setSelectionMode(!deleteMode);
                            deleteMode = false;
                            progressView.setVisibility(View.GONE);

                        } else {
                            showDeleteErrorDialog();
                        }
                    }
                } else {
                    // Phone entry step, same as the tablet one: with no adapter the tap does
                    // nothing, otherwise the presenters stop and selection mode is turned on,
                    // since !deleteMode is true.
                    if (phoneAdapter == null) {
                        return;
                    }
                    stopPresenters();
                    addButton.setVisibility(View.GONE);
                    cancelButton.setVisibility(View.VISIBLE);
                    deleteButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_confirm_delete_beneficiaire,0,0,0);
                    phoneAdapter.setSelectionMode(!deleteMode);
                    deleteMode = true;
                }
            }
        });
        cancelButton = (Button) view.findViewById(R.id.beneficiaire_cancel_button);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View value) {
                // Cancel restarts the presenters that were stopped on entry and leaves
                // progressView visible. With deleteMode true, !deleteMode passes false and
                // switches selection mode off. The adapter for the current layout must exist.
                resetPresenters(BeneficiaryFragment.this);
                addButton.setVisibility(View.VISIBLE);
                cancelButton.setVisibility(View.GONE);
                deleteButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_delete_beneficiaire,0,0,0);
                if (BeneficiaryFragment.this.isTablet) {
                    tabletAdapter.setSelectionMode(!deleteMode);
                } else {
                    phoneAdapter.setSelectionMode(!deleteMode);
                }
                deleteMode = false;
            }
        });

        return view;
    }

    /**
     * Static, so listeners outside the fragment such as CancelDeleteClickListener can restart the
     * presenters; the view is attached before each start, in the same order as onResume.
     */
    public static void  resetPresenters(BeneficiaryFragment self) {
        self.accountsPresenter.view = self;
        self.accountsPresenter.start();
        self.beneficiariesPresenter.view = self;
        self.beneficiariesPresenter.start();
        self.progressView.setVisibility(View.VISIBLE);
    }

    /**
     * Counterpart of resetPresenters: stops both presenters, drops their view references and hides
     * progress. Called from onDestroyView, from onPause and when delete mode starts.
     */
    public final void stopPresenters() {
        accountsPresenter.stop();
        accountsPresenter.view = null;
        beneficiariesPresenter.stop();
        beneficiariesPresenter.view = null;
        progressView.setVisibility(View.GONE);
    }

    /**
     * The response content is cast to String and trimmed, so it must be non-null text. Content
     * that is empty or only whitespace, such as "  ", is replaced by the crash_toast_text string.
     */
    public void onRequestError(Request request) {
        String error = (String) request.getResponseContent();

        if (error.trim().isEmpty()) {
            error = getString(R.string.crash_toast_text);
        }

        showMessageDialog(error);
    }

    /**
     * Rebuilds the merged list. With 2 account and 3 foreign entries, allBeneficiaries holds 5:
     * positions 0 to 1 are account entries and 2 to 4 are foreign. Every non-empty call sets a new
     * layout manager and a new adapter for the layout.
     */
    public final void refreshBeneficiaryList() {
        progressView.setVisibility(View.GONE);
        noDataView.setVisibility(View.GONE);

        // Cleared first so that repeated calls do not stack entries from earlier calls.
        allBeneficiaries.clear();

        if (!accountBeneficiaries.isEmpty()) {
            allBeneficiaries.addAll(accountBeneficiaries);
        }

        if(!foreignBeneficiaries.isEmpty()) {
            allBeneficiaries.addAll(foreignBeneficiaries);
        }

        // An empty result shows noDataView. The adapter already on the RecyclerView is left
        // in place and notified of the cleared list.
        if (allBeneficiaries.isEmpty()) {
            noDataView.setVisibility(View.VISIBLE);
            if (recyclerView.getAdapter() != null) {
                recyclerView.getAdapter().notifyDataSetChanged();
            }
        } else {
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

            if (isTablet){
                tabletAdapter = new BeneficiaryTabletAdapter(this.allBeneficiaries, getActivity());
                // The tablet adapter gets no click listener here, so BeneficiaryItemClickListener
                // only serves the phone adapter.
                recyclerView.setAdapter(tabletAdapter);

            }else {
                // The phone adapter reports row taps to a BeneficiaryItemClickListener bound to
                // this fragment.
                phoneAdapter = new BeneficiaryAdapter(this.allBeneficiaries, getActivity(),new BeneficiaryItemClickListener(this));
                recyclerView.setAdapter(phoneAdapter);
            }
        }
    }

    @Override
    public void onDetach(){
        super.onDetach();
        // Drops the references taken from getActivity() in onResume.
        fragmentListener = null;
        addListener = null;
    }

    /**
     * onStart acquires FenreroFacade and onStop releases it, so the two must stay paired.
     */
    @Override
    public void onStart(){
        super.onStart();
        FenreroFacade.init(getActivity().getApplicationContext());
        FenreroFacade.acquire();
    }

    @Override
    public void onStop(){
        super.onStop();
        FenreroFacade.release();
    }

    /**
     * The facade is only released when no longer used, and only while getActivity() is finishing.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (getActivity().isFinishing()) {
            FenreroFacade.releaseIfUnused();
        }
    }

    @Override
    public void onPause(){
        super.onPause();
        stopPresenters();
        // beneficiarySelector is created in onResume, so this relies on onResume having run.
        beneficiarySelector.listener = null;
    }

    /**
     * Shown when a delete is confirmed without network. Either callback of the LoadListener clears
     * both the listener and the messageDialog field. The listener is attached only after show.
     */
    public void showDeleteErrorDialog() {
        messageDialog = MessageDialogFragment.newInstance(
                getString(R.string.network_problem_tittle),
                getString(R.string.network_connection_error_delete),
                getString(R.string.ok_button),
                null,
                null, -1, true, false, false);
        messageDialog.show(getActivity());
        messageDialog.listener =  new LoadListener() {
            @Override
            public void onLoadStarted() {
                BeneficiaryFragment.this.messageDialog.listener = null;
                BeneficiaryFragment.this.messageDialog = null;
            }

            @Override
            public void onLoadFinished() {
                BeneficiaryFragment.this.messageDialog.listener = null;
                BeneficiaryFragment.this.messageDialog = null;
            }
        };
    }

    /**
     * Builds a plain Dialog from dialog_layout, with the app name as title and the message as
     * text; the OK button dismisses it.
     */
    public final void showMessageDialog(String message) {
        final Dialog dialog = new Dialog(getActivity());
        dialog.setContentView(R.layout.dialog_layout);
        dialog.setTitle(getString(R.string.app_name));

        Button dialogButton = dialog.findViewById(R.id.btn_ok);

        TextView textview=dialog.findViewById(R.id.txt_dia);
        textview.setText(message);

        // if button is clicked, close the custom dialog
        dialogButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                dialog.hide();
            }
        });

        dialog.show();
    }
}
