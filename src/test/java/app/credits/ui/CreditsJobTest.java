/*
 * Drives the credits section as a logged-in client against a local BankServer, checking which
 * loans each of the two tabs lists. Each test starts the server, resets the app and logs in, and
 * tear-down finishes the activity, ends the app and closes the server.
 */
package app.credits.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.dranora.smartbank.AppRobot;
import com.dranora.smartbank.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.BankServer;

/** Credits: the credits section (4) of a logged-in client. */
@RunWith(RobolectricTestRunner.class)
public class CreditsJobTest {

	private BankServer server;
	private MainActivity main;

	@Before
	public void setUp() throws Exception {
		server = new BankServer(17443).start();
		AppRobot.installPushServices();
		AppRobot.resetApp();
		main = AppRobot.logIn("client1", "123456");
	}

	@After
	public void tearDown() {
		main.finish();
		AppRobot.endApp();
		server.close();
	}

	/**
	 * Returns the page fragment for a tab index through the pager's own adapter; callers look it
	 * up again each time instead of keeping it, since the page and its view can appear only after
	 * the pager has built it.
	 */
	private CreditsListFragment page(CreditsTabFragment credits, int index) {
		return (CreditsListFragment) credits.pagerAdapter.instantiateItem(credits.pager, index);
	}

	/** The mortgage tab lists the home loan, the other tab the other loans, each with its amounts and dates. */
	@Test
	public void tabsListTheLoansByType() throws Exception {
		CreditsTabFragment credits = AppRobot.openSection(main, 4, CreditsTabFragment.class);
		// The loans arrive after the section opens, so the test waits for the mortgage row before
		// checking its full content.
		AppRobot.await(() -> AppRobot.texts(page(credits, 0).getView()).contains("Pret habitat"));
		assertTrue(AppRobot.texts(page(credits, 0).getView()).contains("Pret habitat|XPF|N° 70012345601|MME MARIE TEHEI|15/06/2020|15/06/2035|20 000 000 XPF"));
		assertTrue(!AppRobot.texts(page(credits, 0).getView()).contains("Pret auto"));

		credits.onTabSelected(1);
		// Waits for the pager to reach page 1 and for that page's view to exist, since the page's
		// getView() is null until the fragment has been created.
		AppRobot.await(() -> credits.pager.getCurrentItem() == 1 && page(credits, 1).getView() != null
				&& AppRobot.texts(page(credits, 1).getView()).contains("Pret auto"));
		assertTrue(AppRobot.texts(page(credits, 1).getView()).contains("42 000 XPF|1 180 000 XPF"));
		// Exactly one loan is listed on the other tab.
		assertEquals(1, page(credits, 1).adapter.getCount());
	}
}
