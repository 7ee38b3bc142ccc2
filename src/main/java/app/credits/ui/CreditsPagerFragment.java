/*
 * Hosts the credit lists for two types, 1 and 2, as pages behind a tab bar, with one
 * AccountListPresenter per type feeding this fragment's callbacks. Results are stored in the
 * AccountListCache singleton (items for type 1, otherItems for type 2) and tracked in loaded and
 * has flags. Once both types report done, the fragment hides the progress view. It then either
 * shows the no-data view or rebuilds tabs and pages for the types that have results. Tab taps and
 * page swipes drive each other.
 */
package app.credits.ui;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager.widget.ViewPager.OnPageChangeListener;

import com.dranora.smartbank.MainActivity;
import com.dranora.smartbank.R;
import com.dranora.smartbank.SmartBankApplication;
import com.dranora.smartbank.ui.TabBarSG;
import com.dranora.smartbank.ui.TabBarSG.TabSelectionListener;

import app.list.cache.AccountListCache;
import app.list.cache.AccountListPresenter;
import app.credit.adapter.CreditListPagerAdapter;
import app.credit.data.CreditSyncController.CreditLoadCallback;
import app.support.AppConstants;
import app.support.ScreenLayoutUtils;

import java.util.ArrayList;
import java.util.List;

