package app.credit.adapter;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import b.i.a.g;
import b.i.a.n;

import app.credits.ui.CreditsDetailFragment;

import java.util.ArrayList;
import java.util.List;

public class CreditListPagerAdapter extends n {

    public List credits = new ArrayList();

    public CreditListPagerAdapter(g fm) {
        super(fm);
    }

    @Override
    public int a() {
        // A null list counts as zero pages rather than failing.
        return this.credits != null ? credits.size() : 0;
    }

    @Override
    public Fragment a(int position) {

        Bundle bundle = new Bundle();
        Fragment fragment = new CreditsDetailFragment();

        // Each entry must be an Integer; it becomes the detail fragment's "credits" argument.
        bundle.putInt("credits", (Integer) credits.get(position));
        (new Object[1])[0] = credits.get(position);

        fragment.k(bundle);

        return fragment;
    }
}
