/*
 * Hosts the accounts screen: a ViewPager of pages and a tab bar kept in step, fed by a
 * StatementQueryController for the current client. onCreate builds the query, and onCreateView
 * wires the pager, adapter and tab bar, then starts it. onData writes the accounts into the shared
 * ObservableItemHolder, rebuilds the tabs with the summary cell first and refreshes the pager. Tab
 * and page selection mirror each other, and notifyCount lets the summary list jump to an account.
 * onDestroy empties the holder and detaches every listener.
 */
package app.account.detail;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.fenrero.android.streamdata.ContinuousQueryController;
import com.dranora.smartbank.MainActivity;
import com.dranora.smartbank.R;
import com.dranora.smartbank.SmartBankApplication;
import com.dranora.smartbank.model.Account;
import com.dranora.smartbank.ui.TabBarSG;

import d.e.b.a.a0.AppUtils;
import app.accounts.adapter.AccountsPagerAdapter;
import app.statement.listener.CursorListener;
import app.statement.query.StatementQueryController;
import app.stream.query2.QueryCountListener;
import app.stream.query2.QueryMarker;
import d.f.a.fenrero.FenreroFacade;
import app.account.store.ObservableItemHolder;
import app.account.store.UserAccountStore;
import app.support.AppConstants;

import java.util.ArrayList;

