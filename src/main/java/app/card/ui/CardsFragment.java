package app.card.ui;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.dranora.smartbank.MainActivity;
import com.dranora.smartbank.R;
import com.dranora.smartbank.SmartBankApplication;
import com.dranora.smartbank.ui.TabBarSG;

import app.account.store.ListenerRegistry;
import app.account.store.UserAccountStore;
import ui.card.adapter.CardPagerAdapter;
import app.card.callback.CardListListener;
import app.card.query.CardListLoader;
import d.f.a.fenrero.FenreroFacade;
import app.stream.query2.QueryCountListener;
import app.support.AppConstants;
import app.support.ScreenLayoutUtils;

/**
 * Hosts the card pager, the tab bar and, for layout type 2, a summary panel. Listeners attached in
 * onResume are detached one by one in onPause.
 */
public class CardsFragment extends Fragment implements CardListListener, TabBarSG.TabSelectionListener,
		ViewPager.OnPageChangeListener, QueryCountListener {

	public CardPagerAdapter pagerAdapter;
	public ViewPager cardsPager;
	public TabBarSG tabBar;
	public boolean synthesisMode;
	public CardListLoader presenter;
	public TextView noDataView;
	public CardSummaryFragment synthesisFragment;
	public RelativeLayout progressView;
	public boolean networkAvailable = false;

	/*
	 * Adapte la page en fonction du layout
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.card_fragment, container, false);

		int layout = ScreenLayoutUtils.screenLayoutType(view.getContext());

		cardsPager = (ViewPager) view.findViewById(R.id.cards_pager);
		pagerAdapter = new CardPagerAdapter(getChildFragmentManager(), getActivity()
				.getApplicationContext());
		cardsPager.setAdapter(pagerAdapter);
		cardsPager.setOffscreenPageLimit(0);

		this.tabBar = (TabBarSG) view.findViewById(R.id.cards_tabBar);
		this.noDataView = (TextView) view.findViewById(R.id.no_data);
		this.noDataView.setVisibility(View.GONE);

		DisplayMetrics display = getResources().getDisplayMetrics();
		int screenWidht = display.widthPixels;
		// Tabs are sized against the full screen width in pixels, not the container width.
		this.tabBar.setmaxWidth(screenWidht);
		try {
			SmartBankApplication.getInstance().logEvent("Screen", "Ouverture", AppConstants.menuCards);
		} catch (Exception e) {
		}
		
		this.tabBar.setDrawables(R.drawable.right_cartes_selector, R.drawable.left_cartes_selector, R.drawable.middle_cartes_selector);

		this.progressView = (RelativeLayout) view.findViewById(R.id.progress_view);
		this.progressView.setVisibility(View.VISIBLE);
		
		// si on est en mode tablette on affiche la synthèse
		if (layout == 2) {
			// Only layout type 2 gets the summary panel. The tab bar is hidden there, and
			// synthesisMode sets the page offset used in notifyCount.
			synthesisFragment = new CardSummaryFragment();
			FragmentManager fmanager = getChildFragmentManager();
			FragmentTransaction ftransaction = fmanager.beginTransaction();
			int id = R.id.synthese_container;
			ftransaction.replace(id, synthesisFragment);
			ftransaction.commit();
			this.tabBar.setVisibility(View.GONE);
			synthesisMode = true;
		} else {
			synthesisMode = false;
		}
		
		return view;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Fenrero is initialised here, before the presenter exists. onStart and onStop later pair acquire
		// with release.
		FenreroFacade.init(this.getActivity());
		
		UserAccountStore userAccountStore = UserAccountStore.getInstance();
	    // The client number of the stored account is what the presenter's card queries are built
	    // from.
	    String clientNumber = userAccountStore.retrieveAccount(getActivity()).getClientNumber();
		
		// Initialisation du présentateur pour les données concernant les cartes
		this.presenter = new CardListLoader(clientNumber);
	}

	@Override
	public void onResume() {
		
		this.networkAvailable = AppConstants.isNetworkAvailable(this.getActivity());
		// Without network only an error is shown. Loading below still starts, so the presenter
		// runs either way.
		if(!this.networkAvailable)
		{
			 ((MainActivity) this.getActivity()).showNetworkError(R.string.network_connection_error_cards);
		}	
		
		// le présentateur des cartes nous notifie
		this.presenter.listener = this;
		// Lancement la rafraichissement des cartes
		this.presenter.startLoading();
		// on écoute le registre à la recherche de notifications de cartes
		ListenerRegistry.getInstance().observers.add(this.pagerAdapter);
		// on écoute les modifications de page visible
		this.cardsPager.setOnPageChangeListener(this);
		// on écoute les cliques sur les titres
		this.tabBar.setListener(this);
		// on écoute la mise à jour de la quantité de données d'un stream
		this.pagerAdapter.listener = this;
		// l'overview, s'il existe, est observé par l'adapter
		CardSummaryFragment overviewFragment = this.pagerAdapter.overviewFragment;
		if (overviewFragment != null) {
			overviewFragment.selectionListener = this.pagerAdapter;
		}
		// S'il s'agit d'une tablette on observe le synthesisFragment
		if (this.synthesisFragment != null) {
			// In synthesis mode the fragment itself, not the adapter, receives the summary panel's
			// selections.
			this.synthesisFragment.selectionListener = this;
		}
		super.onResume();
	}

	@Override
	public void onStart() {
		super.onStart();
		FenreroFacade.acquire();	
	}

	@Override
	public void onStop() {
		FenreroFacade.release();
		super.onStop();
	}

	/**
	 * Mirrors onResume step for step. Keep both lists in sync so nothing stays registered after this
	 * runs.
	 */
	@Override
	public void onPause() {
		// On arrete l'écoute
		this.presenter.stopLoading();
		// on supprime les références
		this.presenter.listener = null;
		// on arrete d'écouter le registre de cartes
		ListenerRegistry.getInstance().observers.remove(this.pagerAdapter);
		// le tabBar n'écoute plus
		this.tabBar.clearListener();
		// Si l'overview écoute on arrête
		CardSummaryFragment overviewFragment = this.pagerAdapter.overviewFragment;
		if (overviewFragment != null) {
			overviewFragment.selectionListener = null;
		}
		// On arrete l'écoute de la quantité de données des streams
		this.pagerAdapter.listener = null;
		// le synthesisFragment n'écoute plus
		if (this.synthesisFragment != null) {
			this.synthesisFragment.selectionListener = null;
		}
		super.onPause();
	}

	/**
	 * Quand on détache le fragment on libère Fenrero si l'activité se termine.
	 * Si on est en rotation, on ne le libère pas.
	 */
	@Override
	public void onDestroy() {

		if (this.getActivity().isFinishing()) {
			FenreroFacade.releaseIfUnused();
		}

		// on vide le registre
		ListenerRegistry registry = ListenerRegistry.getInstance();
		// The registry is a singleton, so this drops every listener and entry, not only those
		// added by this fragment.
		registry.observers.clear();
		registry.items.clear();
		super.onDestroy();
	}

	@Override
	public void onPageScrolled(int position, float positionOffset,
			int positionOffsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	public void onSelectionDone() {

	}

	@Override
	public void onCardsRefresh() {

	}

	
	/**
	 * Moves the pager when the count of a stream has changed
	 */
	@Override
	public void notifyCount(int count) {
		// Outside synthesis mode pages are shifted by one. A count of 2 selects page 2 in
		// synthesis mode and page 3 otherwise.
		if (this.synthesisMode) {
			this.cardsPager.setCurrentItem(count);
		} else {
			this.cardsPager.setCurrentItem(count + 1);
		}
	}

	@Override
	public void onTabSelected(int pos) {
		this.cardsPager.setCurrentItem(pos);
	}

	@Override
	public void onPageSelected(int pos) {
		// Tab and page positions map one to one, with none of the offset notifyCount applies.
		this.tabBar.selectTab(pos);
	}

}
