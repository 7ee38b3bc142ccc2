package app.accounts.adapter;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.google.common.base.Preconditions;
import com.dranora.smartbank.model.Account;

import app.account.store.ObservableItemHolder;
import app.account.detail.AccountDetailFragment;
import app.account.detail.ChequierOrderFragment;
import app.stream.query2.QueryCountListener;

import java.util.ArrayList;

/**
 * Two tabs for a single account: the detail page and the cheque-book order page.
 */
public class AccountFragmentPagerAdapter extends FragmentPagerAdapter
		implements ObservableItemHolder.Observer, QueryCountListener {

	/**
	 * The account shown by the pages. Can be null.
	 */
	public Account account;
	public QueryCountListener pageListener;
	
	public AccountFragmentPagerAdapter(FragmentManager fm) {
		super(fm);
	}

	@Override
	public Fragment getItem(int position) {
		
		Bundle args = new Bundle();
		// Page 0 receives the holder's revision under "accountKey", not the account. Page 1
		// receives the account itself as a Serializable.
		int accountKey = ObservableItemHolder.getInstance().revision;
		
		Fragment fragment = null;
		
		// Checks in which tab we are
		switch(position)
		{
			case 0:
				fragment = new AccountDetailFragment();
				// The pager never reaches this with a null account, because getCount() returns 0 in that
				// case.
				Preconditions.checkNotNull(this.account, "Account can not be null at this stage");
				args.putInt("accountKey", accountKey);
				fragment.setArguments(args);				
				break;
			case 1 :
				fragment = new ChequierOrderFragment();
				Preconditions.checkNotNull(this.account, "Account can not be null at this stage");
				Bundle args2 = new Bundle();
				args2.putSerializable("accountDet", account);
				fragment.setArguments(args2);
				break;
		}

		// Positions other than 0 and 1 return null.
		return fragment;
	}

	@Override
	public long getItemId(int position) {
		// Each account (the holder's revision) tags its own pages, so that the pages of another
		// account are not taken up again.
		return ObservableItemHolder.getInstance().revision * 2L + position;
	}

	@Override
	public int getCount() {
		
		int nbrTabs = 0;
		// Two tabs for an account whose getAccountCourant is "O" in any case, the history alone for
		// any other account. No account gives zero pages.
		if(this.account!= null)
		{
			nbrTabs = this.account.getAccountCourant().equalsIgnoreCase("O") ? 2 : 1;
		}
		
		return nbrTabs;
	}

	@Override
	public void onItemsChanged(ArrayList newItems) {
		// Only the first account is used
		this.account = (Account) newItems.get(0);
		this.notifyDataSetChanged();
	}

	@Override
	public void notifyCount(int count) {
		if (this.pageListener != null) {
			this.pageListener.notifyCount(count);
		}
	}

}