public class AccountPagerFragment extends Fragment implements
		CursorListener, TabBarSG.TabSelectionListener,
		ViewPager.OnPageChangeListener, QueryCountListener, QueryMarker {
	public ViewPager pager;
	public StatementQueryController accountsPresenter;
	public AccountsPagerAdapter pagerAdapter;
	public TabBarSG tabBar;
	public TextView noDataView;
	/**
	 * Recomputed on each resume.
	 */
	public boolean networkAvailable = false;
	public RelativeLayout progressLayout;

	@Override
	public void onPause() {
		super.onPause();

	}

	@Override
	public void onResume() {
		networkAvailable = AppConstants
				.isNetworkAvailable((Context) getActivity());

		// getActivity() must be a MainActivity here. The error is shown, but nothing else is skipped.
		if (!networkAvailable) {
			((MainActivity) getActivity())
					.showNetworkError(R.string.network_connection_error_comptes);
		}

		super.onResume();
	}

	@Override
	public void onStart() {
		super.onStart();

		// Paired with the release in onStop.
		FenreroFacade.acquire();
	}

	@Override
	public void onStop() {
		FenreroFacade.release();
		super.onStop();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.comptes_fragment, container,
				false);

		pager = ((ViewPager) view.findViewById(R.id.comptes_pager));

		pagerAdapter = new AccountsPagerAdapter(getChildFragmentManager());

		pager.setAdapter(pagerAdapter);
		// Keeps one page alive on each side of the current page; pages further away are destroyed
		// while the screen stays open.
		pager.setOffscreenPageLimit(1);

		// Any logging failure is ignored so it cannot stop the view from being built.
		try {
			SmartBankApplication.getInstance().logEvent("Screen", "Ouverture",
					AppConstants.menuAccounts);
		} catch (Exception ex) {
		}

		tabBar = ((TabBarSG) view.findViewById(R.id.comptes_tabBar));
		noDataView = ((TextView) view.findViewById(R.id.no_data));
		noDataView.setVisibility(View.GONE);
		int screenWidht = getResources()
				.getDisplayMetrics().widthPixels;
		// The tab bar is capped at the screen width in pixels.
		tabBar.setmaxWidth(screenWidht);

		tabBar.setDrawables(R.drawable.right_comptes_selector,
				R.drawable.left_comptes_selector,
				R.drawable.middle_comptes_selector);

		progressLayout = (RelativeLayout) view
				.findViewById(R.id.progress_view);
		progressLayout.setVisibility(View.VISIBLE);

		// accountsPresenter is created in onCreate, which must have run first. The listener is set before
		// start so no result is missed.
		this.accountsPresenter.listener = this;
		accountsPresenter.start();

		// The pager adapter receives holder updates until onDestroy clears the observers.
		ObservableItemHolder.getInstance().observers.add(pagerAdapter);

		pager.setOnPageChangeListener(this);

		tabBar.setListener(this);

		pagerAdapter.pageListener = this;

		// The summary page's clicks reach the adapter only if synthesisData already exists at this
		// point.
		if (pagerAdapter.synthesisData != null) {
			pagerAdapter.synthesisData
					.setPageListener(pagerAdapter);
		}

		return view;
	}

	@Override
	public void onDestroyView() {
		// Unregistered with the view. accountsPresenter is stopped here and again in onDestroy.
		ObservableItemHolder.getInstance().observers.remove(pagerAdapter);
		if (accountsPresenter != null) {
			accountsPresenter.stop();
		}
		super.onDestroyView();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		FenreroFacade.init(getActivity());

		String clientnumb = UserAccountStore
				.getInstance().retrieveAccount(getActivity())
				.getClientNumber();
		// The client number is read once; the query keeps it for the fragment's life.
		accountsPresenter = new StatementQueryController(clientnumb);
	}

	@Override
	public void onSelectionDone() {
	}

	@Override
	public void notifyCount(int count) {
		// Adds one to skip the summary page at index 0; for example, summary row 0 selects page 1,
		// the first account.
		pager.setCurrentItem(count + 1);
	}

	@Override
	public void onData(ContinuousQueryController loader, Cursor cursor) {
		// Hidden on every result, empty or not.
		progressLayout.setVisibility(View.GONE);

		if ((cursor == null) || (cursor.getCount() <= 0)) {
			noDataView.setVisibility(View.VISIBLE);
		} else {
			noDataView.setVisibility(View.GONE);
			ArrayList accounts = AppUtils.readAccounts(cursor);

			Object[] arrayOfObject = new Object[1];
			arrayOfObject[0] = Integer.valueOf(accounts.size());

			ObservableItemHolder holder = ObservableItemHolder.getInstance();
			try {
				// A failed update is ignored, and the tabs below are built from whatever the
				// holder then holds, not from accounts.
				holder.updateItems(accounts);
			} catch (Exception ex) {
			}
			tabBar.clearCells();

			// First cell is the summary page
			FragmentActivity currentActivity = getActivity();
			tabBar.addCell(null, null, currentActivity);
			for (Account account : (ArrayList<Account>) ObservableItemHolder.getInstance().items) {
				String accountType = account.getAccountType();
				// Each account tab shows its type and "N° " followed by its account number.
				String accountNumber = String.format("N° %s",
						new Object[] {
							account.getAccountNumber()
						});
				tabBar.addCell(accountType, accountNumber, currentActivity);
			}

			// Every data refresh returns to the summary page before the adapter is notified.
			pager.setCurrentItem(0);
			pagerAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onError2() {
		// Errors look the same as an empty result.
		progressLayout.setVisibility(View.GONE);
		noDataView.setVisibility(View.VISIBLE);
	}

	@Override
	public void onPageSelected(int index) {
		tabBar.selectTab(index);
	}

	@Override
	public void onClear() {
	}

	@Override
	public void onTabSelected(int index) {
		pager.setCurrentItem(index);
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onDestroy() {
		if (getActivity().isFinishing()) {
			FenreroFacade.releaseIfUnused();
		}

		ObservableItemHolder holder = ObservableItemHolder.getInstance();
		// Empties the shared holder's observers and items, so any later reader starts from an
		// empty list.
		holder.observers.clear();
		holder.clear();

		if (accountsPresenter != null) {
			accountsPresenter.stop();
			accountsPresenter.listener = null;
		}

		tabBar.clearListener();

		if (pagerAdapter.synthesisData != null) {
			pagerAdapter.synthesisData.clearPageListener();
		}

		pagerAdapter.pageListener = null;

		super.onDestroy();
	}
}
