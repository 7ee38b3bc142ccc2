/*
 * Shows one row per Title and forwards a tap on a row's value button to the hosting context. The
 * constructor copies the titles and casts the context to OnTitleClickListener, so the context
 * passed in must implement that interface. getView inflates or recycles the title cell, fills its
 * labels and attaches a fresh click listener that reports the row's Sg2p account and title
 * account.
 */
package app.portfolio.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.dranora.smartbank.R;
import com.dranora.smartbank.model.Title;

import java.util.ArrayList;
import java.util.List;

public class TitleAdapter extends BaseAdapter 
{
	/**
	 * Receives the Sg2p account first and the title account number second, in that order.
	 */
	public interface OnTitleClickListener
	{
		public void onTitleClick(String titleSg2pAccount, String accountNumber);
	}
	
	public ArrayList titles = new ArrayList();
	/**
	 * Set once in the constructor from the context, and checked for null before each call.
	 */
	OnTitleClickListener listener;
	
	
	public TitleAdapter(Context context, List<Title> items) 
	{
		this.titles.addAll(items);
		LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
		// The cast throws ClassCastException when the context does not implement
		// OnTitleClickListener, so the adapter can only be built from a context that does.
		this.listener = (OnTitleClickListener) context;
	}
	
	@Override
	public int getViewTypeCount() {
		return 7;
	}

	@Override
	public int getCount()
	{
		return titles.size();
	}

	@Override
	public Object getItem(int position) 
	{
		return titles.get(position);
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
		TitleViewHolder holder = null;
		
		if (convertView == null) 
		{
			/*set the correct layout file to inflate*/
			LayoutInflater li = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			rowView = li.inflate(R.layout.title_list_cell, null);
			
			holder = new TitleViewHolder();
			holder.titleAccountLabel = (TextView) rowView.findViewById(R.id.titleAccount_Title_cell);
			holder.cashAccountLabel = (TextView) rowView.findViewById(R.id.cashAccount_Title_cell);
			holder.titleSg2pLabel = (TextView) rowView.findViewById(R.id.titleSg2pAccount_Title_cell);
			holder.openingDateLabel = (TextView) rowView.findViewById(R.id.openingDate_Title_cell);
			holder.updateDateLabel = (TextView) rowView.findViewById(R.id.updateDate_Title_cell);
			holder.inProgressLabel = (TextView) rowView.findViewById(R.id.inProgress_Title_cell);
			holder.valueButton = (Button) rowView.findViewById(R.id.value_title_cell);
			
			rowView.setTag(holder);
		}
		else
		{
			rowView = convertView;
			holder = (TitleViewHolder)rowView.getTag();
		}
		
		/*set the values to be displayed in the cell*/
		final Title title = (Title)titles.get(position);
		// The localized compte_titre string, a space, then the account, e.g. "<compte_titre>
		// 1234".
		holder.titleAccountLabel.setText(context.getString(R.string.compte_titre)+" "+title.getTitleAccount());
		holder.cashAccountLabel.setText(title.getCashAccount());
		holder.titleSg2pLabel.setText(title.getTitleSg2pAccount());
		holder.openingDateLabel.setText(title.getOpeningDateToString());
		holder.updateDateLabel.setText(title.getUpdateDateToString());
		// Concatenating with "" turns the in-progress value into its default string form.
		holder.inProgressLabel.setText(title.getInProgress()+"");
		// A new listener replaces the old one on each bind, so a recycled button reports the title
		// it now shows, not the one it was first built for.
		holder.valueButton.setOnClickListener(new View.OnClickListener()
		{
			
			@Override
			public void onClick(View v)
			{
				// If no listener is set, the tap does nothing.
				if(listener != null)
					listener.onTitleClick(title.getTitleSg2pAccount(), title.getTitleAccount());
			}
		});
		
		return rowView;
	}
	
	/**
	 * Holder for optimization
	 */
	private static class TitleViewHolder 
	{
		private TextView titleAccountLabel;
		private TextView cashAccountLabel;
		private TextView titleSg2pLabel;
		private TextView openingDateLabel;
		private TextView updateDateLabel;
		private TextView inProgressLabel;
		private Button valueButton;
	}




}
