/*
 * Serves one CreditsDetailFragment per entry in the public credits list. Each page receives its
 * entry as an int argument under the key "credits".
 */
package app.credit.adapter;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import app.credits.ui.CreditsDetailFragment;

import java.util.ArrayList;
import java.util.List;

public class CreditListPagerAdapter extends FragmentPagerAdapter {

    public List credits = new ArrayList();

    public CreditListPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public int getCount() {
        // A null list yields zero pages rather than an exception.
        return this.credits != null ? credits.size() : 0;
    }

    @Override
    public Fragment getItem(int position) {

        Bundle bundle = new Bundle();
        Fragment fragment = new CreditsDetailFragment();

        // Entries must be Integers. Any other type throws ClassCastException, and a null entry
        // throws NullPointerException when it is unboxed.
        bundle.putInt("credits", (Integer) credits.get(position));

        fragment.setArguments(bundle);

        return fragment;
    }
}
