/*
 * Tests the online-banking subscription form against a local bank server under Robolectric. The
 * form is reached the way a user gets there: the log-in form's register button, then the
 * activation screen's subscription button, which starts a NoSlidingMenuActivity of type 0 hosting
 * the RegisterFragment. Tests fill the text fields and pick the birth date in the
 * DatePickerDialog, then submit. Afterwards they wait for a LoginMessageFragment to take the
 * container's place, or read the field errors. Server rows in SubscriptionRequest show whether a
 * request was recorded, and two tests download the terms-of-use PDF.
 */
package app.activation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import com.dranora.smartbank.AppRobot;
import com.dranora.smartbank.MainActivity;
import com.dranora.smartbank.NoSlidingMenuActivity;
import com.dranora.smartbank.R;

import server.BankServer;

@RunWith(RobolectricTestRunner.class)
public class RegisterJobTest {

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
	 * The lookup runs fresh on every call because a submission replaces the form with a
	 * LoginMessageFragment in the same container.
	 */
	private static Fragment fragment(NoSlidingMenuActivity screen) {
		return screen.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
	}

	/** The log-in's activation button, then the activation's subscription button: the subscription form. */
	private static NoSlidingMenuActivity openRegister() throws Exception {
		return registerScreen().get();
	}

	/**
	 * Returning the controller rather than the activity lets a test drive the screen's lifecycle,
	 * as the download test does when it leaves the form.
	 */
	private static ActivityController<NoSlidingMenuActivity> registerScreen() throws Exception {
		LoginFragment form = AppRobot.openLogin(0);
		form.registerButton.performClick();
		// getNextStartedActivity consumes each intent, so each screen's started intent is read
		// exactly once.
		Intent next = Shadows.shadowOf(form.getActivity()).getNextStartedActivity();
		NoSlidingMenuActivity activation = Robolectric.buildActivity(NoSlidingMenuActivity.class, next).setup().get();
		((ActivationFragment) fragment(activation)).subscriptionButton.performClick();
		next = Shadows.shadowOf(activation).getNextStartedActivity();
		// The -1 default makes a missing type extra fail the check.
		assertEquals(0, next.getIntExtra("type", -1));
		return Robolectric.buildActivity(NoSlidingMenuActivity.class, next).setup();
	}

	private static void fill(RegisterFragment register, String first, String last, String email, String account) {
		// The short form always picks birth year 1990.
		fill(register, first, last, email, account, 1990);
	}

	/**
	 * The birth date is set only through the picker, as a user would. The same day and month are
	 * used every time, with the given year.
	 */
	private static void fill(RegisterFragment register, String first, String last, String email, String account, int birthYear) {
		register.firstNameField.setText(first);
		register.lastNameField.setText(last);
		register.emailField.setText(email);
		register.accountIdField.setText(account);
		register.datePickerButton.performClick();
		DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
		// DatePicker months count from 0, so month 4 is May and the chosen day is the 12th of May.
		picker.updateDate(birthYear, 4, 12);
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Running the main looper lets the positive button's posted callback write the date into
		// birthDateField before fill returns.
		ShadowLooper.idleMainLooper();
	}

	private static String message(NoSlidingMenuActivity screen) {
		return ((TextView) fragment(screen).getView().findViewById(R.id.login_message)).getText().toString();
	}

	/** Subscription: the subscription form sends the customer's names, birth date, e-mail and account; the bank records the request. */
	@Test
	public void subscribeToOnlineBanking() throws Exception {
		NoSlidingMenuActivity screen = openRegister();
		RegisterFragment register = (RegisterFragment) fragment(screen);
		fill(register, "Marie", "Tehei", "marie.tehei@mail.pf", "00012345601");
		register.validateButton.performClick();
		// The await checks both the fragment type and its view, because the new fragment exists
		// before its view is created.
		AppRobot.await(() -> fragment(screen) instanceof LoginMessageFragment && fragment(screen).getView() != null);
		assertTrue(message(screen).startsWith("Votre demande est enregistree."));
		// On success the message screen hides the branches button.
		assertFalse(fragment(screen).getView().findViewById(R.id.agences_button).isShown());
		assertEquals("marie.tehei@mail.pf", server.select("SELECT email FROM SubscriptionRequest").get(0).get("email"));
		fragment(screen).getView().findViewById(R.id.close_button).performClick();
		// The close button starts an intent with homeFlag 1, and -1 stands for a missing extra.
		assertEquals(1, Shadows.shadowOf(screen).getNextStartedActivity().getIntExtra("homeFlag", -1));
	}

