/*
 * Tests the cards section of a logged-in client against a local bank server under Robolectric.
 * setUp logs in as client1 through AppRobot.logIn, and tearDown finishes that activity, ends the
 * app and closes the server. On a phone the pager starts with a summary page followed by one page
 * per card. A summary row moves the pager to that card's page, where the transactions load
 * asynchronously and the infos button shows the details. On a tablet the pager holds only the
 * cards. AppRobot.texts gathers a view's texts, and each expected string joins neighbouring texts
 * with "|".
 */
package app.card.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;

import com.dranora.smartbank.AppRobot;
import com.dranora.smartbank.MainActivity;
import com.dranora.smartbank.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import server.BankServer;

/** Cards: the cards section (3) of a logged-in client. */
@RunWith(RobolectricTestRunner.class)
public class CardsJobTest {

	private BankServer server;
	private MainActivity main;

	@Before
	public void setUp() throws Exception {
		server = new BankServer(17443).start();
		AppRobot.installPushServices();
		AppRobot.resetApp();
		// logIn returns the main screen of the opened session, which the phone test uses to open
		// section 3.
		main = AppRobot.logIn("client1", "123456");
	}

	@After
	public void tearDown() {
		// The session's screen is finished before the app is ended.
		main.finish();
		AppRobot.endApp();
		server.close();
	}

	/** The summary lists the client's cards with their total and waiting amounts; a card opens with its debit type, its details on demand, and its transactions. */
	@Test
	public void summaryOpensACardWithItsTransactions() throws Exception {
		CardsFragment cards = AppRobot.openSection(main, 3, CardsFragment.class);
		// Three pages on the phone: the summary followed by the client's two cards, which also
		// matches the summary's two rows.
		AppRobot.await(() -> cards.pagerAdapter.getCount() == 3);
		CardSummaryFragment summary = cards.pagerAdapter.overviewFragment;
		AppRobot.await(() -> summary.cardAdapter.getCount() == 2);
		assertTrue(AppRobot.texts(summary.getView()).contains("Debit differe|+30 500 XPF|n° 4970 **** **** 1234|+12 000 XPF"));

		((ListView) summary.getView().findViewById(R.id.comptes_list)).performItemClick(null, 0, 0);
		AppRobot.await(() -> cards.cardsPager.getCurrentItem() == 1);
		// instantiateItem returns the fragment the pager holds for page 1.
		CardDetailFragment card = (CardDetailFragment) cards.pagerAdapter.instantiateItem(cards.cardsPager, 1);
		// The adapter only exists once the card's transactions request has been set up, so the
		// null check comes before getCount.
		AppRobot.await(() -> card.isResumed() && card.transactionAdapter != null && card.transactionAdapter.getCount() > 0);
		assertEquals("N° 4970 **** **** 1234", card.cardNumberView.getText().toString());
		assertEquals(card.getString(R.string.card_type_delayed), card.cardTypeView.getText().toString());
		AppRobot.await(() -> AppRobot.texts(card.getView()).contains("STATION SERVICE"));
		assertTrue(AppRobot.texts(card.getView()).contains("SUPERMARCHE PAPEETE|-18 500 XPF"));

		// The details layout appears only after the infos button is tapped.
		card.infosButton.performClick();
		assertTrue(AppRobot.shown(card.infosLayout));
		assertTrue(AppRobot.texts(card.infosLayout).contains("Compte : 00012345601|Code agence : 08001|Agence : Agence Centre|31/08/2028|Plafond|300 000 XPF"));
	}

	/** On a tablet the card list stands beside the first card, whose details show above its transactions. */
	@Test
	@Config(qualifiers = "xlarge-land")
	public void tabletShowsACardsTransactionsBelowItsDetails() throws Exception {
		MainActivity tablet = AppRobot.openTablet(3);
		CardsFragment cards = (CardsFragment) tablet.getSupportFragmentManager().findFragmentById(R.id.frame_container);
		// The tablet pager holds two pages, with no summary page, so the first card is at page 0.
		AppRobot.await(() -> cards.pagerAdapter.getCount() == 2);
		CardDetailFragment card = (CardDetailFragment) cards.pagerAdapter.instantiateItem(cards.cardsPager, 0);
		AppRobot.await(() -> card.isResumed() && card.transactionsListView.getChildCount() > 0);
		// On a tablet the card's details are shown without tapping the infos button.
		assertTrue(AppRobot.shown(card.infosLayout));
		assertTrue(AppRobot.texts(card.transactionsListView).contains("SUPERMARCHE PAPEETE|-18 500 XPF"));
		tablet.finish();
	}
}
