/*
 * Shows each currency as one list row with its name, code, buy rate and sell rate, and marks the
 * last row. The list comes from the `rates` field, which the owning fragment sets before calling
 * `notifyDataSetChanged`. `getView` reuses recycled rows through a `ViewHolder` stored as the
 * row's tag, so the four view lookups happen only once per inflated row.
 */
package app.currency.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dranora.smartbank.R;

import app.currency.model.Currency;

import java.text.DecimalFormat;
import java.util.List;

/**
 * Currency rate list adapter
 */
public class RateListAdapter extends BaseAdapter
{
	/**
	 * Shared by all rows, so every rate shows the same number of decimals.
	 */
	public DecimalFormat formatter;

	public List<Currency> rates;

	public RateListAdapter()
	{
		// Exactly five fraction digits, with the separator always shown; for example, 1.2 renders
		// as 1.20000 in a locale that uses a dot.
		formatter = new DecimalFormat();
		formatter.setMaximumFractionDigits(5);
		formatter.setMinimumFractionDigits(5);
		formatter.setDecimalSeparatorAlwaysShown(true);
	}

	public int getCount()
	{
		// Before any rates are assigned, the list is empty instead of failing.
		return rates != null ? rates.size() : 0;
	}

	public Object getItem(int position)
	{
		return rates.get(position);
	}

	public long getItemId(int index)
	{
		return index;
	}

	public View getView(final int position, View view, ViewGroup parent)
	{
		Context context = parent.getContext();
		ViewHolder holder;
		// A null view means no recycled row is available, so the row is inflated and its child
		// views are cached in a new holder.
		if (view == null)
		{
			view = ((LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
					.inflate(R.layout.currency_rate_cell, null);

			holder = new ViewHolder();
			holder.currencyText = (TextView) view
					.findViewById(R.id.currency_text);
			holder.buyRateText = (TextView) view.findViewById(R.id.buy_rate_text);
			holder.sellRateText = (TextView) view
					.findViewById(R.id.sell_rate_text);
			holder.separator = view.findViewById(R.id.last_cell_separator);
			view.setTag(holder);
		} else
			holder = (ViewHolder) view.getTag();

		Currency currency = rates.get(position);
		String currencyCode = currency.code;
		String currencyLib = currency.name;
		// Joins the name and the code with a hyphen.
		holder.currencyText.setText(String.format("%s-%s", currencyLib, currencyCode));

		double buyRate = currency.buyRate;
		holder.buyRateText.setText(formatter.format(buyRate));

		double sellRate = currency.sellRate;
		holder.sellRateText.setText(formatter.format(sellRate));

		// Only the row at the last position shows the separator; with three rates, position 2
		// shows it and positions 0 and 1 hide it.
		if (rates.size() - 1 == position)
			holder.separator.setVisibility(View.VISIBLE);
		else
			holder.separator.setVisibility(View.GONE);

		return view;
	}

	/**
	 * Caches a row's child views so that rebinding a recycled row skips the `findViewById` calls.
	 */
	public static class ViewHolder
	{
		public TextView currencyText;

		public TextView buyRateText;

		public TextView sellRateText;

		public View separator;
	}
}
