/*
 * Shows three account lists (abonnement, releve and rib) filled from the shared
 * ObservableItemHolder singleton, and lets the user download a rib PDF or update subscription
 * documents. A StatementQueryController started in onCreateView delivers rows to onData, which
 * stores them, and onItemsChanged re-filters the adapters when the store reports changes. Rib row
 * clicks request a PDF through AccountRibPdfLoader that onPdfReceived saves, while releve toggles
 * submit through SubscriptionDocumentsRequest with results in onResponse. Controllers are made in
 * onCreate before onCreateView wires them, and the store observer is added in onResume and removed
 * in onPause.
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
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.fenrero.android.streamdata.ContinuousQueryController;
import com.dranora.smartbank.R;
import com.dranora.smartbank.model.Account;
import com.dranora.smartbank.model.AccountRibPdf;
import com.dranora.smartbank.model.AccountStatementPdfRequest;
import com.dranora.smartbank.model.ValiderUpdateAbonnementDocumentsRequest;

import app.account.store.ObservableItemHolder;
import app.account.store.UserAccountStore;
import d.f.a.fenrero.FenreroFacade;
import app.statement.listener.CursorListener;
import app.statement.query.StatementQueryController;
import app.statement.request.AccountRibPdfLoader;
import app.statement.request.AccountStatementPdfLoader;
import app.subscription.request.SubscriptionDocumentsRequest;
import app.support.FileDownloader;
import app.ui.accounts.AccountListAdapter;
import org.greenrobot.eventbus.EventBus;

import d.e.b.a.a0.AppUtils;

import java.util.ArrayList;

/**
 * Implements every callback its controllers and adapters need, so each result updates this
 * fragment's views directly.
 */
