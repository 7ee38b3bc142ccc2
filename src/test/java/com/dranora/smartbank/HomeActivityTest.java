package com.dranora.smartbank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

import server.BankServer;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

	private BankServer server;

	@Before
	public void setUp() throws Exception {
		AppRobot.resetApp();
		server = new BankServer(17443).start();
		AppRobot.installPushServices();
	}

	@After
	public void tearDown() {
		AppRobot.resetApp();
		server.close();
	}

	/** Launch: the splash shows, then the public menu, since no profile is stored. */
	@Test
	public void launchShowsThePublicMenuAfterTheSplash() throws Exception {
		ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
		HomeActivity home = controller.get();
		AppRobot.await(() -> AppRobot.shown(home.splashContainer));
		AppRobot.await(() -> AppRobot.shown(home.rootMenuContainer));
		assertFalse(home.splashContainer.isShown());
		assertTrue(home.menuNumView.isShown());
		assertTrue(home.menuDemoView.isShown());
	}

	/** Public menu: the public menu opens the branches section of the main screen. */
	@Test
	public void publicMenuOpensASection() throws Exception {
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		AppRobot.await(() -> AppRobot.shown(home.rootMenuContainer));
		home.menuAgenceView.performClick();
		Intent next = Shadows.shadowOf(home).getNextStartedActivity();
		assertNotNull(next);
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(9, next.getIntExtra("mainMenu", -1));
		assertTrue(home.isFinishing());
	}

	/**
	 * Update prompt: with a minimum version above the app's, the start shows the mandatory update dialog once, also as the channel
	 * keeps being refused and the screen is paused and resumed, and its button opens the update address.
	 */
	@Test
	public void oldVersionGetsTheMandatoryUpdateDialogOnce() throws Exception {
		server.change("UPDATE AppVersion SET minimum = ?, latest = ?", "1.1", "1.1");
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		AppRobot.await(() -> AppRobot.shown(home.rootMenuContainer));
		home.menuAgenceView.performClick();
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class,
				Shadows.shadowOf(home).getNextStartedActivity()).setup();
		MainActivity main = controller.get();
		AppRobot.await(() -> updateDialogs().size() > 0);
		long end = System.currentTimeMillis() + 2500; // the channel keeps trying meanwhile
		while (System.currentTimeMillis() < end) {
			org.robolectric.shadows.ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
			Thread.sleep(10);
		}
		controller.pause().resume();
		assertEquals(1, updateDialogs().size());

		updateDialogs().get(0).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
		org.robolectric.shadows.ShadowLooper.idleMainLooper();
		Intent open = Shadows.shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, open.getAction());
		assertEquals(server.select("SELECT url FROM AppVersion").get(0).get("url"), open.getDataString());
		assertTrue(main.isFinishing());
	}

	/** The update dialogs on screen: alert dialogs with the title the bank gives. */
	private java.util.List<android.app.AlertDialog> updateDialogs() {
		java.util.List<android.app.AlertDialog> out = new java.util.ArrayList<>();
		for (android.app.Dialog d : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
			if (d.isShowing() && d instanceof android.app.AlertDialog && server.select("SELECT title FROM AppVersion").get(0).get("title")
					.equals(String.valueOf(Shadows.shadowOf((android.app.AlertDialog) d).getTitle()))) {
				out.add((android.app.AlertDialog) d);
			}
		}
		return out;
	}
}
