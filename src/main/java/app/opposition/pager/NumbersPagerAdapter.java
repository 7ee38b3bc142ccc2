package app.opposition.pager;

import androidx.fragment.app.Fragment;

import app.opposition.fragment.OppositionFragment;
import app.opposition.fragment.OtherNumbersFragment;

import b.i.a.g;
import b.i.a.n;

/**
 * Adapter serving contact numbers fragments
 */
public class NumbersPagerAdapter extends n {

    /**
     * Constructor
     * @param p_fm - parent FragmentManager
     */
    public NumbersPagerAdapter(g p_fm) {
        super(p_fm);
    }

    /**
     * Position 0 builds a new opposition page and 1 a new other numbers page on every call; any
     * other position gives null.
     */
    @Override
    public Fragment a(int position) {
        switch (position) {
            case 0 : return new OppositionFragment();
            case 1 : return new OtherNumbersFragment();
            default: return null;
        }
    }

    /**
     * Must stay equal to the number of positions handled in a(int).
     */
    @Override
    public int a() {
        return 2;
    }
}
