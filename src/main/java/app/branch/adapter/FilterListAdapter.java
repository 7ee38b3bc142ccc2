/*
 * Shows a fixed array of filter labels as text rows, reusing rows through a holder in the row tag;
 * the row at selectedPosition is disabled and the third row has no divider.
 */
package app.branch.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dranora.smartbank.R;

/**
 * Adapter for a list of filters
 */
public class FilterListAdapter extends BaseAdapter {

    public String[] items;
    /**
     * Starts at 0, so the first row is disabled until another position is set.
     */
    public int selectedPosition;

    public FilterListAdapter(String[] items) {
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.length;
    }

    @Override
    public Object getItem(int arg0) {
        // Always null; callers read labels from items.
        return null;
    }

    @Override
    public long getItemId(int arg0) {
        return arg0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        FilterViewHolder viewHolder;

        Context context = parent.getContext();

        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.filter_list_item, null);

            viewHolder = new FilterViewHolder();
            viewHolder.text = (TextView) convertView.findViewById(R.id.filter_item_text);
            viewHolder.divider = convertView.findViewById(R.id.divider_view);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (FilterViewHolder) convertView.getTag();
        }

        viewHolder.text.setText(items[position]);

        // Only position 2 is fixed; with more items, rows after the third still show their
        // divider.
        if (position == 2) { // No divider under the third item
            viewHolder.divider.setVisibility(View.GONE);
        } else {
            viewHolder.divider.setVisibility(View.VISIBLE);
        }

        // Set on every bind so a recycled row is re-enabled, e.g. with selectedPosition 1 only the
        // second row is disabled.
        convertView.setEnabled(position != selectedPosition);

        return convertView;
    }

    public static class FilterViewHolder {
        public TextView text;
        public View divider;
    }
}
