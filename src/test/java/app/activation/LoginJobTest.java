/*
 * Runs the log-in form against a local bank server under Robolectric. Each test starts a new
 * BankServer and resets the app, and the teardown resets the app again and closes the server.
 * Tests drive the form through AppRobot helpers (open, type, tap, keypad). Because the log-in
 * request answers asynchronously, they wait with AppRobot.await before checking anything. The
 * checks cover the next started activity, the account store's connected state, field errors,
 * toasts, dialogs, and the server's Customer rows read back through select.
 */
package app.activation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import com.dranora.smartbank.AppRobot;
import com.dranora.smartbank.HomeActivity;
import com.dranora.smartbank.MainActivity;
import com.dranora.smartbank.NoSlidingMenuActivity;
import com.dranora.smartbank.R;
import com.dranora.smartbank.model.UserAccount;

import app.account.store.UserAccountStore;
import app.password.PasswordFragment;
import server.BankServer;

@RunWith(RobolectricTestRunner.class)
public class LoginJobTest {

	/**
	 * A new server is built and started for each test and closed in tearDown.
	 */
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

	/**
	 * getError gives a CharSequence or null. Turning it into a String lets assertEquals compare it
	 * with getString values, and null stays null so assertNull can tell that no error is shown.
	 */
	private static String error(TextView field) {
		return field.getError() == null ? null : field.getError().toString();
	}

	/** Log-in: the home menu's login icon, the login and the password on the keypad open the session and the main screen. */
	@Test
	public void logInFromTheHomeMenu() throws Exception {
		// setup() takes the activity through create, start and resume, so its menu exists before
		// openLogin uses it.
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		LoginFragment form = AppRobot.openLogin(home);
		AppRobot.typeLogin(form, "client1", "123456");
		// Log-in answers asynchronously, so the test polls the store until the session opens
		// before reading any result.
		AppRobot.await(() -> UserAccountStore.getInstance().isConnected());

		// getNextStartedActivity consumes the intent. The -1 default below makes a missing
		// mainMenu extra fail the check instead of passing as 0.
		Intent next = Shadows.shadowOf(home).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(0, next.getIntExtra("mainMenu", -1));
		UserAccount profile = UserAccountStore.getInstance().getFirstAccount();
		assertEquals("client1", profile.getLogin());
		assertEquals("10000001", profile.getClientNumber());
		// A successful log-in leaves the password field empty.
		assertEquals("", form.passwordField.getText().toString());
	}

	/** Log-in rules: an empty login and a short password are refused on the form, both at once; offline, a dialog says so. */
	@Test
	public void emptyLoginAndShortPasswordAreRefusedOnTheForm() throws Exception {
		LoginFragment form = AppRobot.openLogin(0);
		AppRobot.tap(form.passwordField);
		// The digits go in through the secure keypad view rather than setText, so the keypad's own
		// input path fills the field.
		AppRobot.typeOnKeypad(form.keyboardHelper.keyboardView, "12345");
		assertEquals("12345", form.passwordField.getText().toString());
		// Both errors appear after one click, so the form checks every field before it stops.
		form.validateButton.performClick();
		assertEquals(form.getString(R.string.not_empty_user_name), error(form.loginField));
		assertEquals(form.getString(R.string.pwd_length_error), error(form.passwordField));

		form.loginField.setText("client1");
		// "Effacer" drops the last digit, turning 12345 into 1234. "Valider" submits the form just
		// as the button does. The login error is now gone, but four digits are still too short.
		AppRobot.pressKey(form.keyboardHelper.keyboardView, "Effacer");
		AppRobot.pressKey(form.keyboardHelper.keyboardView, "Valider");
		assertEquals("1234", form.passwordField.getText().toString());
		assertNull(error(form.loginField));
		assertEquals(form.getString(R.string.pwd_length_error), error(form.passwordField));

		// An empty password gets its own message, distinct from the short-password one. A
		// pendingRequestId of -1 shows that no request was sent.
		form.passwordField.setText("");
		form.validateButton.performClick();
		assertEquals(form.getString(R.string.login_View_No_Password_Text), error(form.passwordField));
		assertEquals(-1, form.pendingRequestId);

		android.net.ConnectivityManager connectivity = (android.net.ConnectivityManager) form.getActivity()
				.getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
		// A null active network makes the form see no connection. It shows the dialog without
		// sending, so the wrong password below is never counted by the server.
		Shadows.shadowOf(connectivity).setActiveNetworkInfo(null);
		AppRobot.typeLogin(form, "client1", "999999");
		AppRobot.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		assertEquals(form.getString(R.string.network_connection_error_login),
				String.valueOf(Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()));
		assertEquals(-1, form.pendingRequestId);
		// select returns rows as maps. Casting to Number reads the count whatever numeric type the
		// row holds.
		assertEquals(0, ((Number) server.select("SELECT failures FROM Customer WHERE login = 'client1'").get(0).get("failures")).intValue());
	}