	/**
	 * Subscription rules: empty fields, an e-mail the form's pattern refuses (a top-level domain over 4 letters) and a birth
	 * date after today stop the form; names that match no account send to the branches.
	 */
	@Test
	public void subscriptionRules() throws Exception {
		NoSlidingMenuActivity screen = openRegister();
		RegisterFragment register = (RegisterFragment) fragment(screen);
		// Every empty field is flagged after a single click.
		register.validateButton.performClick();
		assertEquals(register.getString(R.string.register_empty_input), register.firstNameField.getError().toString());
		assertEquals(register.getString(R.string.register_empty_input), register.birthDateField.getError().toString());
		assertEquals(register.getString(R.string.register_empty_input), register.emailField.getError().toString());
		assertEquals(register.getString(R.string.register_empty_input), register.accountIdField.getError().toString());

		// The top-level domain "example" has seven letters, which is over the pattern's four. The
		// progress view staying GONE shows that no request left.
		fill(register, "Marie", "Tehei", "marie.tehei@mail.example", "00012345601");
		register.validateButton.performClick();
		assertEquals(register.getString(R.string.not_valid_email), register.emailField.getError().toString());
		assertEquals(android.view.View.GONE, register.progressView.getVisibility());

		// A birth year one past the current one puts the date after today.
		fill(register, "Marie", "Tehei", "marie.tehei@mail.pf", "00012345601", java.util.Calendar.getInstance().get(java.util.Calendar.YEAR) + 1);
		register.validateButton.performClick();
		assertEquals(register.getString(R.string.register_date_sup), register.birthDateField.getError().toString());
		assertEquals(android.view.View.GONE, register.progressView.getVisibility());

		// These names match no account. The server records no request, and the message screen
		// offers the branches instead.
		fill(register, "Jean", "Tehei", "jean@mail.pf", "00012345601");
		register.validateButton.performClick();
		AppRobot.await(() -> fragment(screen) instanceof LoginMessageFragment && fragment(screen).getView() != null);
		assertTrue(message(screen).startsWith("Ces informations ne correspondent a aucun compte."));
		fragment(screen).getView().findViewById(R.id.agences_button).performClick();
		Intent next = Shadows.shadowOf(screen).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
		// The branches button opens the main screen on section 9.
		assertEquals(9, next.getIntExtra("mainMenu", -1));
		assertTrue(server.select("SELECT id FROM SubscriptionRequest").isEmpty());
	}

	/** Subscription rules: a birth date that the system's autofill wrote into the form, not picked, is asked for again. */
	@Test
	public void autofilledBirthDateIsAskedFor() throws Exception {
		RegisterFragment register = (RegisterFragment) fragment(openRegister());
		// Autofill writes text into the field without going through the picker. The form still
		// counts the date as empty and sends nothing.
		register.birthDateField.autofill(android.view.autofill.AutofillValue.forText("12/05/1990"));
		assertEquals("12/05/1990", register.birthDateField.getText().toString());
		register.validateButton.performClick();
		assertEquals(register.getString(R.string.register_empty_input), register.birthDateField.getError().toString());
		assertEquals(android.view.View.GONE, register.progressView.getVisibility());
	}

	/** Terms of use: the subscription form's terms link downloads the PDF and offers a viewer an address it is allowed to read. */
	@Test
	public void openTheTermsOfUse() throws Exception {
		// As on a device, the public Downloads directory lies on the external storage.
		org.robolectric.shadows.ShadowEnvironment.setExternalStoragePublicDirectory(android.os.Environment.getExternalStorageDirectory().toPath());
		NoSlidingMenuActivity screen = openRegister();
		((RegisterFragment) fragment(screen)).cguLink.performClick();
		// The download and the offer run asynchronously, so the test polls until something is
		// started.
		AppRobot.await(() -> Shadows.shadowOf(screen).peekNextStartedActivity() != null);
		// The started intent carries the viewer intent in its EXTRA_INTENT extra, and the checks
		// read that inner intent.
		Intent view = Shadows.shadowOf(screen).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("application/pdf", view.getType());
		// The viewer gets a content URI with a read grant rather than a file path.
		assertEquals("content", view.getData().getScheme());
		assertTrue((view.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
		String name = screen.getString(R.string.cgu) + ".pdf";
		// The URI path is "/downloads/" followed by the cgu string and ".pdf", matching the file
		// written to the public Downloads directory.
		assertEquals("/downloads/" + name, view.getData().getPath());
		java.io.File file = new java.io.File(android.os.Environment.getExternalStoragePublicDirectory(android.os.Environment.DIRECTORY_DOWNLOADS), name);
		// ISO-8859-1 maps each byte to one character, so the file's first four bytes can be
		// compared with the PDF marker.
		assertTrue(new String(java.nio.file.Files.readAllBytes(file.toPath()), "ISO-8859-1").startsWith("%PDF"));
	}

	/** Terms of use: the subscription form left while the terms PDF downloads lets the download end quietly, offering nothing. */
	@Test
	public void termsDownloadOutlastsTheForm() throws Exception {
		// The controller is kept so that leaveDuringDownload can move the screen through its
		// lifecycle while the download runs.
		ActivityController<NoSlidingMenuActivity> screen = registerScreen();
		AppRobot.leaveDuringDownload(screen, ((RegisterFragment) fragment(screen.get())).cguLink);
		// Null means nothing was started after the form was left.
		assertNull(Shadows.shadowOf(screen.get()).getNextStartedActivity());
	}
}
