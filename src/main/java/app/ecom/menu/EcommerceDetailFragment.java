/*
 * Shows three account lists (abonnement, releve and rib) built from the shared
 * ObservableItemHolder singleton, and lets the user open a detail panel or download a rib PDF. A
 * StatementQueryController started in onCreateView streams account rows into onData, which pushes
 * them into the store. onItemsChanged re-filters all three adapters whenever the store reports
 * changes. Row actions come back through onAccountClicked, which requests a PDF that onPdfReceived
 * saves, and onRelevePdfToggled, whose result arrives in onResponse. The host must implement
 * OnDetailActionListener, controllers are made in onCreate before onCreateView wires them, and the
 * store observer is added in onResume and removed in onPause.
 */
package app.ecom.menu;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.fenrero.android.streamdata.ContinuousQueryController;
import com.dranora.smartbank.R;
import com.dranora.smartbank.model.Account;
import com.dranora.smartbank.model.AccountRibPdf;
import com.dranora.smartbank.model.AccountStatementPdfRequest;
import com.dranora.smartbank.model.ValiderUpdateAbonnementDocumentsRequest;
import com.dranora.smartbank.ui.RobotoTextView;

import d.e.b.a.a0.AppUtils;

import app.account.store.ObservableItemHolder;
import app.account.store.UserAccountStore;
import d.f.a.fenrero.FenreroFacade;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import app.statement.listener.CursorListener;
import app.statement.query.StatementQueryController;
import app.statement.request.AccountRibPdfLoader;
import app.statement.request.AccountStatementPdfLoader;
import app.subscription.request.SubscriptionDocumentsRequest;
import app.support.FileDownloader;
import app.ui.accounts.AccountListAdapter;
import app.ui.beneficiary.event.EventMessage;
import app.ui.beneficiary.event.EventType;

import java.util.ArrayList;

/**
 * Implements the store, cursor, adapter, PDF and subscription callbacks itself, so every result
 * from the controllers it owns lands in one of the methods below and updates views directly.
 */
