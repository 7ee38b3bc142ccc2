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
        implements TabBarSG.TabListener, ViewPager.j, HistorySingleton.StateListener {

    public ViewPager pager;
    public ThreePageAdapter pagerAdapter;
    public TabBarSG tabBar;

    public RelativeLayout progressLayout;
    public RelativeLayout noDataLayout;

    public View rootView;

    /**
     * Only the value 1 builds the pager and tab bar. pager and tabBar stay null otherwise, so
     * every use must check this mode.
     */
    public int authorizationMode = 0;

    @Override
    public void b(Bundle savedInstanceState) {
        super.b(savedInstanceState);
        // read the transfer authorization of the current account
        authorizationMode = UserAccountStore.getInstance().retrieveAccount(G()).getVirAutorise();
    }

    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstance) {
        rootView = inflater.inflate(R.layout.virements_fragment, container, false);
        if (authorizationMode == 1) {

            progressLayout = (RelativeLayout) rootView.findViewById(R.id.progress_view);
            noDataLayout = (RelativeLayout) rootView.findViewById(R.id.nodata);

            pager = (ViewPager) rootView.findViewById(R.id.virements_pager);

            G().getApplicationContext();
            pagerAdapter = new ThreePageAdapter(M());

            // With three pages, keeps one page on each side of the current one alive.
            pager.setOffscreenPageLimit(1);
            pager.setAdapter(pagerAdapter);

            tabBar = (TabBarSG) rootView.findViewById(R.id.virements_tabBar);
            /**定义三个通道支持的最大宽度*/

            new TransferFragment();

            DisplayMetrics dm = b0().getDisplayMetrics();
            int screenLayoutType = ScreenLayoutUtils.screenLayoutType(G().getApplicationContext());

            // Screen type 2 caps the tabs at 500 dp, e.g. density 2.0 gives 1000 px. Otherwise the
            // full screen width is used.
            int width = (screenLayoutType == 2) ? Math.round(500 * dm.density) : dm.widthPixels;
            // Analytics failures are swallowed so screen setup continues.
            try {
                SmartBankApplication.getInstance().logEvent("Screen", "Ouverture", AppConstants.TRANSFER_SCREEN);
            } catch (Exception ex) {
                // analytics failures are ignored
            }
            tabBar.setmaxWidth(width);
            tabBar.setDrawables(R.drawable.right_virements_selector,
                    R.drawable.left_virements_selector,
                    R.drawable.middle_virements_selector);

            // Cell order must match the adapter pages, 0 to 2, since onTabSelected passes the
            // index straight to the pager.
            tabBar.addCell(h(R.string.virements_historique).toString(), "", G());
            tabBar.addCell(h(R.string.virements_nouveau).toString(), "", G());
            tabBar.addCell(h(R.string.virements_beneficiaires).toString(), "", G());

            SmartBankApplication.getInstance().logEvent("Screen", "Ouverture", AppConstants.TRANSFER_SCREEN);

            progressLayout.setVisibility(View.GONE);
            noDataLayout.setVisibility(View.GONE);
        } else {
            noDataLayout = (RelativeLayout) rootView.findViewById(R.id.nodata);
            noDataLayout.setVisibility(View.VISIBLE);
        }
        return rootView;
    }

    @Override
    public void a(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void f(int position) {
    }

    @Override
    public void onTabSelected(int index) {
        pager.setCurrentItem(index);
    }

    @Override
    public void g(int index) {
        tabBar.selectTab(index);
    }

    @Override
    public void G0() {
        super.G0();
        // Clears the listeners set in K0 so the tab bar and HistorySingleton stop pointing at this
        // fragment.
        if (authorizationMode == 1) {
            tabBar.clearListener();
            HistorySingleton.getInstance().listener = null;
        }
    }

    @Override
    public void K0() {
        if (authorizationMode == 1) {
            // The network error is only shown, and setup continues. The host must be a
            // MainActivity.
            if (!AppConstants.isNetworkAvailable(G())) {
                ((MainActivity) G()).showNetworkError(R.string.network_connection_error_virement);
            }
            super.K0();
            pager.setOnPageChangeListener(this);
            tabBar.setListener(this);

            HistorySingleton singleton = HistorySingleton.getInstance();
            // Registered here and cleared in G0, so only a visible fragment receives state events.
            singleton.listener = this;
        } else {
            super.K0();
        }
    }

    @Override
    public void onSelectionDone() {
        AppConstants.hideSoftKeyboard(rootView);
    }
}
