/*
 * Supplies the two pages of the currency screen: the rate list at position 0 and the converter at
 * position 1.
 */
package app.currency.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import app.currency.ui.CurrencyConverterFragment;
import app.currency.ui.CurrencyRateFragment;

/**
 * Pager adapter holding rates list view and rates converter view
 */
public class RatesPagerAdapter extends FragmentPagerAdapter
{
	public RatesPagerAdapter(FragmentManager fm)
	{
		super(fm);
	}

	@Override
	public Fragment getItem(int position)
	{
		// Any position other than 0 or 1 returns null; `getCount` keeps the pager to those two
		// positions.
		Fragment fragment = null;

		if (position == 0)
			fragment = new CurrencyRateFragment();
		else if (position == 1)
			fragment = new CurrencyConverterFragment();

		return fragment;
	}

	@Override
	public int getCount()
	{
		// Must match the two tabs added by `DevisesFragment`.
		return 2;
	}
}
