package app.offers.ui;

import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.common.base.Preconditions;
import com.fenrero.android.streamdata.ContinuousQueryController;
import com.dranora.smartbank.MainActivity;
import com.dranora.smartbank.R;
import com.dranora.smartbank.SmartBankApplication;
import com.dranora.smartbank.ui.ContinuousQueryView;

import d.f.a.fenrero.FenreroFacade;
import app.offers.adapter.PromotionsAdapter;
import app.offers.listener.ContentView;
import app.offers.listener.QueryResultListener;
import app.offers.model.Promotion;
import app.offers.presenter.OffersPresenter;
import app.support.AppConstants;

import java.util.ArrayList;

/**
 * Promotion grid fed by OffersPresenter; updateResults switches between the waiting view and the
 * grid.
 */
public class PromotionsFragment extends Fragment implements QueryResultListener, ContentView {

	public View rootView;

	//define this attribut to know if network perfectly connected or not
	public boolean networkAvailable = false;
	
	public GridView promotionsGrid;

	public PromotionsAdapter promotionsAdapter;
	
	public ArrayList promotions;
	//define waiting views
	public RelativeLayout waitingView;
	public TextView noResponseText;
	public ProgressBar progressBar;
	
	public ContinuousQueryView contentView;
	public OffersPresenter presenter;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//initialise FenreroFacade so that queries can be requested
		FenreroFacade.init(this.getActivity());
		
		// The presenter must exist before onResume runs, since onResume sets its listener and starts the sync.
		this.presenter = new OffersPresenter();
		
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
			
		rootView =  inflater.inflate(R.layout.promotions_fragment_layout,
				container, false);
			
		
		promotionsGrid = (GridView) rootView.findViewById(R.id.promotions_grid_view);
		// initialize the PromotionsAdapter with the current promotions list
		promotionsAdapter = new PromotionsAdapter(promotions);
	
		promotionsGrid.setAdapter(promotionsAdapter);
		
		//initialize Waiting views
		this.waitingView = (RelativeLayout) rootView.findViewById(R.id.promotions_waiting_view);
		this.noResponseText = (TextView) rootView.findViewById(R.id.no_response_text);
		this.progressBar = (ProgressBar) rootView.findViewById(R.id.progressbar_loading);
		
		// The grid stays hidden until updateResults receives rows.
		promotionsGrid.setVisibility(View.GONE);
		
		try {
			//log event to analytics
			SmartBankApplication.getInstance().logEvent("Screen",
					"Ouverture", AppConstants.menuPromotions);
		}catch (Exception e) {
		}

		return rootView;

	}

	/**
	 * With zero rows and an IN_SYNC or OUT_OF_SYNC status, the spinner stays up and promotions is
	 * left unchanged, so the adapter is handed the previous list.
	 */
	public void updateResults(ContinuousQueryController controller,
			Cursor cursor) {
				
		// Comparing ordinals here gives the same result as comparing the enum constants.
		if ((cursor.getCount() == 0) && (controller.getStatus().ordinal() == ContinuousQueryController.SyncStatus.IN_SYNC.ordinal())) {
			this.waitingView.setVisibility(View.VISIBLE);
			this.progressBar.setVisibility(View.VISIBLE);
			this.noResponseText.setVisibility(View.GONE);
			this.promotionsGrid.setVisibility(View.GONE);
		} else if ((cursor.getCount() == 0) && (controller.getStatus().ordinal() == ContinuousQueryController.SyncStatus.OUT_OF_SYNC.ordinal())) {
			this.waitingView.setVisibility(View.VISIBLE);
			this.noResponseText.setVisibility(View.GONE);
			this.progressBar.setVisibility(View.VISIBLE);
			this.promotionsGrid.setVisibility(View.GONE);
		} else {
		ArrayList<Promotion> promotionsData = new ArrayList<Promotion>();
		try {
			Preconditions.checkNotNull(cursor, "Cursor cannot be null");
			// Get columns index
			int columnPromotionId = cursor.getColumnIndexOrThrow("id");
			int columnPromotionUrl = cursor.getColumnIndexOrThrow("url");
			int columnPromotionSize = cursor.getColumnIndexOrThrow("size");
			// moveToFirst returns false for an empty cursor, leaving the list empty.
			if (cursor.moveToFirst()) {
				do {
					// read new values from cursor
					String id = cursor.getString(columnPromotionId);
					String url = cursor.getString(columnPromotionUrl);
					long size =  cursor.getLong(columnPromotionSize);
					Promotion promotion = new Promotion();
					promotion.id = id;
					promotion.url = url;
					promotion.size = size;
					//add promotion to offers data list
					promotionsData.add(promotion);
				} while (cursor.moveToNext());
			}
		} catch (Exception ex) {
			cursor.close();
		}

		// The new list replaces the old one outright; nothing is merged.
		this.promotions = promotionsData;
			this.waitingView.setVisibility(View.GONE);
			this.progressBar.setVisibility(View.GONE);
			this.noResponseText.setVisibility(View.GONE);
	
					promotionsGrid.setVisibility(View.VISIBLE);
					
		}
			
		// Runs after every branch, so the adapter always holds the current value of promotions.
		this.promotionsAdapter.promotions = promotions;
		this.promotionsAdapter.notifyDataSetChanged();
	}

	@Override
	public void onPause() {
		
		// Teardown mirrors onResume: unhook the adapter host, stop the query, then drop the listener so
		// a late callback cannot reach this fragment.
		this.promotionsAdapter.host = null;
			
		this.presenter.stopSync();
			
		this.presenter.listener = null;

		super.onPause();
	}

	@Override
	public void onStart() {
		super.onStart();

		// Each acquire here is paired with the release in onStop.
		FenreroFacade.init(getActivity().getApplicationContext());
		FenreroFacade.acquire();
	}

	@Override
	public void onStop() {

		FenreroFacade.release();

		super.onStop();
	}

	@Override
	public void onResume() {
		
		//initialize the tag checking for a networkAvailable problem
		this.networkAvailable = AppConstants.isNetworkAvailable(getActivity());

		// The cast assumes G() returns a MainActivity; any other host throws ClassCastException
		// here.
		if (!this.networkAvailable) {
			//show network error
			((MainActivity) this.getActivity()).showNetworkError(R.string.network_connection_error_promotion);
		}

		
		// set this instance as host
		this.promotionsAdapter.host = this;
		
		if (this.contentView != null){
			this.contentView.setVisibility(View.VISIBLE);
			this.contentView.showMessage(
								getActivity().getResources().getString(R.string.loading_data), true, 0);
		}
		
		// The listener is set before startSync so the first results reach this fragment.
		this.presenter.listener = this;
		// start presenter
		this.presenter.startSync();
		
		
		super.onResume();
	}


	@Override
	public void onDestroy() {
		// Released only when the activity is finishing.
		if (getActivity().isFinishing()) {
			FenreroFacade.releaseIfUnused();
		}

		super.onDestroy();
		
			contentView = null;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	@Override
	public void setUserVisibleHint(boolean isVisible) {
		super.setUserVisibleHint(isVisible);
		
		// rootView is null before the first inflation, so visibility changes are ignored until
		// then.
		if (this.rootView != null) {
			if (isVisible) {
				this.rootView.setVisibility(View.VISIBLE);
			} else {
				this.rootView.setVisibility(View.GONE);		
			}
		}
	}

	// called by the presenter while no data has been received yet; nothing to do here
	public void detachView() {
	}
	
}