public class CreditsPagerFragment extends Fragment implements
		TabSelectionListener, OnPageChangeListener, CreditLoadCallback {

	public CreditListPagerAdapter pagerAdapter;
	public TabBarSG tabBar;
	public ViewPager pager;
	public AccountListPresenter otherPresenter;
	public AccountListPresenter immoPresenter;
	/**
	 * immoLoaded and otherLoaded record whether each type's load is done, and both must be true
	 * before the screen leaves the progress state.
	 */
	public boolean immoLoaded = false;
	public boolean otherLoaded = false;
	/**
	 * hasImmo and hasOther record whether each type returned at least one credit, and they decide
	 * which tabs refreshTabs creates.
	 */
	public boolean hasImmo = false;
	public boolean hasOther = false;
	public RelativeLayout progressView;
	public TextView errorView;
	public TextView noDataView;
	/**
	 * The same list object is handed to pagerAdapter.credits, so clearing and refilling it in
	 * refreshTabs also changes the adapter's pages.
	 */
	public List selectedTypes;

	public CreditsPagerFragment() {
	}

	@Override
	public void onPause() {
		super.onPause();
		tabBar.clearListener();
		immoPresenter.unregisterListener();
		otherPresenter.unregisterListener();
	}

	@Override
	public void onResume() {

		// A missing network only shows a message; the tab listener and both presenters are still
		// registered below.
		if (!AppConstants.isNetworkAvailable((Context) getActivity()))
			((MainActivity) getActivity()).showNetworkError(R.string.network_connection_error_credits);

		super.onResume();
		pager.setOnPageChangeListener(this);
		tabBar.setListener(this);
		immoPresenter.registerListener(this);
		otherPresenter.registerListener(this);
	}

	@Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) { 

		selectedTypes = new ArrayList();
   	 	View view = null;
   	 	view = inflater.inflate(R.layout.credits_fragment, container, false);
   	 	// The presenter for type 1 feeds the immo tab and the presenter for type 2 feeds the other
   	 	// tab. Every callback receives one of these numbers as type.
   	 	immoPresenter = new AccountListPresenter(1);
   	 	otherPresenter = new AccountListPresenter(2);
     	DisplayMetrics metrics = getResources().getDisplayMetrics();
		pager = (ViewPager) view.findViewById(R.id.credits_pager);
		progressView = (RelativeLayout) view.findViewById(R.id.progress_view);
		noDataView = (TextView) view.findViewById(R.id.no_data);
		androidx.fragment.app.FragmentManager fragmentManager = getChildFragmentManager();
		pagerAdapter = new CreditListPagerAdapter(fragmentManager); 
		pagerAdapter.credits = selectedTypes;
		pager.setAdapter(pagerAdapter);
		// ViewPager raises a limit below 1 to 1, so one neighbouring page on each side is still
		// kept alive.
		pager.setOffscreenPageLimit(0);
		tabBar = (TabBarSG) view.findViewById(R.id.credits_tabBar);
		int maxWidth = metrics.widthPixels;
		// On normal-size screens the tab bar is capped at the credits_tab_width dimension, which
		// getDimension returns in pixels. Other screen sizes use the full screen width.
		if (ScreenLayoutUtils
				.screenLayoutType(getActivity().getApplicationContext()) == Configuration.SCREENLAYOUT_SIZE_NORMAL) {
			 float density = metrics.density;
			 int tabWidth =  (int) getResources().getDimension(
					 R.dimen.credits_tab_width);
			 maxWidth = tabWidth;
		}
		
		tabBar.setmaxWidth(maxWidth);
		tabBar.setDrawables(R.drawable.right_credits_selector, R.drawable.left_credits_selector, R.drawable.middle_credits_selector);
		
		errorView = (TextView) view
				.findViewById(R.id.data_error);
		errorView.setVisibility(View.GONE);

        SmartBankApplication.getInstance().logEvent("Screen","Ouverture",AppConstants.menuCredits);
		return view;
   	 
    }

	@Override
	public void onTabSelected(int position) {
		// Tab positions match page positions because refreshTabs adds cells in the same order it
		// fills selectedTypes.
		pager.setCurrentItem(position);
	}

	@Override
	public void onSelectionDone() {
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
	}

	@Override
	public void onPageSelected(int position) {
		tabBar.selectTab(position);
	}

	@Override
	public void onDestroy() {
		// The lists are cleared before being nulled, so any other holder of the same list objects
		// also sees them empty.
		AccountListCache cache = AccountListCache.getInstance();
		cache.otherItems.clear();
		cache.items.clear();
		cache.otherItems = null;
		cache.items = null;
		AccountListCache.instance = null;
		super.onDestroy();
	}

	@Override
	public void onLoading(int type) {
		if (type == 1)
			hasImmo = false;
		else if (type == 2)
			hasOther = false;
	}

	@Override
	public void onError(int type) {
		if (type == 1)
			hasImmo = false;
		else if (type == 2)
			hasOther = false;
	}

	@Override
	public void onResultsLoaded(final List results, boolean done,
			final int type) {
		AccountListCache cache = AccountListCache.getInstance();
		if (type == 1) {
			cache.items = results;
			// Example: type 1 with 3 results and done true sets hasImmo and immoLoaded. If type 2
			// then reports 0 results with done true, both loaded flags hold and hasOther is false,
			// so refreshTabs builds only the immo tab.
			if (results.size() > 0)
				hasImmo = true;
			else
				hasImmo = false;
			immoLoaded = done;
		} else if (type == 2) {
			cache.otherItems = results;
			if (results.size() > 0)
				hasOther = true;
			else
				hasOther = false;
			otherLoaded = done;
		}

		if (immoLoaded && otherLoaded) {
			progressView.setVisibility(View.GONE);
			errorView.setVisibility(View.GONE);
			if (!hasImmo && !hasOther)
				noDataView.setVisibility(View.VISIBLE);
			else {
				noDataView.setVisibility(View.GONE);
				refreshTabs();
			}
		} else {
			// While either type is still not done, the progress view stays up, even if the other
			// type already has results.
			progressView.setVisibility(View.VISIBLE);
		}
	}

	// Rebuilds the tabs and pages for the credit types that have results
	public final void refreshTabs() {
		// Types and cells are rebuilt from scratch on each call, so repeated completions do not
		// duplicate tabs.
		selectedTypes.clear();
		tabBar.clearCells();
		if (hasImmo) {
			selectedTypes.add(1);
			tabBar.addCell(getString(R.string.credits_immo).toString(), "", getActivity());
		}
		if (hasOther) {
			selectedTypes.add(2);
			tabBar.addCell(getString(R.string.credits_other).toString(), "", getActivity());
		}
		pagerAdapter.credits = selectedTypes;
		pagerAdapter.notifyDataSetChanged();
	}

	@Override
	public void onNoResults(int type) {
		// A no-results report marks that type as not loaded, and the error view appears only once
		// neither type counts as loaded.
		if (type == 1)
			immoLoaded = false;
		else if (type == 2)
			otherLoaded = false;

		if (immoLoaded || otherLoaded) {

		} else {
			noDataView.setVisibility(View.GONE);
			errorView.setVisibility(View.VISIBLE);
			progressView.setVisibility(View.GONE);
		}
	}

	@Override
	public void onSyncStatusChanged(boolean done, int type) {
		// Runs the same completion check as onResultsLoaded but is driven only by the done flag. A
		// type that finishes here keeps whatever has flag its last results set.
		if (type == 1)
			immoLoaded = done;
		else if (type == 2)
			otherLoaded = done;

		if (immoLoaded && otherLoaded) {
			progressView.setVisibility(View.GONE);
			errorView.setVisibility(View.GONE);
			if (!hasImmo && !hasOther)
				noDataView.setVisibility(View.VISIBLE);
			else {
				noDataView.setVisibility(View.GONE);
				refreshTabs();
			}
		} else {
			progressView.setVisibility(View.VISIBLE);
		}

	}
}
