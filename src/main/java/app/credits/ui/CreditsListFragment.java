/*
 * Displays the loans of one credit type and keeps them current by listening to an
 * AccountListPresenter built for that type. onCreateView creates the presenter and views, and
 * onResume and onPause attach and detach this fragment as the presenter's callback. Each callback
 * then sets which of the progress, no-data and error views is visible. Loaded credits are copied
 * into the adapter's own item list rather than replacing that list.
 */
package app.credits.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import com.dranora.smartbank.R;

import app.list.cache.AccountListPresenter;
import app.credit.adapter.CreditListAdapter;
import app.credit.data.CreditSyncController.CreditLoadCallback;
import app.credit.model.Credit;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class CreditsListFragment extends Fragment implements
		CreditLoadCallback {

	public ArrayList items;
	public ListView listView;
	public CreditListAdapter adapter;
	public RelativeLayout progressView;
	public RelativeLayout errorView;
	public RelativeLayout noDataView;
	public AccountListPresenter presenter;

	public CreditsListFragment() {
	}

	@Override
	public void onPause() {
	    super.onPause();
		presenter.unregisterListener();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Registration is paired with unregisterListener in onPause, so callbacks stop once that runs.
		presenter.registerListener(this);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.credits_detail_layout, container, false);
		int credit_type = getArguments().getInt("credits", 1);
		// presenter is created here, so onResume and onPause depend on onCreateView having run
		// first.
		presenter = new AccountListPresenter(credit_type);
		listView = (ListView) view.findViewById(R.id.credits_list);
		progressView = (RelativeLayout) view.findViewById(R.id.progress_view);
		noDataView = (RelativeLayout) view.findViewById(R.id.nodata);
		noDataView.setVisibility(View.GONE);
		progressView.setVisibility(View.VISIBLE);
		// The adapter starts with an empty list, so only the progress view is visible until the
		// first callback arrives.
		items = new ArrayList();
		adapter = new CreditListAdapter(getActivity(), items);
		listView.setAdapter(adapter);
		errorView = (RelativeLayout) view
				.findViewById(R.id.data_error);
		errorView.setVisibility(View.GONE);
		
		return view;
	}

	@Override
	public void onResultsLoaded(List credits, boolean done, int type) {
		CreditListAdapter adapter = this.adapter;
		// Clearing before copying makes each callback replace the shown list instead of appending
		// to it. For example, two results followed by three results leave three rows, not five.
		adapter.items.clear();
		Iterator iterator = credits.iterator();

		while (true) {
			if (!iterator.hasNext()) {
				// The adapter is notified once, after the whole copy, so the list redraws once per
				// callback. An empty credits list still reaches this point and hides all three
				// status views.
				this.adapter.notifyDataSetChanged();
				noDataView.setVisibility(View.GONE);
				progressView.setVisibility(View.GONE);
				errorView.setVisibility(View.GONE);
				return;
			}

			adapter.items.add((Credit) iterator.next());
		}
	}

	@Override
	public void onNoResults(int type) {
		noDataView.setVisibility(View.VISIBLE);
		progressView.setVisibility(View.GONE);
		errorView.setVisibility(View.GONE);
	}

	@Override
	public void onLoading(int type) {
		noDataView.setVisibility(View.GONE);
		progressView.setVisibility(View.GONE);
		errorView.setVisibility(View.GONE);
		
	}

	@Override
	public void onError(int type) {
		noDataView.setVisibility(View.VISIBLE);
		progressView.setVisibility(View.GONE);
		errorView.setVisibility(View.GONE);
	}

	@Override
	public void onSyncStatusChanged(boolean done, int type) {
	}
}