	/** Log-in rules: an unknown login is marked on the field; three wrong passwords lock the login for minutes, even with the right one. */
	@Test
	public void wrongPasswordsLockTheLogin() throws Exception {
		LoginFragment form = AppRobot.openLogin(0);
		AppRobot.typeLogin(form, "nobody", "123456");
		AppRobot.await(() -> error(form.loginField) != null);
		assertEquals(form.getString(R.string.wrong_user_name), error(form.loginField));

		// Each round captures the id before typing and waits until it changes and the progress
		// layout hides. This way every attempt is answered before the next one starts, and the
		// server counts three separate failures.
		for (int i = 0; i < 3; i++) {
			int sent = form.pendingRequestId;
			AppRobot.typeLogin(form, "client1", "999999");
			AppRobot.await(() -> form.pendingRequestId != sent && form.progressLayout.getVisibility() != android.view.View.VISIBLE);
		}
		String toast = ShadowToast.getTextOfLatestToast().toString();
		assertTrue(toast, toast.startsWith(String.format(form.getString(R.string.subscription_banned), "3")));
		assertTrue(toast, toast.endsWith(" 15 min"));

		// Clearing the toasts makes the await below wait for a new toast; otherwise the ban toast
		// from the third attempt would satisfy it at once.
		ShadowToast.reset();
		AppRobot.typeLogin(form, "client1", "123456");
		AppRobot.await(() -> ShadowToast.getTextOfLatestToast() != null);
		assertTrue(ShadowToast.getTextOfLatestToast().toString().startsWith(String.format(form.getString(R.string.subscription_banned), "3")));
		// The correct password is refused while the lock holds, so no session opens.
		assertFalse(UserAccountStore.getInstance().isConnected());
	}

	/** Taps a field of the password step and types the digits on its secure keypad. */
	private static void typeOnKeypad(PasswordFragment step, android.widget.EditText field, String digits) {
		// Tapping first gives the field focus, so the keypad's digits land in it and not in the
		// previous field.
		AppRobot.tap(field);
		AppRobot.typeOnKeypad(step.keyboard.keyboardView, digits);
	}

	/** Password step: code 4000 (an account to activate) opens the password step, whose new password, typed on the secure keypad, activates the account. */
	@Test
	public void code4000OpensThePasswordStep() throws Exception {
		LoginFragment form = AppRobot.openLogin(0);
		AppRobot.typeLogin(form, "client3", "654321");
		// peekNextStartedActivity leaves the intent in place, so the next line can still take it
		// with getNextStartedActivity.
		AppRobot.await(() -> Shadows.shadowOf(form.getActivity()).peekNextStartedActivity() != null);
		Intent next = Shadows.shadowOf(form.getActivity()).getNextStartedActivity();
		assertEquals(NoSlidingMenuActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(2, next.getIntExtra("type", -1));
		assertFalse(UserAccountStore.getInstance().isConnected());

		// The step screen is built from the same intent the log-in started, so it hosts the
		// PasswordFragment in fragment_container.
		NoSlidingMenuActivity step = Robolectric.buildActivity(NoSlidingMenuActivity.class, next).setup().get();
		PasswordFragment password = (PasswordFragment) step.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
		assertNotNull(password);
		typeOnKeypad(password, password.oldPasswordField, "654321");
		typeOnKeypad(password, password.newPasswordField, "246810");
		typeOnKeypad(password, password.confirmPasswordField, "246810");
		assertEquals(0, password.confirmPasswordField.getInputType()); // no system keyboard
		password.validateButton.performClick();
		// The step activity finishes once the activation request is answered. The server checks
		// run only after that.
		AppRobot.await(step::isFinishing);
		assertEquals("ACTIVE", server.select("SELECT status FROM Customer WHERE login = 'client3'").get(0).get("status"));
		assertEquals("246810", server.select("SELECT password FROM Customer WHERE login = 'client3'").get(0).get("password"));
	}
}