@SuppressLint("ValidFragment")
public class EcommerceFragment extends Fragment implements ObservableItemHolder.Observer, CursorListener, AccountListAdapter.AccountActionListener,
        AccountRibPdfLoader.RibPdfListener,
        SubscriptionDocumentsRequest.SubscriptionCallback {
	
	/**
	 * Host activity, set in onAttach and cleared in onDetach; in this class it is only passed to
	 * the adapters.
	 */
	public OnAccountSelectedListener listener;
	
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
	
	public AccountListAdapter ribAdapter;
	public AccountListAdapter releveAdapter;
	public AccountListAdapter abonnementAdapter;
	
	/**
	 * Reassigned from getInstance in each lifecycle method before use rather than read as stored.
	 */
	public ObservableItemHolder accountStore;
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

	@Override
	public void onDetach() {
		super.onDetach();
		listener = null;
	}
	
	@Override
	public void onPause() {
		accountStore = ObservableItemHolder.getInstance();
		// Stops change callbacks while paused; onResume adds this observer back.
		accountStore.observers.remove(this);
		// ribPdfController is created in onCreate, so it is non-null here; detaching keeps PDF
		// callbacks away from a paused fragment.
		ribPdfController.listener = null;
		super.onPause();
	}
	
	@Override
	public void onResume() {
		// Requests the statement PDF on each resume; no callback for this loader is set in this
		// class.
		statementController.requestStatementPdf(statementRequest);
		
		accountStore = ObservableItemHolder.getInstance();
		
		//Abonnement adapter
		ArrayList<Account> accounts = accountStore.items;
		abonnementAdapter.setAccounts(accounts);
		abonnementAdapter.notifyDataSetChanged();
		
		// Each of the three lists swaps to its no-data layout when its adapter ends up empty after
		// filtering.
		if (abonnementAdapter.getCount() == 0) {
			abonnementList.setVisibility(View.GONE);
			noDataAbonnementLayout.setVisibility(View.VISIBLE);
		} else {
			abonnementList.setVisibility(View.VISIBLE);
			noDataAbonnementLayout.setVisibility(View.GONE);
		}

		//Releve adapter
		releveAdapter.filterStatementAccounts(accounts);
		releveAdapter.notifyDataSetChanged();
		
		if (releveAdapter == null || releveAdapter.getCount() == 0) {
			releveList.setVisibility(View.GONE);
			noDataReleveLayout.setVisibility(View.VISIBLE);
		} else {
			releveList.setVisibility(View.VISIBLE);
			noDataReleveLayout.setVisibility(View.GONE);
		}
		
		//Rib adapter
		ribAdapter.filterCurrentAccounts(accounts);
		ribAdapter.notifyDataSetChanged();
		
		if (ribAdapter == null || ribAdapter.getCount() == 0) {
			ribList.setVisibility(View.GONE);
			noDataRibLayout.setVisibility(View.VISIBLE);
		} else {
			ribList.setVisibility(View.VISIBLE);
			noDataRibLayout.setVisibility(View.GONE);
		}
		
		if (ribPdfController != null) 
			ribPdfController.listener = this;
		
		// Added after the lists are filled; store changes then arrive through onItemsChanged until
		// onPause.
		accountStore.observers.add(this);
		super.onResume();
	}

	@Override
	public void onPdfReceived(byte[] pdfContent) {
		progressRibLayout.setVisibility(View.GONE);
		String fileName = "Rib.pdf";
		// Saves the PDF bytes through FileDownloader under the fixed name Rib.pdf.
		FileDownloader.startDownload(fileName, pdfContent, getActivity());
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Made once; onCreate runs before onCreateView and onResume use it.
		if (ribPdfController == null) 
			ribPdfController = new AccountRibPdfLoader();
		
		// The stored user's client number scopes the statement query; this needs an attached
		// activity.
		String aliasNumber = UserAccountStore.getInstance()
				.retrieveAccount(getActivity()).getClientNumber();
		
		// Started in onCreateView once its listener is set, stopped in onDestroy.
		accountPresenter = new StatementQueryController(aliasNumber);
		statementController = new AccountStatementPdfLoader();
		
		documentUpdatePresenter = new SubscriptionDocumentsRequest();
		documentUpdatePresenter.callback = this;
	}

	@Override
	public void onData(ContinuousQueryController controller, Cursor cursor) {
		// Only the releve spinner is hidden on delivery; the rib spinner is left to the PDF
		// callbacks.
		progressReleveLayout.setVisibility(View.GONE);
		// A null or empty cursor leaves the store's previous accounts untouched.
		if (cursor != null && cursor.getCount() > 0) {
			ArrayList<Account> accounts = AppUtils.readAccounts(cursor);
			
			accountStore = ObservableItemHolder.getInstance();
			
			try
			{
				// Putting the new accounts in the shared store is what refreshes the lists that
				// read from it.
				accountStore.updateItems(accounts);
			}
			catch (Exception e)
			{
				// Update failures are ignored
			}
		}
	}

	@Override
	public void onError2() {
		// Clears the main bar and the releve spinner on a query error.
		progressBar.setVisibility(View.GONE);
		progressReleveLayout.setVisibility(View.GONE);
	}

	@Override
	public void onRibPdfError() {
		progressRibLayout.setVisibility(View.GONE);
		Context context = getActivity().getApplicationContext();
		// Also shown when a rib request fails or times out; needs an attached activity.
		Toast.makeText(context, R.string.subscription_time_out, Toast.LENGTH_LONG).show();
	}
	
	@Override
	public void onDestroy() {
		Activity activity = getActivity();
		// Shared resources are released only when the activity is finishing.
		if (activity.isFinishing())
			FenreroFacade.releaseIfUnused();

		// Clears any touch block left by onResponse if the fragment is destroyed within its 7000
		// ms window.
		if (activity.getWindow() != null)
			activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
		
		accountStore = ObservableItemHolder.getInstance();
		// Clearing the singleton's observers and items affects every observer, not only this
		// fragment.
		accountStore.observers.clear();
		accountStore.clear();
		
		// Stops the query stream and drops its listener so onData cannot reach the destroyed
		// fragment.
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
		progressBar.setVisibility(View.GONE);
		progressReleveLayout.setVisibility(View.GONE);
	}

	@Override
	public void onAccountClicked(int accountType, final Account account) {
		// Shown even if a load is running; that load's result or error hides it.
		progressRibLayout.setVisibility(View.VISIBLE);
		
		// The loading flag keeps at most one rib request in flight.
		if (!ribPdfController.loading) {
			AccountRibPdf request = new AccountRibPdf();
			// The rib number is fixed at 2 and the account number is trimmed before sending.
			request.setRibNumber(2);
			request.setAccountNumber(account.getAccountNumber().trim());
			ribPdfController.requestRibPdf(request);
		}
	}

	@Override
	public void onItemsChanged(ArrayList items) {
		// With two accounts, one a current account and neither a statement account, releve shows
		// its no-data layout, abonnement shows both, and rib shows one.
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
		// Inflated unattached so the fragment manager adds it to the container.
		View rootView = inflater.inflate(R.layout.fragment_ecommerce, container, false);
		
		abonnementLayout = (RelativeLayout) rootView.findViewById(R.id.relativeLayout_Abonnement);
		abonnementDocumentLayout = (RelativeLayout) rootView.findViewById(R.id.relative_abonnement_document);
		relevesLayout = (RelativeLayout) rootView.findViewById(R.id.relativeLayout_mes_releves);
		ribLayout = (RelativeLayout) rootView.findViewById(R.id.relativeLayout_mes_rib);
		
		ecomIcon = (ImageView) rootView.findViewById(R.id.icon_ecom);
		releveIconLayout = (RelativeLayout) rootView.findViewById(R.id.relative_relves);
		ribIconLayout = (RelativeLayout) rootView.findViewById(R.id.layout_rib);
		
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
		
		// Listener set before start so the first delivery reaches onData.
		accountPresenter.listener = this;
		accountPresenter.start();
		
		// Modes 1, 2 and 3 tell the adapters apart; only abonnement and rib also get this fragment
		// through setListener.
		abonnementAdapter = new AccountListAdapter(getContext(), null, 1, listener);
		abonnementList.setAdapter(abonnementAdapter);
		abonnementAdapter.setListener(this);
		
		releveAdapter = new AccountListAdapter(getContext(), null, 2, listener);
		releveList.setAdapter(releveAdapter);
		
		ribAdapter = new AccountListAdapter(getContext(), null, 3, listener);
		ribList.setAdapter(ribAdapter);
		ribAdapter.setListener(this);
		
		// Header clicks are handled by separate listener classes that are given this fragment.
		abonnementLayout.setOnClickListener(new FirstMenuClickListener(this));
		relevesLayout.setOnClickListener(new SecondMenuClickListener(this));
		ribLayout.setOnClickListener(new ThirdMenuClickListener(this));
		
		return rootView;
	}
	
	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		// The host must implement OnAccountSelectedListener or attaching fails immediately.
		if (context instanceof OnAccountSelectedListener) {
			listener = (OnAccountSelectedListener) context;
		} else {
			throw new RuntimeException(context.toString() + " must implement OnFragmentInteractionListener");
		}
	}
	
	@Override
	public void onRelevePdfToggled(ValiderUpdateAbonnementDocumentsRequest payload) {
		// Uses the main progress bar, not the releve spinner; onResponse hides it on code 300 or
		// after the code-100 delay.
		progressBar.setVisibility(View.VISIBLE);
		
		documentUpdatePresenter.submit(payload);
	}
	
	@Override
	public void onResponse(String response, int code) {
		String message;
		// Code 100 blocks touches and shows the bar, 300 hides the bar, and other codes change
		// nothing.
		switch (code) {
        case 100:
        	// Block touches while the progress bar is shown, then release them after a delay
        	if (getActivity() != null && getActivity().getWindow() != null)
	        	getActivity().getWindow().setFlags(
	                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
	                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
			
			if (progressBar != null)
				progressBar.setVisibility(View.VISIBLE);
			
			// After 7000 ms the runnable lifts the block and hides the bar, checking getActivity
			// again since the fragment may be detached by then.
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
			}, 7000);
			
			// The releve spinner is hidden at once, while the overlay stays up until the delay
			// ends.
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

	/**
	 * Implemented by the host activity and handed to the adapters.
	 */
	public interface OnAccountSelectedListener {
		public void onAccountSelected(Account account);
	}

}
