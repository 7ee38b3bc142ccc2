/*
 * Hosts the rates page and the converter page in a pager kept in step with a two-tab bar, and
 * drives the rate query through `RatesController`. The query starts in `onResume` and stops in
 * `onPause`. Loaded rates are pushed into `CurrencyStore`, whose listeners are the two pages, and
 * the progress, empty and error overlays change with each callback. Destroying the view discards
 * the shared store, so the next screen starts with an empty one.
 */
package app.currency.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.dranora.smartbank.MainActivity;
import com.dranora.smartbank.R;
import com.dranora.smartbank.SmartBankApplication;
import com.dranora.smartbank.ui.TabBarSG;

import app.currency.adapter.RatesPagerAdapter;
import app.currency.model.Currency;
import app.currency.model.CurrencyStore;
import app.currency.query.CurrencyQueryListener;
import app.currency.rates.RatesController;
import app.support.AppConstants;

import java.util.List;

/**
 * Main currency screen controller
 */
public class DevisesFragment extends Fragment implements TabBarSG.TabSelectionListener,
		ViewPager.OnPageChangeListener, CurrencyQueryListener.QueryCallback
{
	/* package */
	ViewPager pager;

	/* package */
	RatesPagerAdapter pagerAdapter;

	/* package */
	RatesController ratesController;

	/* package */
	View rootView;

	/* package */
	TabBarSG tabBar;

	/* package */
	RelativeLayout progressView;

	/* package */
	RelativeLayout emptyView;
	
	/* package */
	RelativeLayout errorView;

	/* package */
	boolean networkOk = false;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState)
	{

		rootView = inflater.inflate(R.layout.devises_fragment, container,
				false);
		pager = (ViewPager) rootView.findViewById(R.id.currency_pager);
		
		FragmentManager fm = getChildFragmentManager();
		pagerAdapter = new RatesPagerAdapter(fm);

		pager.setAdapter(pagerAdapter);

		// ViewPager raises any limit below 1 to 1.
		pager.setOffscreenPageLimit(0);
		tabBar = (TabBarSG) rootView.findViewById(R.id.currency_tabBar);
		int width = this.getResources().getDisplayMetrics().widthPixels;
		tabBar.setmaxWidth(width);
		tabBar.setDrawables(R.drawable.right_currency_selector,
				R.drawable.left_currency_selector,
				R.drawable.middle_currency_selector);
		// The two cells are in pager order: rates first, then the converter.
		tabBar.addCell(
				getString(R.string.currency_rate)
						.toString(), "", getActivity());
		tabBar.addCell(getString(R.string.currency_converter)
				.toString(), "", getActivity());

		progressView = (RelativeLayout) rootView.findViewById(R.id.progress_view);
		emptyView = (RelativeLayout) rootView.findViewById(R.id.nodata);
		// Only the progress overlay stays visible until the first callback.
		emptyView.setVisibility(View.GONE);
		errorView = (RelativeLayout) rootView.findViewById(R.id.data_error);
		errorView.setVisibility(View.GONE);
		// Created with the view and started in `onResume`, so each resume runs the same controller
		// again.
		ratesController = new RatesController();

		// A logging failure is ignored so that it cannot block the screen from opening.
		try
		{
			// try to catch all the exceptions to avoid crashes
			SmartBankApplication.getInstance().logEvent(
					"Screen", "Ouverture", AppConstants.menuCurrencies);
		}
		catch (Exception e)
		{
		}
		return rootView;
	}

	@Override
	public void onStop()
	{
		super.onStop();
	}

	@Override
	public void onDestroyView()
	{
		super.onDestroyView();
		
		// Takes the current instance before nulling the static field, so the store being cleared
		// is the one the pages used; the next `getInstance` creates a new store.
		CurrencyStore store = CurrencyStore.getInstance();
		store.listeners.clear();
		CurrencyStore.instance = null;
		store.rates.clear();
	}

	@Override
	public void onPause()
	{
		super.onPause();
		// Stops the query and drops the callback, so the paused views receive no events.
		ratesController.stop();
		tabBar.clearListener();
	}

	@Override
	public void onResume()
	{
		/*
		 * check on the network when returning the screen or opening it
		 */
		networkOk = AppConstants.isNetworkAvailable(getActivity());
		// A missing network is reported, but the query below is still started.
		if (!networkOk)
			((MainActivity) getActivity())
					.showNetworkError(R.string.network_connection_error_devises);
		pager.setOnPageChangeListener(this);
		tabBar.setListener(this);
		super.onResume();
		// Started last, after the tab and page listeners are in place.
		ratesController.start(this);
	}

	@Override
	public void onTabSelected(int position)
	{
		pager.setCurrentItem(position);
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2)
	{
	}

	@Override
	public void onPageSelected(int position)
	{
		tabBar.selectTab(position);
	}

	@Override
	public void onPageScrollStateChanged(int state)
	{
	}

	@Override
	public void onEmpty()
	{
		emptyView.setVisibility(View.VISIBLE);
		progressView.setVisibility(View.GONE);
		errorView.setVisibility(View.GONE);
	}

	@Override
	public void onException()
	{

	}

	@Override
	public void onError()
	{
		// An error shows the empty overlay with the error overlay on top of it.
		emptyView.setVisibility(View.VISIBLE);
		progressView.setVisibility(View.GONE);
		errorView.setVisibility(View.VISIBLE);
	}

	@Override
	public void onSelectionDone()
	{

		AppConstants.hideSoftKeyboard(this.rootView);

	}

	@Override
	public void onSyncChanged(boolean inSync)
	{
	}

	@Override
	public void onRatesLoaded(List<Currency> rates, boolean inSync)
	{
		if (rates != null)
		{
			// Filling the store notifies the registered pages, which redraw from the shared list.
			CurrencyStore.getInstance().setRates(rates);
			pagerAdapter.notifyDataSetChanged();
			progressView.setVisibility(View.GONE);
			emptyView.setVisibility(View.GONE);
			errorView.setVisibility(View.GONE);
			// An empty list counts as "no data" only when in sync; an empty list that is out of
			// sync leaves all overlays hidden.
			if (rates.size() == 0 && inSync)
			{
				progressView.setVisibility(View.GONE);
				emptyView.setVisibility(View.VISIBLE);
				errorView.setVisibility(View.GONE);
			}
		}

	}

}
