/*
 * Supplies the two pages of the numbers pager: position 0 builds an OppositionFragment and
 * position 1 an OtherNumbersFragment. This is the same order NumbersFragment uses for its tabs in
 * onClick and onPageSelected.
 */
package app.opposition.pager;

import androidx.fragment.app.Fragment;

import app.opposition.fragment.OppositionFragment;
import app.opposition.fragment.OtherNumbersFragment;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

/**
 * Adapter serving contact numbers fragments
 */
public class NumbersPagerAdapter extends FragmentPagerAdapter {

    /**
     * Constructor
     * @param p_fm - parent FragmentManager
     */
    public NumbersPagerAdapter(FragmentManager p_fm) {
        super(p_fm);
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0 : return new OppositionFragment();
            case 1 : return new OtherNumbersFragment();
            // getCount reports 2, so the pager never asks for a position that reaches this null
            // branch.
            default: return null;
        }
    }

    @Override
    public int getCount() {
        return 2;
    }
}
