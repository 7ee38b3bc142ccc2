/*
 * Lists accounts as cells that show name, number, balance and pending-transactions amount, each
 * followed by the account currency. getItemViewType marks the row at selectedIndex and the row
 * just above it, and getView picks the cell background from that mark while reusing cell views
 * through a holder stored in the view's tag.
 */
package app.accounts.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dranora.smartbank.R;
import com.dranora.smartbank.model.Account;

import app.support.NumberFormatter;

import java.util.ArrayList;

public class AccountSynthesisAdapter extends BaseAdapter {

	public ArrayList<Account> accounts;
	/**
	 * Position of the highlighted row; getView reads it on every bind, so a new value shows only
	 * once the rows are redrawn.
	 */
	public int selectedIndex;

	public AccountSynthesisAdapter(ArrayList<Account> accounts) {
		this.accounts = accounts;
	}

	@Override
	public int getCount() {
		// A null list shows as an empty list instead of failing.
		return (accounts != null) ? accounts.size() : 0;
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
	public int getItemViewType(int position) {
		int type = 0;

		// With selectedIndex 3, position 3 gives 1, position 2 gives 2 and every other position 0;
		// with selectedIndex 0 no row gets 2.
		if (position == this.selectedIndex) {
			type = 1;
		} else if (position == (this.selectedIndex - 1)) {
			type = 2;
		}

		return type;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		AccountViewHolder holder;

		int type = this.getItemViewType(position);

		Context context = parent.getContext();

		// A recycled cell already carries its holder in its tag, so the lookups by id run only
		// when a cell is first inflated.
		if (convertView == null) {
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

			convertView = inflater.inflate(R.layout.compte_synthese_cell, null);
			holder = new AccountViewHolder();

			holder.nameView = (TextView) convertView
					.findViewById(R.id.compte_name);
			holder.numberView = (TextView) convertView
					.findViewById(R.id.compte_number);
			holder.currencyView = (TextView) convertView
					.findViewById(R.id.compte_currency);
			holder.waitingView = (TextView) convertView
					.findViewById(R.id.waiting);
			holder.backgroundView = (ImageView) convertView
					.findViewById(R.id.background);

			convertView.setTag(holder);
		} else {
			holder = (AccountViewHolder) convertView.getTag();
		}

		Account account = accounts.get(position);

		String accountName = account.getAccountName();
		String accountNumber = account.getAccountNumber();
		String currency = account.getCurrency();
		long balance = account.getBalance();

		ImageView backgroundView = holder.backgroundView;

		// Only the selected row (type 1) gets a distinct drawable; types 2 and 0 both get the
		// plain color.
		if (backgroundView != null) {
			switch (type) {
			case 1:
				backgroundView.setBackgroundResource(R.drawable.bg_compte_courant);
				break;
			case 2:
				backgroundView.setBackgroundResource(R.color.white_color);
				break;
			default:
				backgroundView.setBackgroundResource(R.color.white_color);
				break;
			}
		}

		long watingTransactions = account.getWatingTransactions();

		holder.nameView.setText(accountName);
		holder.numberView.setText(String.format("n\u00b0 %s", accountNumber));
		// Balance and pending amount are signed by NumberFormatter and followed by the account
		// currency.
		holder.currencyView.setText(String.format(
				"%s %s",
				NumberFormatter.formatSignedNumber(balance), currency));
		holder.waitingView.setText(String.format( "%s %s",
			NumberFormatter.formatSignedNumber(watingTransactions),currency));

		return convertView;
	}

	public static class AccountViewHolder {
		public TextView nameView;
		public TextView numberView;
		public TextView currencyView;
		public TextView waitingView;
		public ImageView backgroundView;
	}

}
