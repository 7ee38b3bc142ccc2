/*
 * Shows every account from the shared ObservableItemHolder in a list, headed by "Informations au "
 * and the first account's date. It is registered as an observer only between onResume and onPause,
 * and onItemsChanged replaces the adapter's list. A row click marks that row selected and passes
 * its position to pageListener, which the pager sets through setPageListener so it can jump to
 * that account.
 */
package app.account.detail;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.dranora.smartbank.R;
import com.dranora.smartbank.model.Account;

import app.accounts.adapter.AccountSynthesisAdapter;
import app.stream.query2.QueryCountListener;
import app.account.store.ObservableItemHolder;

import java.util.ArrayList;

public class AccountSummaryFragment extends Fragment implements
		ObservableItemHolder.Observer, AdapterView.OnItemClickListener,
		QueryCountListener {
	public AccountSynthesisAdapter accountsAdapter;
	public TextView lastUpdateText;
	/**
	 * Null until setPageListener and again after clearPageListener, so onItemClick checks it.
	 */
	public QueryCountListener pageListener;

	@Override
	public void onPause() {
		// Registered in onResume and removed here, so updates arrive only between the two.
		ObservableItemHolder
				.getInstance().observers.remove(this);

		super.onPause();
	}

	@Override
	public void onResume() {
		ObservableItemHolder holder = ObservableItemHolder
				.getInstance();
		ArrayList items = holder.items;

		// An empty list leaves the header text as it was.
		if (items.size() > 0) {
			String lastUpdate = String
					.format("Informations au %s", new Object[] {
						((Account) items.get(0))
								.getCurrentDate()
					});
			lastUpdateText.setText(lastUpdate);
		}

		accountsAdapter.accounts = items;
		accountsAdapter.notifyDataSetChanged();
		super.onResume();
		// Added after the refresh, so the first update comes from the holder's next change.
		holder.observers.add(this);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.comptes_synthese_layout,
				container, false);

		lastUpdateText = ((TextView) view
				.findViewById(R.id.last_update_text));

		ListView accountsList = (ListView) view
				.findViewById(R.id.comptes_list);
		accountsList.setOnItemClickListener(this);

		// The adapter starts without a list; onResume supplies the holder's items.
		accountsAdapter = new AccountSynthesisAdapter(null);
		accountsList.setAdapter(accountsAdapter);

		return view;
	}

	@Override
	public void onItemsChanged(ArrayList items) {
		if (items.size() > 0) {
			String lastUpdate = String
					.format("Informations au %s", new Object[] {
						((Account) items.get(0))
								.getCurrentDate()
					});
			lastUpdateText.setText(lastUpdate);
		}

		accountsAdapter.accounts = items;
		accountsAdapter.notifyDataSetChanged();
	}

	@Override
	public void onItemClick(AdapterView l, View v, int position, long id) {
		// Redrawn only when the selection changes, but the page listener is told on every click.
		if (position != accountsAdapter.selectedIndex) {
			accountsAdapter.selectedIndex = position;
			accountsAdapter.notifyDataSetChanged();
		}

		if (pageListener != null) {
			pageListener.notifyCount(position);
		}
	}

	@Override
	public void notifyCount(int count) {
	}

	public void setPageListener(QueryCountListener listener) {
		pageListener = listener;
	}

	public void clearPageListener() {
		pageListener = null;
	}
}
