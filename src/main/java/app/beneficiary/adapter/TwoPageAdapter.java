/*
 * Supplies a two-page fragment pager that leaves out the history page. Position 0 gives a
 * TransferFragment with "virements" 2, and position 1 gives a BeneficiaryFragment with "virements"
 * 3. These are the same type values the three-page variant uses for those fragments.
 */
package app.beneficiary.adapter;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import app.transfer.ui.BeneficiaryFragment;
import app.transfer.ui.TransferFragment;
import app.transfer.ui.VirementHistoryFragment;

public class TwoPageAdapter extends androidx.fragment.app.FragmentPagerAdapter {

    public TwoPageAdapter(androidx.fragment.app.FragmentManager fm)
    {
        super(fm);
    }

    // fragment of the given page, with its "virements" type as argument
    @Override
    public Fragment getItem(int position)
    {
        Bundle args = new Bundle();
        // Positions 0 and 1 both replace this default. Only an out-of-range position keeps the
        // history fragment, and it gets an empty bundle.
        Fragment fragment = new VirementHistoryFragment();

        switch(position)
        {
            case 0:
                fragment = new TransferFragment();
                args.putInt("virements", 2);
                break;
            case 1:
                fragment = new BeneficiaryFragment();
                args.putInt("virements", 3);
                break;
        }

        fragment.setArguments(args);

        return fragment;
    }

    // page count
    @Override
    public int getCount() {
        // This keeps the pager to positions 0 and 1, which both have switch cases.
        return 2;
    }

}
