/*
 * Supplies pager pages. Each page is a new DemoDetailFragment whose arguments carry one drawable
 * resource id under "resId". The page count is passed separately from the array, so it must not
 * exceed resIds.length or getItem reads past the end.
 */
package app.slider.adapter;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import app.slider.fragment.DemoDetailFragment;

public class ImagePagerAdapter extends FragmentPagerAdapter {

    // Number of Items in ViewPager:
    private final int pageCount;
    private final Integer[] resIds;


    public ImagePagerAdapter(FragmentManager fragmentManager, int pageCount, Integer[] resIds) {
        super(fragmentManager);
        this.pageCount = pageCount;
        this.resIds = resIds;
    }

    // Page count
    @Override
    public int getCount() {
        return pageCount;
    }

    // Builds the page fragment showing the image at the given position
    @Override
    public Fragment getItem(int key_position) {
        // key_position indexes resIds; DemoDetailFragment.onCreate reads the id back from the
        // "resId" key.
        Integer position = resIds[key_position];
        Fragment fragment = new DemoDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("resId", position);
        fragment.setArguments(bundle);
        return fragment;
    }
}
