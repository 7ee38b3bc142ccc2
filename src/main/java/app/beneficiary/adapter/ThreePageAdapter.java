/*
 * Supplies the three pages of a fragment pager. Position 0 gives a VirementHistoryFragment, 1 a
 * TransferFragment and 2 a BeneficiaryFragment. getItem builds a new fragment on each call and
 * gives it an int argument "virements" of 1, 2 or 3.
 */
package app.beneficiary.adapter;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import app.transfer.ui.BeneficiaryFragment;
import app.transfer.ui.TransferFragment;
import app.transfer.ui.VirementHistoryFragment;

public class ThreePageAdapter extends androidx.fragment.app.FragmentPagerAdapter {

    public ThreePageAdapter(androidx.fragment.app.FragmentManager fm)
    {
        super(fm);
    }

    // fragment of the given page, with its "virements" type as argument
    @Override
    public Fragment getItem(int position)
    {
        Bundle args = new Bundle();
        // The history fragment is the default. Any position outside 0 to 2 still gets one, but
        // with an empty argument bundle and no "virements" key.
        Fragment fragment = new VirementHistoryFragment();

        switch(position)
        {
            case 0:
                args.putInt("virements", 1);
                break;
            case 1:
                fragment = new TransferFragment();
                args.putInt("virements", 2);
                break;
            case 2:
                fragment = new BeneficiaryFragment();
                args.putInt("virements", 3);
                break;
        }

        // Arguments go on the new instance before it is returned, since a fragment's arguments
        // must be set before it is added to a FragmentManager.
        fragment.setArguments(args);

        return fragment;
    }

    // page count
    @Override
    public int getCount() {
        // This must match the switch above, because the pager only asks getItem for positions 0 to
        // count minus 1.
        return 3;
    }

}
