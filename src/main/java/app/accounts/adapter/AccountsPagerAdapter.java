package app.accounts.adapter;

import b.i.a.g;
import b.i.a.m;

import com.dranora.smartbank.model.Account;

import app.account.store.ObservableItemHolder;
import app.account.detail.AccountDetailFragment;
import app.account.detail.AccountSummaryFragment;
import app.stream.query2.QueryCountListener;

import java.util.ArrayList;

/**
 * One page per account plus one extra page.
 */
public class AccountsPagerAdapter extends m implements
		ObservableItemHolder.Observer, QueryCountListener {

	public AccountDetailFragment summaryFragment;
	public ArrayList<Account> accounts = new ArrayList<Account>();
	public AccountSummaryFragment synthesisData;
	public QueryCountListener pageListener;
	
	public AccountsPagerAdapter(g fm) {
		super(fm);
		// Starts on the holder's own list instance; onItemsChanged later swaps in the new list.
		this.accounts = ObservableItemHolder.getInstance().items;
		synthesisData = new AccountSummaryFragment();
	}

	@Override
	public int a() {
		// An empty account list still yields one page.
		return this.accounts.size() + 1;
	}

	@Override
	public int a(Object object) {
		// -2 is PagerAdapter.POSITION_NONE, so every existing page counts as gone and is rebuilt
		// after each change.
		return -2;
	}

	@Override
	public void onItemsChanged(ArrayList newItems) {
		this.accounts = (ArrayList<Account>) newItems;
		this.c();
	}

	@Override
	public void notifyCount(int count) {
		if (this.pageListener != null) {
			this.pageListener.notifyCount(count);
		}
	}

}
