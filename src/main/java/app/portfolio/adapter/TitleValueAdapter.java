/*
 * Lists title values as expandable rows, with at most one row showing its details at a time.
 * expandedIndex holds the open row's position, or -1 when none is open. Tapping a row's main
 * layout toggles that index and calls notifyDataSetChanged. getView then runs again and shows the
 * detail layout, and hides the plus icon, only at that position. Each row shows its label, its
 * value with " XPF" appended and its formatted details.
 */
package app.portfolio.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dranora.smartbank.R;
import com.dranora.smartbank.model.TitleValue;

import java.util.ArrayList;
import java.util.List;

public class TitleValueAdapter extends BaseAdapter
{
	
	public ArrayList values = new ArrayList();
	/**
	 * -1 means no row is open; otherwise this is a position, not an item, so it points at whatever
	 * value sits at that position.
	 */
	private int expandedIndex;
	
	public TitleValueAdapter(Context context, List<TitleValue> items) 
	{
		this.values.addAll(items);
		LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		expandedIndex = -1;
	}

	@Override
	public int getViewTypeCount() 
	{
		return 7;
	}

	@Override
	public int getCount()
	{
		return values.size();
	}

	@Override
	public Object getItem(int position) 
	{
		return values.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}
	
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) 
	{
		View rowView = null;
		Context context = parent.getContext();
		TitleValueViewHolder holder = null;

		if (convertView == null) 
		{
			/*set the correct layout file to inflate*/
			LayoutInflater li = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			rowView = li.inflate(R.layout.title_value_list_cell, null);

			holder = new TitleValueViewHolder();

			holder.mainLayout = (RelativeLayout) rowView.findViewById(R.id.main_layout);
			holder.detailLayout = (RelativeLayout) rowView.findViewById(R.id.detail_layout);

			holder.libLabel = (TextView) rowView.findViewById(R.id.lib_val);
			holder.valueLabel = (TextView) rowView.findViewById(R.id.value);
			holder.detailLabel = (TextView) rowView.findViewById(R.id.detail_value);
			holder.plusIcon = (ImageView) rowView.findViewById(R.id.icon_plus);
			ImageView moinsIcon = (ImageView) rowView.findViewById(R.id.icon_moins);
			
			rowView.setTag(holder);
		}
		else
		{
			rowView = convertView;
			holder = (TitleValueViewHolder)rowView.getTag();
		}

		/*set the values to be displayed in the cell*/
		TitleValue value =  (TitleValue) values.get(position);
		holder.libLabel.setText(value.getLibVal());
		// A value of 1200 shows "1200 XPF".
		holder.valueLabel.setText(value.getValeur()+" XPF");

		String detailStr = value.loadFormattedDetails();
		// The detail text is filled even for closed rows, so opening a row only has to change
		// visibility.
		holder.detailLabel.setText(detailStr);


		boolean isExpanded = expandedIndex == position;
		// Both branches set visibility, so a recycled row never keeps the open or closed state of
		// its previous position.
		if(isExpanded)
		{
			holder.detailLayout.setVisibility(View.VISIBLE);
			holder.plusIcon.setVisibility(View.GONE);
			
		}
		else
		{
			holder.detailLayout.setVisibility(View.GONE);
			holder.plusIcon.setVisibility(View.VISIBLE);
		}

		holder.mainLayout.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
				// With row 3 open, tapping row 3 sets -1 and closes it; tapping row 5 sets 5,
				// which also closes row 3, since only one index is kept.
				if(expandedIndex == position)
					expandedIndex = -1;
				else
					expandedIndex = position;
				// Rebinds the visible rows so the new open state is drawn.
				notifyDataSetChanged();
			}
		});
		
		return rowView;
	}
	
	/**
	 * Holder for optimization
	 */
	private static class TitleValueViewHolder  
	{	  
		private RelativeLayout mainLayout, detailLayout;
		
		private TextView libLabel;
		private TextView valueLabel;
		private TextView detailLabel;
		private ImageView plusIcon;
	}


}
