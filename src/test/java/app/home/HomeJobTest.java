package app.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import com.dranora.smartbank.AppRobot;
import com.dranora.smartbank.HomeActivity;
import com.dranora.smartbank.MainActivity;
import com.dranora.smartbank.R;

import app.account.store.UserAccountStore;
import server.BankServer;

@RunWith(RobolectricTestRunner.class)
public class HomeJobTest {

	private BankServer server;

	@Before
	public void setUp() throws Exception {
		server = new BankServer(17443).start();
		AppRobot.installPushServices();
		AppRobot.resetApp();
	}

	@After
	public void tearDown() {
		AppRobot.resetApp();
		server.close();
	}

	private static HomeFragment home(MainActivity main) {
		return (HomeFragment) main.getSupportFragmentManager().findFragmentById(R.id.frame_container);
	}

	/** Home: after the log-in the home shows the customer's greeting, adviser, gauge and unread-message count. */
	@Test
	public void homeDashboardShowsTheCustomersData() throws Exception {
		MainActivity main = AppRobot.logIn("client1", "123456");
		AppRobot.await(() -> main.getSupportFragmentManager().findFragmentById(R.id.frame_container) instanceof HomeFragment);
		HomeFragment home = home(main);
		AppRobot.await(() -> "2".equals(home.messageNumberView.getText().toString()) && home.badgeIconView.isShown());
		assertEquals(String.format(main.getString(R.string.home_message), "Marie Tehei"), home.userNameView.getText().toString());
		assertEquals("Paul Martin", home.adviserNameView.getText().toString());
		assertEquals("paul.martin@bank.example", home.adviserEmailView.getText().toString());
		assertEquals(View.GONE, home.connectionStatusView.getVisibility());
		// the gauge places the gauge account's balance 450000 between the bounds 10000 and 500000
		assertEquals(100.0 * 440000 / 490000, home.gaugeView.getSpeed(), 0.01);
	}

	/** Adviser: the adviser's e-mail on the home opens a mail chooser to that address; the adviser's number is called. */
	@Test
	public void contactTheAdviser() throws Exception {
		MainActivity main = AppRobot.logIn("client1", "123456");
		AppRobot.await(() -> home(main) != null && "Paul Martin".equals(home(main).adviserNameView.getText().toString()));
		home(main).adviserEmailView.performClick();
		Intent chooser = Shadows.shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals("mailto:paul.martin@bank.example", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getDataString());

		Shadows.shadowOf(main.getApplication()).grantPermissions(android.Manifest.permission.CALL_PHONE);
		home(main).adviserNumberView.performClick();
		Intent call = Shadows.shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:40461234", call.getDataString());
	}

	/** Log-out: the action bar's disconnect icon ends the session and leaves the home with the stored profile. */
	@Test
	public void disconnectEndsTheSession() throws Exception {
		MainActivity main = AppRobot.logIn("client1", "123456");
		assertTrue(main.sideMenu.disconnectIcon.isShown());
		main.sideMenu.disconnectIcon.performClick();
		AppRobot.await(() -> !UserAccountStore.getInstance().isConnected());
		AppRobot.await(() -> home(main) != null && home(main).isResumed());
		assertEquals(View.VISIBLE, home(main).connectionStatusView.getVisibility());
		assertFalse(main.sideMenu.disconnectIcon.isShown());
		assertEquals("client1", UserAccountStore.getInstance().getFirstAccount().getLogin());
	}

	/** Log-out rule: a pause of a few minutes keeps the session; one over five minutes ends it when the screen returns. */
	@Test
	public void aLongPauseEndsTheSession() throws Exception {
		MainActivity main = AppRobot.logIn("client1", "123456");
		android.app.Instrumentation instrumentation = androidx.test.platform.app.InstrumentationRegistry.getInstrumentation();
		instrumentation.callActivityOnPause(main);
		main.lastPauseTime -= 4 * 60 * 1000;
		instrumentation.callActivityOnResume(main);
		assertTrue(UserAccountStore.getInstance().isConnected());

		instrumentation.callActivityOnPause(main);
		main.lastPauseTime -= 6 * 60 * 1000;
		instrumentation.callActivityOnResume(main);
		assertFalse(UserAccountStore.getInstance().isConnected());
		assertTrue(home(main) instanceof HomeFragment);
		assertFalse(main.sideMenu.disconnectIcon.isShown());
	}

	/**
	 * Profile switch: the home's new-profile avatar opens an empty log-in form; after a second customer logs in, the first one
	 * shows as the invited profile, whose avatar opens the form with that login filled in.
	 */
	@Test
	public void switchBetweenStoredProfiles() throws Exception {
		MainActivity main = AppRobot.logIn("client1", "123456");
		main.sideMenu.disconnectIcon.performClick();
		AppRobot.await(() -> home(main) != null && home(main).isResumed());
		home(main).newUserImageView.performClick();
		AppRobot.await(() -> main.loginFragment != null && main.loginFragment.isResumed());
		assertEquals("", main.loginFragment.loginField.getText().toString());
		AppRobot.typeLogin(main.loginFragment, "client2", "123456");
		AppRobot.await(() -> UserAccountStore.getInstance().isConnected());
		assertEquals("client2", UserAccountStore.getInstance().getFirstAccount().getLogin());

		main.sideMenu.disconnectIcon.performClick();
		AppRobot.await(() -> home(main) != null && home(main).isResumed() && home(main).invitedContainer.isShown());
		assertEquals("Marie Tehei", home(main).invitedNameView.getText().toString());
		home(main).invitedImageView.performClick();
		AppRobot.await(() -> main.loginFragment != null && main.loginFragment.isResumed());
		assertEquals("client1", main.loginFragment.loginField.getText().toString());
	}

	/** Profile deletion: on a new start the stored profile shows on the home; a long press offers to delete it, and then the public menu returns. */
	@Test
	public void deleteTheStoredProfile() throws Exception {
		AppRobot.logIn("client1", "123456");
		AppRobot.resetApp();
		HomeActivity start = Robolectric.buildActivity(HomeActivity.class).setup().get();
		AppRobot.await(() -> Shadows.shadowOf(start).peekNextStartedActivity() != null);
		Intent next = Shadows.shadowOf(start).getNextStartedActivity();
		assertEquals(0, next.getIntExtra("mainMenu", -1));
		MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
		HomeFragment home = home(main);
		assertEquals(View.VISIBLE, home.connectionStatusView.getVisibility());

		home.userImageView.performLongClick();
		assertTrue(home.deleteUserButton.isShown());
		home.deleteUserButton.performClick();
		Dialog confirm = ShadowDialog.getLatestDialog();
		confirm.findViewById(R.id.btn_yes).performClick();
		assertTrue(UserAccountStore.getInstance().isAccountListEmpty(main));
		Intent back = Shadows.shadowOf(main).getNextStartedActivity();
		assertEquals(HomeActivity.class.getName(), back.getComponent().getClassName());
		assertEquals(1, back.getIntExtra("homeFlag", -1));
		assertTrue(main.isFinishing());
	}
}
