/*
 * Pages through a summary page followed by one detail page per account in the shared item holder,
 * and rebuilds every page whenever the holder reports new items. Count changes are passed on to
 * pageListener when one is set.
 */
package app.accounts.adapter;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.dranora.smartbank.model.Account;

import app.account.store.ObservableItemHolder;
import app.account.detail.AccountDetailFragment;
import app.account.detail.AccountSummaryFragment;
import app.stream.query2.QueryCountListener;

import java.util.ArrayList;

public class AccountsPagerAdapter extends FragmentStatePagerAdapter implements
		ObservableItemHolder.Observer, QueryCountListener {

	public AccountDetailFragment summaryFragment;
	public ArrayList<Account> accounts = new ArrayList<Account>();
	public AccountSummaryFragment synthesisData;
	public QueryCountListener pageListener;
	
	public AccountsPagerAdapter(FragmentManager fm) {
		super(fm);
		// Starts from the holder's current list; onItemsChanged replaces it later.
		this.accounts = ObservableItemHolder.getInstance().items;
		synthesisData = new AccountSummaryFragment();
	}

	@Override
	public int getCount() {
		// The extra page is the summary: three accounts give four pages, and an empty list gives
		// only the summary.
		return this.accounts.size() + 1;
	}

	@Override
	public int getItemPosition(Object object) {
		// -2 is PagerAdapter.POSITION_NONE, so every existing page is dropped and recreated on
		// each notifyDataSetChanged.
		return -2;
	}

	@Override
	public Fragment getItem(int position) {
		// Page 0 is the summary; page i+1 shows account i of the holder list, read by
		// AccountDetailFragment under "accountKey".
		if (position == 0) {
			return synthesisData;
		}
		// Holds only the most recently created detail fragment.
		summaryFragment = new AccountDetailFragment();
		Bundle args = new Bundle();
		args.putInt("accountKey", position - 1);
		summaryFragment.setArguments(args);
		return summaryFragment;
	}

	@Override
	public void onItemsChanged(ArrayList newItems) {
		this.accounts = (ArrayList<Account>) newItems;
		this.notifyDataSetChanged();
	}

	@Override
	public void notifyCount(int count) {
		if (this.pageListener != null) {
			this.pageListener.notifyCount(count);
		}
	}

}
