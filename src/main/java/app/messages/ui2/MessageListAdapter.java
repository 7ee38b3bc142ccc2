/*
 * Binds a list of Message objects to list rows, showing each title and formatted reception date.
 * Each row is styled by its read flag and by whether it is the one selected row. selectedPosition
 * holds that row, or -1 when there is none; toggleSelection changes it and redraws, and getView
 * compares each position with it. Binding a selected unread row also sets its read flag to 1, so
 * later bindings style it as read. The list is a public field that callers may replace before
 * calling notifyDataSetChanged.
 */
package app.messages.ui2;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dranora.smartbank.R;

import app.messages.model.Message;
import app.extra.lib.core.date.DateUtils;

import java.util.ArrayList;

public class MessageListAdapter  extends BaseAdapter  {
	public ArrayList messages;

	public int selectedPosition;

	public MessageListAdapter(Context context, ArrayList messages){
		this.messages = messages;
		selectedPosition = -1;
	}


	/**
	 * Use this method to toggle selection state of item
	 * 
	 * @param position - An integer value represent position of 
	 *                   item that needs to toggle selection
	 */
	public void toggleSelection(int position) {
		// Toggling the selected position clears it, so toggling 3 twice goes from 3 to
		// INVALID_POSITION (-1, the constructor's value). Any other position replaces the old one,
		// so at most one row is ever selected.
		if(position == selectedPosition){
			selectedPosition = AdapterView.INVALID_POSITION;
			notifyDataSetChanged();
		}else{
			selectedPosition = position;
			notifyDataSetChanged();	
		}
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so no rows are shown.
		return messages!=null? messages.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		// Positions index the list directly and must lie in 0..size-1.
		return (Message) messages.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getItemViewType(int position) {
		return position == selectedPosition ? 1 : 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		boolean selected = position == selectedPosition;

		final Context context = parent.getContext();

		ViewHolder holder = null;
		// A new row is inflated and its child views are cached in a ViewHolder tag. A recycled row
		// reuses that holder, so only the data is bound again.
		if (convertView == null) {
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.messages_list_tablette_item, parent,false);
			holder = new ViewHolder();
			holder.titleView = (TextView) convertView.findViewById(R.id.message_title);
			holder.dateView = (TextView) convertView.findViewById(R.id.message_date);
			holder.dividerView = convertView.findViewById(R.id.right_divider);
			holder.backgroundView = (ImageView) convertView.findViewById(R.id.background_image);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		Message message = (Message) messages.get(position);

		String title = message.title;

		holder.titleView.setText(title);

		String date = DateUtils.formatDate(message.receptionDate);

		holder.dateView.setText(date);

		// Unboxing read throws NullPointerException if the message has no read value.
		final int read = message.read;

		// Unread rows get the unread background, a hidden divider and bold text.
		if (read == 0) {

			holder.dividerView.setVisibility(View.GONE);
			holder.backgroundView.setBackgroundResource(R.drawable.agence_cel_tablette_bg);
			holder.titleView.setTypeface(Typeface.DEFAULT_BOLD);
			holder.dateView.setTypeface(Typeface.DEFAULT_BOLD);

			// Selected styling overrides the unread look, and the message is marked read in memory
			// only; the fragment's click handler sends the markAsRead request to the server.
			if(selected){

				holder.dividerView.setVisibility(View.VISIBLE);
				holder.backgroundView.setBackgroundResource(R.drawable.bg_tablette_selected_msg);
				holder.titleView.setTextColor(context.getResources().getColor(R.color.black_colorTxt));
				holder.dateView.setTextColor(context.getResources().getColor(R.color.black_colorTxt));
				holder.titleView.setTypeface(Typeface.DEFAULT);
				holder.dateView.setTypeface(Typeface.DEFAULT);
				message.read = 1;
			}
		} else if (read == 1) {

			holder.dividerView.setVisibility(View.VISIBLE);
			holder.backgroundView.setBackgroundResource(R.color.white_color);
			holder.titleView.setTypeface(Typeface.DEFAULT);
			holder.dateView.setTypeface(Typeface.DEFAULT);
			if(selected){
				holder.dividerView.setVisibility(View.VISIBLE);
				holder.backgroundView.setBackgroundResource(R.drawable.bg_tablette_selected_msg);
				holder.titleView.setTextColor(context.getResources().getColor(R.color.black_color));
				holder.dateView.setTextColor(context.getResources().getColor(R.color.black_color));
				holder.titleView.setTypeface(Typeface.DEFAULT);
				holder.dateView.setTypeface(Typeface.DEFAULT);
			}else if(!selected){
				holder.dividerView.setVisibility(View.VISIBLE);
				holder.titleView.setTypeface(Typeface.DEFAULT);
				holder.dateView.setTypeface(Typeface.DEFAULT);
				holder.titleView.setTextColor(context.getResources().getColor(R.color.black_color));
				holder.dateView.setTextColor(context.getResources().getColor(R.color.black_color));

			}

		}
		return convertView;
	}

	/**
	 * Keeps a row's child views so findViewById runs once per inflated row.
	 */
	public static class ViewHolder {
		public TextView dateView;
		public TextView titleView;

		public View dividerView;
		public ImageView backgroundView;
	}

}
