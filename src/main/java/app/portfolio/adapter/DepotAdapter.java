/*
 * Feeds a list view with one row per deposit. The constructor copies the given deposits into the
 * adapter's own list, and getCount, getItem and getItemId index into it by position. getView
 * inflates the depot cell only when no recycled row is offered, caches its text views in a holder
 * kept as the view's tag, then fills every label from the deposit at that position. Amounts go
 * through NumberFormatter with the deposit currency appended, and dates through
 * AppUtils.formatDate.
 */
package app.portfolio.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dranora.smartbank.R;

import app.deposit.model.Deposit;
import app.support.NumberFormatter;
import d.e.b.a.a0.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class DepotAdapter extends BaseAdapter {

	/**
	 * Raw list of Deposit objects; getView casts each element back to Deposit, so anything else
	 * added here fails when its row is drawn.
	 */
	public ArrayList depots = new ArrayList();
	
	public DepotAdapter(Context context, List<Deposit> items)
	{
		// Adds the caller's items to this adapter's own list, so later additions to the caller's
		// list are not seen by the adapter.
		this.depots.addAll(items);

		LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	
	@Override
	public int getViewTypeCount() 
	{
		return 7;
	}

	@Override
	public int getCount() 
	{
		return depots.size();
	}

	@Override
	public Object getItem(int position) 
	{
		return depots.get(position);
	}

	@Override
	public long getItemId(int position) 
	{
		// The row id is the position itself, so an id follows the slot, not the deposit, if the
		// list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) 
	{
		View rowView = null;
		Context context = parent.getContext();
		DepotViewHolder holder = null;
		
		// A null convertView means no recycled row is available, so the cell is inflated and its
		// views are looked up once here.
		if (convertView == null) 
		{
			/*set the correct layout file to inflate*/
			LayoutInflater li = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			rowView = li.inflate(R.layout.depots_list_cell, null);
			
			holder = new DepotViewHolder();

			holder.nameLabel = (TextView) rowView.findViewById(R.id.depot_name);
			holder.numberLabel = (TextView) rowView.findViewById(R.id.depot_number);
			holder.openingLabel = (TextView) rowView.findViewById(R.id.depot_opening);
			holder.endingLabel = (TextView) rowView.findViewById(R.id.depot_ending);
			holder.periodicityLabel = (TextView) rowView.findViewById(R.id.depot_periodicity);
			holder.periodicityAmountLabel = (TextView) rowView.findViewById(R.id.depot_periodicity_amount);
			holder.amountLabel = (TextView) rowView.findViewById(R.id.depot_amount);
			holder.percentageLabel = (TextView) rowView.findViewById(R.id.depot_percentage);
			holder.ownerLabel = (TextView) rowView.findViewById(R.id.depot_owner);

			holder.branchCodeLabel = (TextView) rowView.findViewById(R.id.depot_branche_code);
			holder.branchNameLabel = (TextView) rowView.findViewById(R.id.depot_branche_name);

			holder.accountLabel = (TextView) rowView.findViewById(R.id.depot_account);
			
			// Keeping the holder as the tag lets a recycled row skip every findViewById on later
			// calls.
			rowView.setTag(holder);
		}
		else
		{
			// Reusing a row is safe because every label is rewritten below, so no text from the
			// previously shown deposit survives.
			rowView = convertView;
			holder = (DepotViewHolder)rowView.getTag();
		}
		
		/*set the values to be displayed in the cell*/
		Deposit deposit = (Deposit)depots.get(position);

		holder.nameLabel.setText(deposit.depositName);
		// Account "12345" is shown as "N° 12345".
		holder.numberLabel.setText(String.format("N° %s", deposit.depositAccount));

		String startDate = AppUtils.formatDate(deposit.startDate);
		holder.openingLabel.setText(startDate);

		String endDate =  AppUtils.formatDate(deposit.endDate);
		holder.endingLabel.setText(endDate);

		holder.periodicityLabel.setText(deposit.periodicity);

		String periodicityAmount = NumberFormatter.formatNumber(deposit.periodicityAmount);
		// Shows the formatted number, a space, then the deposit currency.
		holder.periodicityAmountLabel.setText(String.format("%s %s", periodicityAmount, deposit.depositCurrency));

		String amount = NumberFormatter.formatNumber(deposit.depositAmount);
		holder.amountLabel.setText(String.format("%s %s",amount, deposit.depositCurrency));
		// The rate's string form followed by " %", so a rate of 2.5 shows "2.5 %".
		holder.percentageLabel.setText(deposit.interestRate + " %");
		holder.ownerLabel.setText(deposit.holder);
		// A TextView has to be selected for marquee scrolling of long text, so the owner label is
		// selected on each bind.
		holder.ownerLabel.setSelected(true);

		holder.branchCodeLabel.setText(deposit.branchCode);
		holder.branchNameLabel.setText(deposit.branchName);
		// The linked account number gets the same "N° " prefix as the deposit number.
		holder.accountLabel.setText(String.format("N° %s", deposit.accountNumber));
		
		return rowView;
	}
	
	/**
	 * Holder for optimization
	 */
	private static class DepotViewHolder 
	{
		private TextView nameLabel;
		private TextView numberLabel;
		private TextView openingLabel;
		private TextView endingLabel;
		private TextView periodicityLabel;
		private TextView periodicityAmountLabel;
		private TextView amountLabel;
		private TextView percentageLabel;
		private TextView ownerLabel;

		private TextView branchCodeLabel;
		private TextView branchNameLabel;

		private TextView accountLabel;
	}

}
