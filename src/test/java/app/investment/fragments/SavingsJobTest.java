package app.investment.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.dranora.smartbank.AppRobot;
import com.dranora.smartbank.MainActivity;
import com.dranora.smartbank.NoSlidingMenuActivity;
import com.dranora.smartbank.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import server.BankServer;

/** Savings, life insurance, term deposits and securities: the savings section (5) of a logged-in client: synthesis, life insurance, term deposits, securities. */
@RunWith(RobolectricTestRunner.class)
public class SavingsJobTest {

	private BankServer server;
	private MainActivity main;
	private SyntheseFragment savings;

	@Before
	public void setUp() throws Exception {
		server = new BankServer(17443).start();
		AppRobot.installPushServices();
		AppRobot.resetApp();
		main = AppRobot.logIn("client1", "123456");
		savings = AppRobot.openSection(main, 5, SyntheseFragment.class);
		AppRobot.await(() -> savings.pagerAdapter != null && savings.pagerAdapter.getCount() == 4);
	}

	@After
	public void tearDown() {
		main.finish();
		AppRobot.endApp();
		server.close();
	}

	private static List<String> texts(View view) {
		List<String> out = new ArrayList<>();
		AppRobot.visibleTexts(view, out);
		out.replaceAll(text -> text.replace('\u00a0', ' ').replace('\u202f', ' '));
		return out;
	}

	private Fragment page(Class<? extends Fragment> type) {
		for (Fragment fragment : savings.getChildFragmentManager().getFragments()) {
			if (type.isInstance(fragment)) {
				return fragment;
			}
		}
		return null;
	}

	private static boolean shows(Fragment page, String text) {
		return page != null && page.getView() != null && String.join("|", texts(page.getView())).contains(text);
	}

	/** Savings, life insurance and term deposits: the synthesis totals each product; tapping a block opens that product's contracts. */
	@Test
	public void synthesisBlocksOpenLifeInsuranceAndDeposits() throws Exception {
		SyntheseEpargneFragment synthesis = (SyntheseEpargneFragment) page(SyntheseEpargneFragment.class);
		AppRobot.await(() -> synthesis.assuranceSoldeText.getText().length() > 0);
		List<String> totals = texts(synthesis.getView());
		assertTrue(totals.toString(), totals.containsAll(List.of("2000000 XPF", "supports détenus 2", "1000000 XPF", "dossiers 1", "796000 XPF",
				"Plus-value latente : 22000 XPF")));

		synthesis.assuranceLayout.performClick();
		AppRobot.await(() -> shows(page(AssuranceVieFragment.class), "AV-2024-0107"));
		assertTrue(shows(page(AssuranceVieFragment.class), "Assurance vie Horizon|AV-2020-0042|15/06/2020"));

		synthesis.depotLayout.performClick();
		AppRobot.await(() -> shows(page(DepositFragment.class), "50012345601"));
		assertTrue(shows(page(DepositFragment.class), "10/01/2025|10/01/2027|Mensuelle|2 100 XPF|2.5 %"));
	}

	/** Securities: opens the securities tab and taps the values button of its one account; returns the holdings screen started. */
	private ActivityController<NoSlidingMenuActivity> openHoldings() throws Exception {
		SyntheseEpargneFragment synthesis = (SyntheseEpargneFragment) page(SyntheseEpargneFragment.class);
		AppRobot.await(() -> synthesis.titresSoldeText.getText().length() > 0);
		synthesis.titresLayout.performClick();
		TitleListFragment titles = (TitleListFragment) page(TitleListFragment.class);
		AppRobot.await(() -> titles.titleAdapter.getCount() == 1);
		titles.titleAdapter.getView(0, null, titles.titleListView).findViewById(R.id.value_title_cell).performClick();
		Intent values = Shadows.shadowOf(main).getNextStartedActivity();
		assertEquals(9, values.getIntExtra("type", -1));
		assertEquals("SG2P12345601", values.getStringExtra("titleSg2pAccount"));
		return Robolectric.buildActivity(NoSlidingMenuActivity.class, values).setup();
	}

	/** Securities: the securities tab lists the account; its values button opens the holdings of that account. */
	@Test
	public void securitiesAccountOpensItsValues() throws Exception {
		ActivityController<NoSlidingMenuActivity> screen = openHoldings();
		try {
			TitleValuesFragment holdings = (TitleValuesFragment) screen.get().getSupportFragmentManager().getFragments().get(0);
			AppRobot.await(() -> shows(holdings, "ENERGIE SA"));
			assertTrue(shows(holdings, "SOCIETE FONCIERE"));
		} finally {
			screen.get().finish();
			screen.pause().stop().destroy();
		}
	}

	/** Securities: an account that holds no values shows the empty view, not the spinner, once its query has answered. */
	@Test
	public void securitiesAccountWithoutValuesShowsEmptyView() throws Exception {
		server.change("DELETE FROM titleValues WHERE titleSg2pAccount = ?", "SG2P12345601");
		ActivityController<NoSlidingMenuActivity> screen = openHoldings();
		try {
			TitleValuesFragment holdings = (TitleValuesFragment) screen.get().getSupportFragmentManager().getFragments().get(0);
			AppRobot.await(() -> AppRobot.shown(holdings.noDataView));
			assertFalse(AppRobot.shown(holdings.progressView));
		} finally {
			screen.get().finish();
			screen.pause().stop().destroy();
		}
	}

	/** Savings tabs: after the securities account closes while its tab is open, the rebuilt bar selects only the tab the customer taps. */
	@Test
	public void tabBarRebuiltWithFewerProductsSelectsOneTab() throws Exception {
		AppRobot.tap((View) savings.tabBar.cells.get(3));
		server.change("DELETE FROM title WHERE userLoginKey = ?", "10000001");
		server.dropConnections();
		AppRobot.await(() -> savings.pagerAdapter.getCount() == 3);
		AppRobot.tap((View) savings.tabBar.cells.get(1));
		long selected = savings.tabBar.cells.stream().filter(cell -> ((View) cell).isSelected()).count();
		assertEquals(1, selected);
	}
}
