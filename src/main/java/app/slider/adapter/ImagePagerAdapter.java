package app.slider.adapter;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import b.i.a.g;
import b.i.a.n;

import app.slider.fragment.DemoDetailFragment;

/**
 * Pager adapter with one page per drawable resource id; each page is a new DemoDetailFragment.
 */
public class ImagePagerAdapter extends n {

    // Number of Items in ViewPager:
    private final int pageCount;
    private final Integer[] resIds;


    public ImagePagerAdapter(g fragmentManager, int pageCount, Integer[] resIds) {
        super(fragmentManager);
        this.pageCount = pageCount;
        this.resIds = resIds;
    }

    // Page count
    @Override
    public int a() {
        return pageCount;
    }

    // Builds the page fragment showing the image at the given position
    @Override
    public Fragment a(int key_position) {
        // The page index picks the resource id, so pageCount must not exceed resIds.length or this
        // throws ArrayIndexOutOfBoundsException.
        Integer position = resIds[key_position];
        Fragment fragment = new DemoDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("resId", position);
        fragment.k(bundle);
        return fragment;
    }
}
