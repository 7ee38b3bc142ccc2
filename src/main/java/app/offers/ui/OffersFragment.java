/*
 * Hosts a two-page ViewPager, with promotions at 0 and offers at 1, under a pair of clickable
 * tabs. Tab clicks only move the pager. Swipes and clicks both end in onPageSelected, which
 * restyles the tabs, while onCreateView applies the page-0 style up front because no selection
 * event fires for the initial page. onResume asks MainActivity to close a pending drawer.
 */
package app.offers.ui;

import android.content.res.Resources;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager.widget.ViewPager.OnPageChangeListener;

import com.dranora.smartbank.MainActivity;
import com.dranora.smartbank.R;
import com.dranora.smartbank.SmartBankApplication;

import app.offers.adapter.OffersPagerAdapter;
import app.support.AppConstants;

public class OffersFragment extends Fragment implements OnPageChangeListener,
		OnClickListener {

	public ViewPager offerPager;
	public OffersPagerAdapter offersAdapter;
	// tabs widget
	public LinearLayout promotionsTab, offersTab;
	public TextView promotionsTitle, offersTitle;

	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View rootView = inflater.inflate(R.layout.offers_fragment_layout, container, false);
		
		offerPager = (ViewPager) rootView.findViewById(R.id.offer_pager);
		offersAdapter = new OffersPagerAdapter(getChildFragmentManager());
		offerPager.setAdapter(offersAdapter);
		// This fragment receives the page changes itself, so onPageSelected is the single place
		// where the tab looks are updated.
		offerPager.setOnPageChangeListener(this);

		// initialize tabs widgets
		promotionsTab = (LinearLayout) rootView.findViewById(R.id.tab_promotions);
		offersTab = (LinearLayout) rootView.findViewById(R.id.tab_offres);

		promotionsTitle = (TextView) rootView.findViewById(R.id.txt_promotions);
		offersTitle = (TextView) rootView.findViewById(R.id.txt_offres);
			
		offerPager.setEnabled(false);
		// set the default view : 0 => promotions, 1 => offers
		promotionsTab.setBackgroundResource(R.drawable.promotion_selected);	
			
		Resources resources = getActivity().getResources();		
			
		promotionsTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, resources
				.getDimension(R.dimen.tab_txt_selected));
		
		offersTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP,	resources
				.getDimension(R.dimen.tab_txt_normal));
			
		// Both tabs share one onClick, which tells them apart by view id.
		promotionsTab.setOnClickListener(this);
		offersTab.setOnClickListener(this);
		
		// Analytics failures are swallowed so they can never stop the view from being returned.
		try {
			//log event to analytics
			SmartBankApplication.getInstance().logEvent(
					"Screen",
					"Ouverture",
					AppConstants.menuOffers);
		}catch (Exception e) {
		}

			return rootView;

	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}

	@Override
	public void onPageSelected(int position) {

		Resources resources = getActivity().getResources();

		// Each case marks one tab selected and resets the other, so the two never look selected at
		// once. Any position other than 0 or 1 changes nothing.
		switch (position) {
		// 0 => promotions, 1 => offers
		case 0:
			promotionsTab.setBackgroundResource(R.drawable.promotion_selected);
			offersTab.setBackgroundResource(R.drawable.tab_normal_background);

			// set font size
			String normal = "normal = "
					+ resources.getDimension(R.dimen.tab_txt_normal);
				
			promotionsTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
				resources.getDimension(R.dimen.tab_txt_selected));
					
			offersTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
			resources.getDimension(R.dimen.tab_txt_normal));	
				
			break;
		case 1:
			offersTab.setBackgroundResource(R.drawable.offers_selected);
			promotionsTab.setBackgroundResource(R.drawable.tab_normal_background);

			normal = "normal = "
					+ resources.getDimension(R.dimen.tab_txt_normal);
		
			offersTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
					resources.getDimension(R.dimen.tab_txt_selected));
				
			promotionsTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
			resources.getDimension(R.dimen.tab_txt_normal));
							
			break;

		default:
			break;
		}

	}

	@Override
	public void onClick(View v) {

		// setCurrentItem fires onPageSelected only when the page actually changes, so clicking the
		// tab that is already current leaves the styling unchanged.
		switch (v.getId()) {
		case R.id.tab_promotions:
			offerPager.setCurrentItem(0);
			break;
		case R.id.tab_offres:
			offerPager.setCurrentItem(1);
			break;

		default:
			break;
		}

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onResume() {
		
		// MainActivity is the only host type with closeDrawerIfPending, and getActivity can be
		// null, hence both checks before the cast.
		if (this.getActivity() != null && (this.getActivity() instanceof MainActivity)) {
			((MainActivity) this.getActivity()).closeDrawerIfPending();
		}
		
		super.onResume();
	}	
		
		
}
