/*
 * Supplies the two pages of the offers pager: position 0 builds a PromotionsFragment and position
 * 1 an OurOffersFragment.
 */
package app.offers.adapter;

import androidx.fragment.app.Fragment;

import app.offers.ui.OurOffersFragment;
import app.offers.ui.PromotionsFragment;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

public class OffersPagerAdapter extends FragmentPagerAdapter {

    /**
     * Constructor
     * @param p_fm - parent FragmentManager instance
     */
    public OffersPagerAdapter(FragmentManager p_fm) {
        super(p_fm);
    }

    @Override
    public Fragment getItem(int position) {

        switch (position) {
            case 0 : return new PromotionsFragment();
            case 1 : return new OurOffersFragment();
            // The pager only asks for positions below getCount, so with a count of 2 this branch
            // is not reached.
            default: return null;
        }
    }

    @Override
    public int getCount() {
        return 2;
    }
}
