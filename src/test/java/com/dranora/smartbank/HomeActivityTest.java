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

	/** U01: the splash shows, then the public menu, since no profile is stored. */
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

	/** U02: the public menu opens the branches section of the main screen. */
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
}
