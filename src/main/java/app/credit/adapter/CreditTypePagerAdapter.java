/*
 * Provides exactly two pages, each a CreditsListFragment. The "credits" argument is set to 1 for
 * the first page and 2 for the second.
 */
package app.credit.adapter;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import app.credits.ui.CreditsListFragment;

public class CreditTypePagerAdapter extends FragmentPagerAdapter {

	public CreditTypePagerAdapter(FragmentManager fm) {
		super(fm);
	}

	@Override
	public int getCount() {
		return 2;
	}

	@Override
	public Fragment getItem(int position) {
		
		Bundle bundle = new Bundle();
		Fragment fragment = new CreditsListFragment();
		
		// Only positions 0 and 1 set the argument; getCount limits the pager to those two. Any
		// other position would leave the bundle empty.
		switch (position) {
		case 0:
			bundle.putInt("credits", 1);
			break;
		case 1:
			bundle.putInt("credits", 2);
			break;
		}
		
		fragment.setArguments(bundle);
		
		return fragment;
	}

}
