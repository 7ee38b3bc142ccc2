package com.dranora.smartbank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.account.store.IndexHolder;
import app.activation.LoginFragment;
import app.offers.ui.OffersFragment;
import app.opposition.fragment.NumbersFragment;
import app.slider.fragment.DemoFragment;
import server.BankServer;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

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

	private static MainActivity open(int section) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("mainMenu", section);
		return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
	}

	private static Fragment shown(MainActivity main) {
		return main.getSupportFragmentManager().findFragmentById(R.id.frame_container);
	}

	/** Public menu, card opposition, promotions and demo: the public menu's sections open in the main screen without a login. */
	@Test
	public void publicSectionsOpenWithoutLogin() throws Exception {
		assertTrue(shown(open(8)) instanceof NumbersFragment);
		assertTrue(shown(open(9)) instanceof app.agences.AgencesFragment);
		assertTrue(shown(open(10)) instanceof OffersFragment);
		assertTrue(shown(open(11)) instanceof DemoFragment);
	}

	/** Navigation: a drawer row opens its section; a gated row asks for the login first and keeps the section. */
	@Test
	public void drawerOpensASectionAndAGatedSectionAsksToLogIn() throws Exception {
		MainActivity main = open(8);
		ListView drawer = (ListView) main.findViewById(R.id.list_slidermenu2);
		drawer.performItemClick(null, 11, 11);
		AppRobot.await(() -> shown(main) instanceof DemoFragment);
		assertNull(main.getSupportFragmentManager().findFragmentById(R.id.login_fragment));

		drawer.performItemClick(null, 2, 2);
		AppRobot.await(() -> main.getSupportFragmentManager().findFragmentById(R.id.login_fragment) != null);
		assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.login_fragment) instanceof LoginFragment);
		assertEquals(2, IndexHolder.getInstance().index);
		assertTrue(shown(main) instanceof DemoFragment);
	}

	/** Navigation: a closed main screen takes its drawer off the event bus. */
	@Test
	public void closedMainScreenLeavesNoDrawerOnTheBus() throws Exception {
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		Object drawer = controller.get().drawerHelper;
		controller.pause().stop().destroy();
		assertFalse(EventBus.getDefault().isRegistered(drawer));
	}

	/** Log-in: the log-in form that a gated row slides in, and its secure keypad once the password field is tapped, lie inside the screen. */
	@Test
	public void loginFormAndKeypadLieInsideTheScreen() throws Exception {
		LoginFragment form = AppRobot.openLogin(2);
		AppRobot.tap(form.passwordField);
		int height = AppRobot.root(form.getActivity()).getHeight();
		assertInside(form.getView(), height);
		assertInside(form.keyboardHelper.keyboardView, height);
	}

	private static void assertInside(View view, int height) {
		int[] at = new int[2];
		view.getLocationInWindow(at);
		assertTrue(view.isShown() && view.getHeight() > 0 && at[1] >= 0 && at[1] + view.getHeight() <= height);
	}
}
