/*
 * Hosts the transfer screens: a three-page pager with a matching tab bar when the account allows
 * transfers, and only a no-data view otherwise. onCreate reads the authorization value and
 * onCreateView builds the screen for it. onResume links the pager and tab bar to this fragment,
 * and onPause unlinks them. Tab taps move the pager and page swipes move the tab highlight, so the
 * two stay on the same index.
 */
package app.transfer.ui;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.beneficiary.adapter.ThreePageAdapter;
import app.history.listener.HistorySingleton;
import app.account.store.UserAccountStore;
import app.support.AppConstants;
import app.support.ScreenLayoutUtils;

import com.dranora.smartbank.MainActivity;
import com.dranora.smartbank.R;
import com.dranora.smartbank.SmartBankApplication;
import com.dranora.smartbank.ui.TabBarSG;

public class VirementsFragment extends Fragment
        implements TabBarSG.TabSelectionListener, ViewPager.OnPageChangeListener, HistorySingleton.StateListener {

    public ViewPager pager;
    public ThreePageAdapter pagerAdapter;
    public TabBarSG tabBar;

    public RelativeLayout progressLayout;
    public RelativeLayout noDataLayout;

    public View rootView;

    /**
     * Only the value 1 builds the pager screen; every other value, including the default 0, shows
     * the no-data view. The later lifecycle methods test it again because the pager views are
     * looked up only in that case.
     */
    public int authorizationMode = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // read the transfer authorization of the current account
        authorizationMode = UserAccountStore.getInstance().retrieveAccount(getActivity()).getVirAutorise();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstance) {
        rootView = inflater.inflate(R.layout.virements_fragment, container, false);
        if (authorizationMode == 1) {

            progressLayout = (RelativeLayout) rootView.findViewById(R.id.progress_view);
            noDataLayout = (RelativeLayout) rootView.findViewById(R.id.nodata);

            pager = (ViewPager) rootView.findViewById(R.id.virements_pager);

            pagerAdapter = new ThreePageAdapter(getChildFragmentManager());

            // Keeps one page on each side of the current one alive, so with three pages the middle
            // page holds all of them in memory.
            pager.setOffscreenPageLimit(1);
            pager.setAdapter(pagerAdapter);

            tabBar = (TabBarSG) rootView.findViewById(R.id.virements_tabBar);
            /**定义三个通道支持的最大宽度*/

            new TransferFragment();

            DisplayMetrics dm = getResources().getDisplayMetrics();
            int screenLayoutType = ScreenLayoutUtils.screenLayoutType(getActivity().getApplicationContext());

            // Caps the tab bar width at 500 dp for that layout type and uses the full screen width
            // elsewhere; at density 2.0, for example, the cap is 1000 pixels.
            int width = (screenLayoutType == 2) ? Math.round(500 * dm.density) : dm.widthPixels;
            try {
                SmartBankApplication.getInstance().logEvent("Screen", "Ouverture", AppConstants.menuTransfers);
            } catch (Exception ex) {
                // analytics failures are ignored
            }
            tabBar.setmaxWidth(width);
            tabBar.setDrawables(R.drawable.right_virements_selector,
                    R.drawable.left_virements_selector,
                    R.drawable.middle_virements_selector);

            // Cells must be added in the order of the pager's pages, because a tab index is passed
            // to the pager unchanged and back again.
            tabBar.addCell(getString(R.string.virements_historique).toString(), "", getActivity());
            tabBar.addCell(getString(R.string.virements_nouveau).toString(), "", getActivity());
            tabBar.addCell(getString(R.string.virements_beneficiaires).toString(), "", getActivity());

            // Both overlays are hidden once the tabs exist.
            progressLayout.setVisibility(View.GONE);
            noDataLayout.setVisibility(View.GONE);
        } else {
            noDataLayout = (RelativeLayout) rootView.findViewById(R.id.nodata);
            noDataLayout.setVisibility(View.VISIBLE);
        }
        return rootView;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int position) {
    }

    @Override
    public void onTabSelected(int index) {
        // The tab index is used as the page index as is.
        pager.setCurrentItem(index);
    }

    @Override
    public void onPageSelected(int index) {
        tabBar.selectTab(index);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Clears the listeners set in onResume so the tab bar and HistorySingleton stop pointing at this
        // fragment.
        if (authorizationMode == 1) {
            tabBar.clearListener();
            HistorySingleton.getInstance().listener = null;
        }
    }

    @Override
    public void onResume() {
        if (authorizationMode == 1) {
            // The warning is shown before super.onResume, and the listeners below are attached
            // whether or not the network is available.
            if (!AppConstants.isNetworkAvailable(getActivity())) {
                ((MainActivity) getActivity()).showNetworkError(R.string.network_connection_error_virement);
            }
            super.onResume();
            pager.setOnPageChangeListener(this);
            tabBar.setListener(this);

            HistorySingleton singleton = HistorySingleton.getInstance();
            // Registered here and cleared in onPause, so only a visible fragment receives state events.
            singleton.listener = this;
        } else {
            super.onResume();
        }
    }

    @Override
    public void onSelectionDone() {
        // Hides the soft keyboard through the root view when a selection completes.
        AppConstants.hideSoftKeyboard(rootView);
    }
}
