/*
 * Builds the savings summary screen: a tab bar above a ViewPager whose pages depend on the first
 * row of a continuous query. onCreate creates the SyntheseCqManager from the stored account and
 * registers for EventBus messages. onCreateView starts the query when the network is available.
 * showData maps cursor rows into SyntheseEpargneAccount objects and calls setupPages. setupPages
 * rebuilds the tab cells and pages so that tab index and pager index always match. getMessage
 * turns click events into pager positions, and onDestroy stops the query and unregisters.
 */
package app.investment.fragments;

import android.database.Cursor;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.fenrero.android.streamdata.ContinuousQueryController;
import com.dranora.smartbank.MainActivity;
import com.dranora.smartbank.R;
import com.dranora.smartbank.model.SyntheseEpargneAccount;
import com.dranora.smartbank.ui.TabBarSG;

import app.account.store.UserAccountStore;
import d.f.a.fenrero.FenreroFacade;
import app.portfolio.adapter.SelectionHolder;
import app.portfolio.adapter.TitlePagerAdapter;
import app.stream.cq2.SyntheseCqManager;
import app.stream.view.SyntheseView;
import app.support.AppConstants;
import app.support.ScreenLayoutUtils;
import app.ui.beneficiary.event.EventMessage;
import app.ui.beneficiary.event.EventType;

