/*
 * Shows a fixed two-tab credit screen: both tab cells are added when the view is built, and a
 * CreditTypePagerAdapter supplies the pages. While the fragment is resumed, tab selection and page
 * swipes are mirrored onto each other. This fragment loads no data itself, but on destroy it
 * clears and drops the AccountListCache singleton, as CreditsPagerFragment does.
 */
package app.credits.ui;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager.widget.ViewPager.OnPageChangeListener;

import com.dranora.smartbank.MainActivity;
import com.dranora.smartbank.R;
import com.dranora.smartbank.SmartBankApplication;
import com.dranora.smartbank.ui.TabBarSG;
import com.dranora.smartbank.ui.TabBarSG.TabSelectionListener;

import app.list.cache.AccountListCache;
import app.credit.adapter.CreditTypePagerAdapter;
import app.support.AppConstants;
import app.support.ScreenLayoutUtils;

public class CreditsTabFragment extends Fragment implements TabSelectionListener, OnPageChangeListener {

	public CreditTypePagerAdapter pagerAdapter;

	public TabBarSG tabBar;

    public ViewPager pager;
    public CreditsTabFragment() {
    }

	@Override
    public void onPause() {
        super.onPause();
		// Only the tab listener is removed here; the page change listener set in onResume stays on
		// the pager.
		tabBar.clearListener();
    }
	
	@Override
	public void onResume() {

		// A missing network only shows a message; the screen still resumes and attaches its
		// listeners.
		if (!AppConstants.isNetworkAvailable((Context) getActivity()))
	      	 ((MainActivity)getActivity()).showNetworkError(R.string.network_connection_error_credits);

		super.onResume();
        pager.setOnPageChangeListener(this);
        tabBar.setListener(this);
    }
    
    @Override 
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) { 

   	 View view = null;
   	 view = inflater.inflate(R.layout.credits_fragment, container, false);
     DisplayMetrics metrics = getResources().getDisplayMetrics();
	 pager = (ViewPager) view.findViewById(R.id.credits_pager);
	 androidx.fragment.app.FragmentManager fragmentManager = getChildFragmentManager();
	 pagerAdapter = new CreditTypePagerAdapter(fragmentManager); 
	 pager.setAdapter(pagerAdapter);
	 // ViewPager raises a limit below 1 to 1, so one page on each side is still kept.
	 pager.setOffscreenPageLimit(0);
	 
	 tabBar = (TabBarSG) view.findViewById(R.id.credits_tabBar);
	 int maxWidth = metrics.widthPixels;
	 // On normal-size screens the bar is limited to 500 units scaled by density, so a density of
	 // 2.0 gives Math.round(500 * 2.0) = 1000 pixels. Other sizes use the full screen width.
	 if (ScreenLayoutUtils.screenLayoutType(getActivity().getApplicationContext()) == Configuration.SCREENLAYOUT_SIZE_NORMAL) {
		float density = metrics.density;
		int tabWidth = 500;
		maxWidth = Math.round(tabWidth * density);
	 }

    // Any exception from logging is swallowed so that it cannot stop the view from being created.
    try {
        SmartBankApplication.getInstance().logEvent("Screen","Ouverture",AppConstants.menuCredits);
    } catch (Exception e) {
    }

	 tabBar.setmaxWidth(maxWidth);
	 tabBar.setDrawables(R.drawable.right_credits_selector, R.drawable.left_credits_selector, R.drawable.middle_credits_selector);
	 // Cell order sets the positions passed to onTabSelected, which are used directly as pager
	 // items: immo is position 0 and other is position 1.
	 tabBar.addCell(getString(R.string.credits_immo).toString(), "", getActivity());
	 tabBar.addCell(getString(R.string.credits_other).toString(), "", getActivity());
	return view;
   	 

    }

	@Override
	public void onTabSelected(int position) {
		pager.setCurrentItem(position);
	}

	@Override
	public void onSelectionDone() {
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
	}

	@Override
	public void onPageSelected(int position) {
		tabBar.selectTab(position);
	}
	
    @Override
    public void onDestroy() {
    	AccountListCache cache = AccountListCache.getInstance();
    	cache.otherItems.clear();
    	cache.items.clear();
    	cache.otherItems = null;
    	cache.items = null;
    	AccountListCache.instance = null;
    	super.onDestroy();
    }
}
