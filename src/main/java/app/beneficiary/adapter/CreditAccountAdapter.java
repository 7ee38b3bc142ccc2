package app.beneficiary.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import app.transfer.model.CreditAccount;

/**
 * Rows of the accounts a transfer can be credited to: title, then the account code and label (a
 * local account) or the SWIFT and sort codes (a foreign one).
 */
public class CreditAccountAdapter extends BaseAdapter {

    public List items;
    public final LayoutInflater inflater;
    public final CreditAccountSelectionListener selectionListener;

    public CreditAccountAdapter(Context context, List items, CreditAccountSelectionListener selectionListener) {
        this.items = items;
        this.inflater = LayoutInflater.from(context);
        this.selectionListener = selectionListener;
    }

    /**
     * Takes the given list as the rows; the caller calls notifyDataSetChanged.
     */
    public void setItems(List items) {
        this.items = items;
    }

    @Override
    public int getCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : inflater.inflate(android.R.layout.simple_list_item_2, parent, false);
        CreditAccount account = (CreditAccount) items.get(position);
        ((TextView) view.findViewById(android.R.id.text1)).setText(account.titre);
        ((TextView) view.findViewById(android.R.id.text2)).setText(account.auxLabel != null ? account.auxCode + " " + account.auxLabel : account.auxCode);
        return view;
    }

    /**
     * The screen that owns the list.
     */
    public interface CreditAccountSelectionListener {
    }
}