@SuppressLint("ValidFragment")
public class EcommerceDetailFragment extends Fragment implements ObservableItemHolder.Observer, CursorListener, AccountListAdapter.AccountActionListener,
        AccountRibPdfLoader.RibPdfListener,
        SubscriptionDocumentsRequest.SubscriptionCallback {

    /**
     * Host activity, set in onAttach and cleared in onDetach; handed to each adapter when it is
     * created and called by getMessage.
     */
    public OnDetailActionListener listener;
    public RelativeLayout abonnementLayout;
    public RelativeLayout abonnementDocumentLayout;
    public RelativeLayout relevesLayout;
    public RelativeLayout releveIconLayout;
    public RelativeLayout ribLayout;
    public RelativeLayout ribIconLayout;

    public ImageView ecomIcon;
    public ImageView releveIcon;
    public ImageView ribIcon;

    public ProgressBar progressBar;

    public TextView ecomText;
    public TextView releveText;
    public TextView ribText;


    public ListView abonnementList;
    public ListView releveList;
    public ListView ribList;
    public LinearLayout detailContainer;
    public RelativeLayout toolbarLayout;
    public TextView titleLayout;
    public ImageView back_image;

    public AccountListAdapter ribAdapter;
    public AccountListAdapter releveAdapter;
    public AccountListAdapter abonnementAdapter;

    public AccountRibPdfLoader ribPdfController;
    public StatementQueryController accountPresenter;
    public AccountStatementPdfLoader statementController;

    /**
     * Created once with default values and sent unchanged on every onResume.
     */
    public AccountStatementPdfRequest statementRequest = new AccountStatementPdfRequest();

    public RelativeLayout progressReleveLayout;
    public RelativeLayout progressRibLayout;

    public RelativeLayout noDataAbonnementLayout;
    public RelativeLayout noDataReleveLayout;
    public RelativeLayout noDataRibLayout;

    public SubscriptionDocumentsRequest documentUpdatePresenter;

    /**
     * Decides what the back arrow does: empty closes the whole detail container, anything else
     * removes only the nested details fragment and resets the title. This class never reassigns it
     * after this initializer.
     */
    public String pendingSelection = "";
    /**
     * Starts at 0 and this class never changes it, so the unregister in onStop runs only if
     * outside code sets it to 1; onDestroy unregisters regardless of its value.
     */
    public int busState = 0;

    @Override
    public void onStop() {
        super.onStop();
        // In onStop the bus is left only when busState equals 1.
        if (this.busState == 1) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @Override
    public void onPause() {
        // Stops store change callbacks while paused; onResume adds the observer back, keeping the
        // add and remove paired.
        ObservableItemHolder.getInstance().observers.remove(this);

        if (ribPdfController != null) {
            // When a rib PDF request was in flight and cancelRibPdf reports it cancelled,
            // onRibPdfError hides the rib spinner and shows the timeout toast, so the progress
            // view is not left showing.
            if (ribPdfController.cancelRibPdf()) {
                onRibPdfError();
            }
            // Detaches the callback so a late PDF result does not reach a paused fragment;
            // onResume reattaches it.
            ribPdfController.listener = null;
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        // Asks for the statement PDF on every resume; no callback for this loader is registered in
        // this class.
        statementController.requestStatementPdf(statementRequest);

        // The lists are rebuilt from the store's current items before change notifications resume.
        ObservableItemHolder accountStore = ObservableItemHolder.getInstance();

        //Abonnement adapter
        ArrayList<Account> accounts = accountStore.items;
        // The abonnement list takes every account unfiltered, and its empty state is not swapped
        // here, only in onItemsChanged.
        abonnementAdapter.setAccounts(accounts);
        abonnementAdapter.notifyDataSetChanged();


        //Releve adapter
        releveAdapter.filterStatementAccounts(accounts);
        releveAdapter.notifyDataSetChanged();

        // With no statement accounts the list hides and the no-data layout shows in its place.
        if (releveAdapter == null || releveAdapter.getCount() == 0) {
            releveList.setVisibility(View.GONE);
            noDataReleveLayout.setVisibility(View.VISIBLE);
        } else {
            releveList.setVisibility(View.VISIBLE);
            noDataReleveLayout.setVisibility(View.GONE);
        }

        //Rib adapter
        ribAdapter.filterCurrentAccounts(accounts);
        // The rib list holds only current accounts; its row clicks come back through
        // onAccountClicked because setListener(this) was called in onCreateView.
        ribAdapter.notifyDataSetChanged();


        if (ribPdfController != null)
            ribPdfController.listener = this;

        // Registered after the lists are filled; from here until onPause, store changes arrive
        // through onItemsChanged.
        accountStore.observers.add(this);
        super.onResume();
    }

    @Override
    public void onPdfReceived(byte[] pdfContent) {
        // Hides the rib spinner and passes the bytes to FileDownloader under the fixed name
        // Rib.pdf.
        progressRibLayout.setVisibility(View.GONE);
        String fileName = "Rib.pdf";
        FileDownloader.startDownload(fileName, pdfContent, getActivity());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // onCreateView repeats this guard, so the loader is made once per fragment instance.
        if (ribPdfController == null)
            ribPdfController = new AccountRibPdfLoader();

        // Receives the messages handled by getMessage; onDestroy unregisters.
        EventBus.getDefault().register(this);

        // The stored user's client number scopes the statement query; this needs an attached
        // activity.
        String aliasNumber = UserAccountStore.getInstance()
                .retrieveAccount(getActivity()).getClientNumber();

        // Created here but started only in onCreateView once its listener is set, and stopped in
        // onDestroy.
        accountPresenter = new StatementQueryController(aliasNumber);
        statementController = new AccountStatementPdfLoader();

        documentUpdatePresenter = new SubscriptionDocumentsRequest();
        // Set before any submit so responses to onRelevePdfToggled reach onResponse.
        documentUpdatePresenter.callback = this;
    }


    @Override
    public void onData(ContinuousQueryController controller, Cursor cursor) {
        // Both spinners are hidden on every delivery, even for a null or empty cursor.
        progressReleveLayout.setVisibility(View.GONE);
        progressRibLayout.setVisibility(View.GONE);
        // Only a non-empty cursor touches the store; an empty result leaves the previous accounts
        // in place.
        if (cursor != null && cursor.getCount() > 0) {
            // The rows become Account objects and go into the shared store that all three lists
            // read from.
            ArrayList<Account> accounts = AppUtils.readAccounts(cursor);

            ObservableItemHolder accountStore = ObservableItemHolder.getInstance();

            try {
                accountStore.updateItems(accounts);
            } catch (Exception e) {
                // Update failures are ignored
            }
        }
    }

    @Override
    public void onError2() {
        // Query error path: clears every spinner so none stays visible.
        progressBar.setVisibility(View.GONE);
        progressReleveLayout.setVisibility(View.GONE);
        progressRibLayout.setVisibility(View.GONE);
    }

    @Subscribe
    public void getMessage(EventMessage message) {

        // Only the AskOpenManageReleveFragment message is handled, matched by name ignoring case;
        // its payload must be an Account.
        if (message.key.equalsIgnoreCase(String.valueOf(EventType.AskOpenManageReleveFragment))) {
            // The container is shown before the host is told to fill it; the back arrow or
            // hideDetailContainer hides it again.
            detailContainer.setVisibility(View.VISIBLE);
            Account account = (Account) message.payload;
            listener.onManageReleve(account);
        }
    }

    @Override
    public void onRibPdfError() {
        progressRibLayout.setVisibility(View.GONE);
        // Also reached from onPause when a pending request is cancelled; needs an attached
        // activity for the application context.
        Context context = getActivity().getApplicationContext();
        Toast.makeText(context, R.string.subscription_time_out, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onDestroy() {
        Activity activity = getActivity();
        // Shared resources are released only when the activity itself is finishing, not when just
        // this fragment goes away.
        if (activity.isFinishing())
            FenreroFacade.releaseIfUnused();

        // Clears any FLAG_NOT_TOUCHABLE left by showLoadingOverlay if the fragment is destroyed
        // before the 6000 ms release runs.
        if (activity.getWindow() != null)
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);

        EventBus.getDefault().unregister(this);

        ObservableItemHolder accountStore = ObservableItemHolder.getInstance();
        // Empties both the observer list and the items of the shared singleton, which affects
        // every observer, not just this fragment.
        accountStore.observers.clear();
        accountStore.clear();

        // Stops the stream started in onCreateView and drops the listener so no onData reaches the
        // destroyed fragment.
        accountPresenter.stop();
        accountPresenter.listener = null;
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // On a large screen the adapters made in onCreateView registered themselves with the EventBus.
        for (AccountListAdapter adapter : new AccountListAdapter[] { abonnementAdapter, releveAdapter, ribAdapter })
            if (adapter.useEventBus)
                EventBus.getDefault().unregister(adapter);
        super.onDestroyView();
    }

    @Override
    public void onError() {
        // Unlike onError2, leaves the releve and rib spinners as they are.
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onAccountClicked(int accountType, final Account account) {
        // The spinner is shown even when a request is already loading; that running request's
        // result or error hides it.
        progressRibLayout.setVisibility(View.VISIBLE);

        // The loading flag blocks a second concurrent request, so a click during a load only shows
        // the spinner.
        if (!ribPdfController.loading) {
            AccountRibPdf request = new AccountRibPdf();
            // The rib number is fixed at 2, and the account number is trimmed of surrounding
            // whitespace before sending.
            request.setRibNumber(2);
            request.setAccountNumber(account.getAccountNumber().trim());
            ribPdfController.requestRibPdf(request);
        }
    }

    @Override
    public void onItemsChanged(ArrayList items) {
        // Each list is re-filtered from the full item list and its empty state swapped: with three
        // accounts of which none is current, the rib list hides and noDataRibLayout shows, while
        // the abonnement list shows all three.
        releveAdapter.filterStatementAccounts(items);
        releveAdapter.notifyDataSetChanged();

        if (releveAdapter.getCount() == 0) {
            releveList.setVisibility(View.GONE);
            noDataReleveLayout.setVisibility(View.VISIBLE);
        } else {
            releveList.setVisibility(View.VISIBLE);
            noDataReleveLayout.setVisibility(View.GONE);
        }

        abonnementAdapter.setAccounts(items);
        abonnementAdapter.notifyDataSetChanged();
        if (abonnementAdapter.getCount() == 0) {
            abonnementList.setVisibility(View.GONE);
            noDataAbonnementLayout.setVisibility(View.VISIBLE);
        } else {
            abonnementList.setVisibility(View.VISIBLE);
            noDataAbonnementLayout.setVisibility(View.GONE);
        }

        ribAdapter.filterCurrentAccounts(items);
        ribAdapter.notifyDataSetChanged();


        if (ribAdapter.getCount() == 0) {
            ribList.setVisibility(View.GONE);
            noDataRibLayout.setVisibility(View.VISIBLE);
        } else {
            ribList.setVisibility(View.VISIBLE);
            noDataRibLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClear() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated unattached so the fragment manager adds it to the container itself.
        View rootView = inflater.inflate(R.layout.fragment_ecommerce, container, false);

        abonnementLayout = (RelativeLayout) rootView.findViewById(R.id.relativeLayout_Abonnement);
        abonnementDocumentLayout = (RelativeLayout) rootView.findViewById(R.id.relative_abonnement_document);
        relevesLayout = (RelativeLayout) rootView.findViewById(R.id.relativeLayout_mes_releves);
        ribLayout = (RelativeLayout) rootView.findViewById(R.id.relativeLayout_mes_rib);

        ecomIcon = (ImageView) rootView.findViewById(R.id.icon_ecom);
        releveIconLayout = (RelativeLayout) rootView.findViewById(R.id.relative_relves);
        ribIconLayout = (RelativeLayout) rootView.findViewById(R.id.layout_rib);
        RobotoTextView ecomTitleView = (RobotoTextView) rootView.findViewById(R.id.text_ecomm);

        releveIcon = (ImageView) rootView.findViewById(R.id.icon_ecom_releves);
        ribIcon = (ImageView) rootView.findViewById(R.id.icon_ecom__rib);

        progressBar = (ProgressBar) rootView.findViewById(R.id.progress);
        ecomText = (TextView) rootView.findViewById(R.id.text_ecomm);
        releveText = (TextView) rootView.findViewById(R.id.text_releves);
        ribText = (TextView) rootView.findViewById(R.id.text_mes_rib);

        abonnementList = (ListView) rootView.findViewById(R.id.abonnement_ecom_list);
        releveList = (ListView) rootView.findViewById(R.id.list_releves);
        ribList = (ListView) rootView.findViewById(R.id.list_rib);

        progressReleveLayout = (RelativeLayout) rootView.findViewById(R.id.progress_view_releve);
        progressRibLayout = (RelativeLayout) rootView.findViewById(R.id.progress_view_rib);

        noDataAbonnementLayout = (RelativeLayout) rootView.findViewById(R.id.no_data_abonnement);
        noDataReleveLayout = (RelativeLayout) rootView.findViewById(R.id.no_data_releve);
        noDataRibLayout = (RelativeLayout) rootView.findViewById(R.id.no_data_rib);

        this.titleLayout = (TextView) rootView.findViewById(R.id.title_second_containe);
        // The title starts as the uppercased detail-releve string; the back arrow switches it to
        // the uppercased e_com string after removing the nested fragment.
        this.titleLayout.setText(getString(R.string.title_detail_releve).toUpperCase());
        this.titleLayout.setSelected(true);

        detailContainer = (LinearLayout) rootView.findViewById(R.id.relative_second_container);
        toolbarLayout = (RelativeLayout) rootView.findViewById(R.id.toolbar_second_container);
        back_image = (ImageView) rootView.findViewById(R.id.back_image);

        back_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Empty pendingSelection closes the whole detail container and posts a bus message
                // so other views drop their selected-cell background.
                if (pendingSelection.isEmpty()) {
                    hideDetailContainer(EcommerceDetailFragment.this);
                    EventMessage message = new EventMessage(String.valueOf(EventType.AskRemoveBackgroundSelectedVirementCell), "");
                    EventBus.getDefault().post(message);
                } else {
                    // Otherwise only the nested details fragment is removed and the container
                    // stays visible.
                    FragmentManager manager = getActivity().getSupportFragmentManager();
                    FragmentTransaction transaction = manager.beginTransaction();
                    transaction.remove(manager.findFragmentById(R.id.container_details_releve));
                    transaction.commit();
                    titleLayout.setText(getString(R.string.e_com).toUpperCase());
                }

            }
        });

        // The listener is set before start so the first cursor delivery reaches onData; this
        // relies on accountPresenter from onCreate.
        accountPresenter.listener = this;
        accountPresenter.start();

        // Modes 1, 2 and 3 tell the three adapters apart; all get the host listener, but only
        // abonnement and rib also get this fragment through setListener.
        abonnementAdapter = new AccountListAdapter(getContext(), null, 1, listener);
        abonnementList.setAdapter(abonnementAdapter);
        abonnementAdapter.setListener(this);

        releveAdapter = new AccountListAdapter(getContext(), null, 2, listener);
        releveList.setAdapter(releveAdapter);
        ribAdapter = new AccountListAdapter(getContext(), null, 3, listener);
        ribList.setAdapter(ribAdapter);
        ribAdapter.setListener(this);

        // Header clicks go to separate listener classes that are given this fragment.
        abonnementLayout.setOnClickListener(new ToggleFirstPanelListener(this));
        relevesLayout.setOnClickListener(new ToggleSecondPanelListener(this));
        ribLayout.setOnClickListener(new ToggleThirdPanelListener(this));
        if (ribPdfController == null)
            ribPdfController = new AccountRibPdfLoader();

        return rootView;
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement OnDetailActionListener; any other host fails at attach
        // time.
        if (context instanceof OnDetailActionListener) {
            listener = (OnDetailActionListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onRelevePdfToggled(ValiderUpdateAbonnementDocumentsRequest payload) {
        // Shows the releve spinner while the update is sent; onResponse hides it for code 100.
        progressReleveLayout.setVisibility(View.VISIBLE);
        documentUpdatePresenter.submit(payload);
    }

    @Override
    public void onResponse(String response, int code) {
        String message;
        // Code 100 starts the touch-blocking overlay and hides the releve spinner, 300 hides the
        // main progress bar, and any other code changes nothing.
        switch (code) {
            case 100:

                showLoadingOverlay();
                progressReleveLayout.setVisibility(View.GONE);
                break;
            case 300:
                message = "onUpdateAbonnementDocumentsRequestSucceded: " + code;
                progressBar.setVisibility(View.GONE);
                break;
            default:

                break;
        }

    }


    // Blocks touches while the progress bar is shown, then releases them after a delay
    public void showLoadingOverlay() {

        // Setting the flag in both value and mask changes only FLAG_NOT_TOUCHABLE, so the whole
        // window ignores touches until it is cleared.
        if (getActivity() != null && getActivity().getWindow() != null)
            getActivity().getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                    WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);

        if (progressBar != null)
            progressBar.setVisibility(View.VISIBLE);

        // After 6000 ms the runnable clears the flag and hides the bar; getActivity is checked
        // again because the fragment may be detached by then.
        progressBar.postDelayed(new Runnable() {

            @Override
            public void run() {
                if (getActivity() != null && getActivity().getWindow() != null)
                    getActivity().getWindow().clearFlags(
                            WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);

                if (progressBar != null) {
                    progressBar.setVisibility(View.GONE);
                }
            }
        }, 6000);

    }

    // Removes the details fragment when its container is shown, then hides the container
    public static void hideDetailContainer(EcommerceDetailFragment fragment) {
        // The nested fragment is removed only while the container is visible; the container is
        // hidden either way, so a second call only hides it again.
        if (fragment.detailContainer.getVisibility() == View.VISIBLE) {
            FragmentTransaction transaction = fragment.getFragmentManager().beginTransaction();
            transaction.remove(fragment.getFragmentManager().findFragmentById(R.id.container_details_releve));
            transaction.commit();


        }
        fragment.detailContainer.setVisibility(View.GONE);

    }

    /**
     * Implemented by the host activity; getMessage forwards the chosen account to it.
     */
    public interface OnDetailActionListener {
        void onManageReleve(Account account);
    }

}
