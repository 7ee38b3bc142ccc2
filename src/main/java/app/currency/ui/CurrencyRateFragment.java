/*
 * Shows the shared rates as a list, with a header date taken from the first rate. While resumed,
 * the fragment is registered with `CurrencyStore`, and each `onRatesChanged` hands the store's
 * list to `RateListAdapter` and refreshes it.
 */
package app.currency.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.dranora.smartbank.R;

import app.extra.lib.core.date.DateUtils;

import app.currency.adapter.RateListAdapter;
import app.currency.model.Currency;
import app.currency.model.CurrencyStore;

import java.util.List;

/**
 * Currency rate fragment controller
 */
public class CurrencyRateFragment extends Fragment implements CurrencyStore.RatesListener
{
	/* package */
	TextView dateText;
	/* package */
	TextView buyRateText;
	/* package */
	TextView sellRateText;
	/* package */
	ListView rateList;
	/* package */
	RateListAdapter rateAdapter;
	/* package */
	CurrencyStore store;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState)
	{
		View rootView = inflater.inflate(R.layout.currency_rate_detail_layout,
				container, false);

		dateText = (TextView) rootView
				.findViewById(R.id.currency_converter_date);

		buyRateText = (TextView) rootView
				.findViewById(R.id.achat_client);

		sellRateText = (TextView) rootView
				.findViewById(R.id.vente_client);

		buyRateText.setSelected(true);
		sellRateText.setSelected(true);

		store = CurrencyStore.getInstance();
		rateList = (ListView) rootView.findViewById(R.id.currency_rate_list);
		// The adapter starts with no rates, so the list is empty until the first store update.
		rateAdapter = new RateListAdapter();
		rateList.setAdapter(rateAdapter);
		return rootView;
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onDestroyView()
	{
		super.onDestroyView();
	}

	@Override
	public void onPause()
	{
		super.onPause();
		// Matches the registration in `onResume`, so paused views receive no updates.
		store.listeners.remove(this);
	}

	@Override
	public void onResume()
	{
		super.onResume();
		store.listeners.add(this);
	}

	@Override
	public void onStart()
	{
		super.onStart();
	}

	@Override
	public void onStop()
	{
		super.onStop();
	}

	@Override
	public void onRatesChanged(List<Currency> rates)
	{
		// The header date comes only from the first rate. It is skipped for an empty list, or
		// before the view exists.
		if (rates != null && rates.size() > 0 && dateText != null)
		{
			long value = rates.get(0).date;
			String date = DateUtils.formatDate(value);
			String prefix = getString(R.string.devise_date_prefix);
			dateText.setText(String.format("%s%s", prefix, date));
		}
		// The adapter shares the caller's list instead of copying it.
		rateAdapter.rates = rates;
		rateAdapter.notifyDataSetChanged();
	}
}