import app.util.text.format.MessageFormatter;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class SyntheseFragment extends Fragment implements TabBarSG.TabSelectionListener, ViewPager.OnPageChangeListener, SelectionHolder.SelectionListener, SyntheseView {

    public TabBarSG tabBar;

    public ViewPager pager;

    public View rootView;

    /**
     * Rebuilt on every setupPages call. Its order is the same as the order of the tab cells.
     */
    public List pages = new ArrayList();
    public SyntheseCqManager presenter;

    public TitlePagerAdapter pagerAdapter;

    public String clientNumber;
    public String login;
    /**
     * Only the element at index 0 is ever read.
     */
    public ArrayList accounts;
    public RelativeLayout progressView;
    public RelativeLayout noDataView;

    /**
     * The value 2 selects a fixed tab bar width and makes page events call removeTitleFragment.
     */
    public int screenType;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        rootView = inflater.inflate(R.layout.eparne_fragment, container, false);

        screenType = ScreenLayoutUtils.screenLayoutType(getActivity().getApplicationContext());
        accounts = new ArrayList();

        progressView = (RelativeLayout) rootView.findViewById(R.id.progress_view);

        noDataView = (RelativeLayout) rootView.findViewById(R.id.nodata);

        // When offline, the query is never started and the panels keep their inflated visibility.
        // presenter is non-null here because onCreate runs before onCreateView.
        if (!AppConstants.isNetworkAvailable(getActivity())) {
            ((MainActivity) getActivity()).showNetworkError(R.string.network_connection_error_virement);
        } else {
            progressView.setVisibility(View.VISIBLE);
            noDataView.setVisibility(View.GONE);

            // The callback is set before starting, so the first result reaches showData.
            presenter.callback = this;
            presenter.startQuery();
        }

        return rootView;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        FenreroFacade.init(getActivity());
        // The client number comes from retrieveAccount, while the login comes from
        // getFirstAccount. Both must return an account, or onCreate throws NullPointerException.
        clientNumber = UserAccountStore.getInstance().retrieveAccount(getActivity()).getClientNumber();
        login = UserAccountStore.getInstance().getFirstAccount().getLogin();
        presenter = new SyntheseCqManager(clientNumber, login);
        // Registered here and unregistered in onDestroy, so messages keep arriving even when the
        // view is recreated in between.
        EventBus.getDefault().register(this);


    }

    @Override
    public void showData(ContinuousQueryController continuousQueryController, Cursor cursor) {

        if (cursor.getCount() == 0) {

        } else {
            ArrayList result = MessageFormatter.newList(cursor, "Cursor cannot be null at this stage");
            final int id = cursor.getColumnIndex("id");
            final int assurenceVieSolde = cursor.getColumnIndex("assurenceVieSolde");
            final int assurenceVieNbreSupportDetenus = cursor.getColumnIndex("assurenceVieNbreSupportDetenus");
            final int depotsTermeSolde = cursor.getColumnIndex("depotsTermeSolde");
            final int depotsTermeNbreDossiers = cursor.getColumnIndex("depotsTermeNbreDossiers");
            final int titresSolde = cursor.getColumnIndex("titresSolde");
            final int titresNbreComptesDetenus = cursor.getColumnIndex("titresNbreComptesDetenus");
            final int titresValueLatente = cursor.getColumnIndex("titresValueLatente");
            final int titresNbreValeurs = cursor.getColumnIndex("titresNbreValeurs");
            final int titresNbreActions = cursor.getColumnIndex("titresNbreActions");


            if (cursor.moveToFirst()) {
                do {
                    cursor.getInt(id);
                    String assurenceVieSoldeValue = cursor.getString(assurenceVieSolde);
                    // The counts are read as longs because setupPages and getMessage compare them
                    // with 0 to decide which pages exist. Balances stay as strings.
                    long assurenceVieNbreSupportDetenusValue = cursor.getLong(assurenceVieNbreSupportDetenus);
                    String depotsTermeSoldeValue = cursor.getString(depotsTermeSolde);
                    long depotsTermeNbreDossiersValue = cursor.getLong(depotsTermeNbreDossiers);
                    String titresSoldeValue = cursor.getString(titresSolde);
                    long titresNbreComptesDetenusValue = cursor.getLong(titresNbreComptesDetenus);
                    String titresValueLatenteValue = cursor.getString(titresValueLatente);
                    String titresNbreValeursValue = cursor.getString(titresNbreValeurs);
                    String titresNbreActionsValue = cursor.getString(titresNbreActions);

                    SyntheseEpargneAccount syntheseAccount = new SyntheseEpargneAccount();
                    syntheseAccount.setAssurenceVieSolde(assurenceVieSoldeValue);
                    syntheseAccount.setAssurenceVieNbreSupportDetenus(assurenceVieNbreSupportDetenusValue);
                    syntheseAccount.setDepotsTermeSolde(depotsTermeSoldeValue);
                    syntheseAccount.setDepotsTermeNbreDossiers(depotsTermeNbreDossiersValue);
                    syntheseAccount.setTitresSolde(titresSoldeValue);
                    syntheseAccount.setTitresNbreComptesDetenus(titresNbreComptesDetenusValue);
                    syntheseAccount.setTitresValueLatente(titresValueLatenteValue);
                    syntheseAccount.setTitresNbreValeurs(titresNbreValeursValue);
                    syntheseAccount.setTitresNbreActions(titresNbreActionsValue);

                    result.add(syntheseAccount);

                } while (cursor.moveToNext());
                cursor.close();
            }

            // Replaces the list. setupPages reads only its first element.
            accounts = result;

        }
        setupPages();
    }

    /**
     * Can be called repeatedly: the views are looked up again, the old cells and pages are
     * discarded, and a new adapter is installed.
     */
    public void setupPages() {

        pager = (ViewPager) rootView.findViewById(R.id.eparne_pager);
        tabBar = (TabBarSG) rootView.findViewById(R.id.eparne_tabBar);

        DisplayMetrics dm = this.getResources().getDisplayMetrics();
        int maximumWidth = 0;
        // The cap is 500 scaled by density. For example, at density 2.0 the tab bar is limited to
        // 1000 px; otherwise it spans the screen width.
        if (screenType == 2) {
            int padding = Math.round(500 * dm.density);
            maximumWidth = padding;
        } else {
            maximumWidth = dm.widthPixels;
        }

        tabBar.setmaxWidth(maximumWidth);
        tabBar.setDrawables(R.drawable.right_depot_selector, R.drawable.left_depot_selector, R.drawable.middle_depot_selector);

        SyntheseEpargneAccount syntheseAccount = null;

        if (accounts != null && !accounts.isEmpty()) {
            syntheseAccount = (SyntheseEpargneAccount) accounts.get(0);
        }

        // Clear old cells
        tabBar.clearCells();
        // A fresh list is used so the new adapter below never shares pages with the previous one.
        pages = new ArrayList();

        tabBar.addSummaryCell(getString(R.string.synthese).toString(), getActivity());

        SyntheseEpargneFragment summaryFragment = new SyntheseEpargneFragment();
        // The account reaches the summary page through a static field, so the last setupPages call
        // sets it for every instance. It can be null.
        SyntheseEpargneFragment.syntheseAccount = syntheseAccount;
        pages.add(summaryFragment);

        if (syntheseAccount != null) {
            progressView.setVisibility(View.GONE);
            noDataView.setVisibility(View.GONE);

            // Extra pages appear only when getSum is positive. Otherwise the no-data panel shows
            // and the tab bar hides, while the summary page stays in the pager.
            if (syntheseAccount.getSum() > 0) {
                tabBar.setVisibility(View.VISIBLE);
                // Each page is added together with its tab cell, which keeps tab and pager indexes
                // aligned. With a life insurance count of 0, 3 deposits and 2 securities accounts,
                // the pages are summary, deposits and securities at positions 0, 1 and 2.
                if (syntheseAccount.getAssurenceVieNbreSupportDetenus() != 0) {
                    pages.add(new AssuranceVieFragment());

                    tabBar.addSummaryCell(getString(R.string.depot_assurances_vie).toString(), getActivity());
                }

                if (syntheseAccount.getDepotsTermeNbreDossiers() != 0) {
                    pages.add(new DepositFragment());

                    tabBar.addSummaryCell(getString(R.string.depot_depot_a_terme).toString(), getActivity());

                }

                if (syntheseAccount.getTitresNbreComptesDetenus() != 0) {
                    pages.add(new TitleListFragment());

                    tabBar.addSummaryCell(getString(R.string.depot_titres).toString(), getActivity());

                }
            } else {
                progressView.setVisibility(View.GONE);
                noDataView.setVisibility(View.VISIBLE);
                tabBar.setVisibility(View.GONE);
            }
        } else {
            progressView.setVisibility(View.GONE);
            noDataView.setVisibility(View.VISIBLE);
            tabBar.setVisibility(View.GONE);
        }

        // The child fragment manager is used because the pages are nested inside this fragment.
        pagerAdapter = new TitlePagerAdapter(getChildFragmentManager(), getActivity(), pages);
        pager.setAdapter(pagerAdapter);

        pager.setOnPageChangeListener(this);
        tabBar.setListener(this);

        // A single static SelectionHolder is created on first use. Each call makes this fragment
        // its listener, replacing any earlier one.
        if (SelectionHolder.instance == null) {
            SelectionHolder.instance = new SelectionHolder();
        }
        SelectionHolder.instance.setSelectionListener(this);
    }

    @Override
    public void onTabSelected(int position) {
        // Tab positions equal pager positions because cells and pages are added in the same order.
        pager.setCurrentItem(position);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // On screen type 2, every scroll callback asks the adapter to remove its title fragment.
        if (screenType == 2) {
            if (pagerAdapter != null) {
                pagerAdapter.removeTitleFragment();
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (screenType == 2) {
            if (pagerAdapter != null) {
                pagerAdapter.removeTitleFragment();
            }
        }
    }

    @Override
    public void onPageSelected(int position) {
        // Keeps the highlighted tab in step when the user swipes.
        tabBar.selectTab(position);
        if (screenType == 2) {
            if (pagerAdapter != null) {
                pagerAdapter.removeTitleFragment();
            }
        }
    }

    /**
     * The key is matched case-insensitively. The payload must be an Integer, or the cast throws.
     * Nothing happens until accounts holds a row.
     */
    @Subscribe
    public void getMessage(EventMessage eventMessage) {
        Log.e("getMessage ", MessageFormatter.newBuilder("=======>").append(eventMessage.key).toString());

        if (eventMessage.key.equalsIgnoreCase(String.valueOf(EventType.openPagerIndex))) {

            SyntheseEpargneAccount syntheseAccount = null;

            if (accounts != null && !accounts.isEmpty()) {
                syntheseAccount = (SyntheseEpargneAccount) accounts.get(0);
            }

            if (syntheseAccount != null) {
                int pageId = (Integer) eventMessage.payload;
                int page = pageId;
                // Index n stands for the nth optional page, in the order life insurance, deposits,
                // securities, and one is subtracted for each earlier page that is absent. For
                // example, index 3 with no life insurance and 4 deposits gives position 2, and
                // with both counts at 0 it gives position 1. Index 1 always goes to position 1.
                // Indexes outside 1 to 3 do nothing.
                switch (pageId) {

                    case 1:
                        page = 1;
                        pager.setCurrentItem(page);
                        break;

                    case 2:


                        if (syntheseAccount.getAssurenceVieNbreSupportDetenus() == 0) {
                            page = pageId - 1;
                            pager.setCurrentItem(page);
                        } else {
                            pager.setCurrentItem(page);

                        }


                        break;

                    case 3:

                        if (syntheseAccount.getAssurenceVieNbreSupportDetenus() == 0) {
                            page = pageId - 1;
                            if (syntheseAccount.getDepotsTermeNbreDossiers() == 0) {
                                page = page - 1;
                                pager.setCurrentItem(page);
                            } else {
                                pager.setCurrentItem(page);
                            }
                        } else {
                            if (syntheseAccount.getDepotsTermeNbreDossiers() == 0) {
                                page = pageId - 1;
                                pager.setCurrentItem(page);
                            } else {
                                pager.setCurrentItem(page);
                            }
                        }

                        break;

                }

            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Stops the query and clears its callback before unregistering, so no query result or
        // event reaches a destroyed fragment.
        presenter.stopQuery();
        presenter.callback = null;
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void showEmpty() {

        setupPages();
        progressView.setVisibility(View.GONE);
        noDataView.setVisibility(View.VISIBLE);
        tabBar.setVisibility(View.GONE);
    }

    @Override
    public void showLoading() {

        setupPages();
        progressView.setVisibility(View.VISIBLE);
        noDataView.setVisibility(View.GONE);
        tabBar.setVisibility(View.GONE);
    }

    @Override
    public void onSelectionDone() {
        // Hides the soft keyboard through rootView once a selection finishes.
        AppConstants.hideSoftKeyboard(rootView);
    }
}
