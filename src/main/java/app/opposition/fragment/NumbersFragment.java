/*
 * Hosts a two-page pager of contact numbers under a custom row of two tabs. onCreateView attaches
 * a NumbersPagerAdapter built on the child fragment manager and registers this fragment as both
 * the page-change listener and the tabs' click listener. A tab click moves the pager to its page.
 * onPageSelected then restyles both tabs, so every page change goes through the same styling code.
 * On resume, a MainActivity host is asked to close its drawer if that is pending.
 */
package app.opposition.fragment;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.dranora.smartbank.MainActivity;
import com.dranora.smartbank.R;

import app.opposition.pager.NumbersPagerAdapter;

/**
 * Contacts fragment
 */
public class NumbersFragment extends Fragment implements ViewPager.OnPageChangeListener, View.OnClickListener {

    public NumbersPagerAdapter pagerAdapter;
    public ViewPager numberPager;

    public LinearLayout oppositionTab;
    public LinearLayout otherTab;
    public TextView oppositionTabText;
    public TextView otherTabText;

    @Override
    public void onResume () {
        super.onResume();

        // instanceof is already false for null, so the explicit null check adds nothing. Hosts
        // that are not a MainActivity are skipped.
        if(getActivity() != null && getActivity() instanceof MainActivity){
            ((MainActivity)getActivity()).closeDrawerIfPending();
        }
    }

    @Override
    public void onDestroy () {
        super.onDestroy();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View currentView = inflater.inflate(R.layout.numbers_layout, container, false);
        numberPager = (ViewPager) currentView.findViewById(R.id.number_pager);
        // The child fragment manager ties the page fragments to this fragment rather than to the
        // activity.
        pagerAdapter = new NumbersPagerAdapter(getChildFragmentManager());
        numberPager.setAdapter(pagerAdapter);
        numberPager.setOnPageChangeListener(this);

        oppositionTab = (LinearLayout) currentView.findViewById(R.id.tab_opposition);
        otherTab = (LinearLayout) currentView.findViewById(R.id.tab_other);

        oppositionTabText = (TextView) currentView.findViewById(R.id.txt_opposition);
        otherTabText = (TextView) currentView.findViewById(R.id.txt_other);

        // This is the same styling as case 0 in onPageSelected, so the tabs match the starting
        // page before any page change is reported.
        Resources res = getActivity().getResources();
        oppositionTabText.setTextSize(res.getDimension(R.dimen.tab_txt_selected));
        otherTabText.setTextSize(res.getDimension(R.dimen.tab_txt_normal));

        numberPager.setEnabled(false);
        oppositionTab.setBackgroundResource(R.drawable.opposition_tab_selected);

        oppositionTab.setOnClickListener(this);
        otherTab.setOnClickListener(this);
        return currentView;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onPageSelected(int position) {
        Resources res = getActivity().getResources();
        // Each case sets both tabs so the previously selected one is reset. Any position other
        // than 0 or 1 leaves the styling unchanged.
        switch (position){
            case 0 :
                oppositionTab.setBackgroundResource(R.drawable.opposition_tab_selected);
                otherTab.setBackgroundResource(R.drawable.tab_normal_background);
                oppositionTabText.setTextSize(res.getDimension(R.dimen.tab_txt_selected));
                otherTabText.setTextSize(res.getDimension(R.dimen.tab_txt_normal));
                break;

            case 1 :
                otherTab.setBackgroundResource(R.drawable.other_tab_selected);
                oppositionTab.setBackgroundResource(R.drawable.tab_normal_background);
                otherTabText.setTextSize(res.getDimension(R.dimen.tab_txt_selected));
                oppositionTabText.setTextSize(res.getDimension(R.dimen.tab_txt_normal));
                break;
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tab_opposition :
                // The tabs are restyled by onPageSelected when the page changes, not here.
                numberPager.setCurrentItem(0);
                break;

            case R.id.tab_other :
                numberPager.setCurrentItem(1);
                break;
        }
    }
}
