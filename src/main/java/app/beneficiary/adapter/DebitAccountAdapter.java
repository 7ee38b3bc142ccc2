package app.beneficiary.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import app.transfer.model.DebitAccount;

/**
 * Rows of the accounts a transfer can be debited from: title, then account code and balance.
 * The list is the caller's own; it may replace accounts and then call notifyDataSetChanged.
 */
public class DebitAccountAdapter extends BaseAdapter {

    public List accounts;
    public final LayoutInflater inflater;

    public DebitAccountAdapter(Context context, List accounts) {
        this.accounts = accounts;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return accounts != null ? accounts.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return accounts.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : inflater.inflate(android.R.layout.simple_list_item_2, parent, false);
        DebitAccount account = (DebitAccount) accounts.get(position);
        ((TextView) view.findViewById(android.R.id.text1)).setText(account.titre);
        ((TextView) view.findViewById(android.R.id.text2))
                .setText(account.codeCompte + " " + account.solde + " " + account.devise);
        return view;
    }
}
