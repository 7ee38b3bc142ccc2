/*
 * Drives the parameters screen end to end under Robolectric against a local BankServer. Each test
 * logs in as client1, waits for the home fragment's account data and taps the parameters button,
 * then builds the activity that the button's intent starts. Changes made through the form are
 * checked in the server's Customer table through customer. setUp starts the server, installs push
 * services and resets the app. tearDown resets the app before closing the server. The tests cover
 * gauge bounds and their form checks, the terms-of-use PDF, the profile photo, and the password
 * change with its keypad.
 */
package parameters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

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
import org.robolectric.shadows.ShadowToast;

import com.dranora.smartbank.AppRobot;
import com.dranora.smartbank.MainActivity;
import com.dranora.smartbank.NoSlidingMenuActivity;
import com.dranora.smartbank.R;

import app.home.HomeFragment;
import server.BankServer;

@RunWith(RobolectricTestRunner.class)
public class ParametersJobTest {

	private BankServer server;

	@Before
	public void setUp() throws Exception {
		// start returns the server itself, so the started instance is the one queried and closed
		// later.
		server = new BankServer(17443).start();
		AppRobot.installPushServices();
		AppRobot.resetApp();
	}

	@After
	public void tearDown() {
		// The app is reset before the server closes, so state from one test does not carry into
		// the next.
		AppRobot.resetApp();
		server.close();
	}

	/**
	 * Only the first row is read. The column name goes into the SQL text as given, so it must be a
	 * plain column name.
	 */
	private Object customer(String column) {
		return server.select("SELECT " + column + " FROM Customer WHERE login = 'client1'").get(0).get(column);
	}

	private static String error(EditText field) {
		// Converts the CharSequence error to a String, or keeps null, so tests can compare it with
		// assertEquals.
		return field.getError() == null ? null : field.getError().toString();
	}

	/** Logs in, waits for the home's data, taps its parameters button and opens the screen it starts. */
	private static NoSlidingMenuActivity openParameters() throws Exception {
		return parametersScreen().get();
	}

	/**
	 * Returns the controller rather than the activity, so a test can drive the activity's
	 * lifecycle, as the download test does.
	 */
	private static ActivityController<NoSlidingMenuActivity> parametersScreen() throws Exception {
		MainActivity main = AppRobot.logIn("client1", "123456");
		AppRobot.await(() -> main.getSupportFragmentManager().findFragmentById(R.id.frame_container) instanceof HomeFragment);
		HomeFragment home = (HomeFragment) main.getSupportFragmentManager().findFragmentById(R.id.frame_container);
		// Waiting for the 500000 maximum gauge ensures the account data has loaded before the
		// button is tapped.
		AppRobot.await(() -> home.currentAccount != null && home.currentAccount.getMaxGauge() == 500000);
		home.paramsButton.performClick();
		Intent next = Shadows.shadowOf(main).getNextStartedActivity();
		// The started intent must carry type 1. The screen is built from that same intent, so it
		// receives the same extras.
		assertEquals(1, next.getIntExtra("type", -1));
		ActivityController<NoSlidingMenuActivity> screen = Robolectric.buildActivity(NoSlidingMenuActivity.class, next).setup();
		// The wait covers both the fragment being attached and its accountParams being filled.
		AppRobot.await(() -> fragment(screen.get()) instanceof ParametersFragment && ((ParametersFragment) fragment(screen.get())).accountParams != null);
		return screen;
	}

	private static Fragment fragment(NoSlidingMenuActivity screen) {
		return screen.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
	}

	/**
	 * The field is tapped first so the keypad's input goes to it.
	 */
	private static void typeOnKeypad(ChangePasswordFragment form, EditText field, String digits) {
		AppRobot.tap(field);
		AppRobot.typeOnKeypad(form.keyboard.keyboardView, digits);
	}

	/** Parameters: the parameters show the gauge bounds and accounts the bank gave; new bounds and gauge account are saved. */
	@Test
	public void saveTheGaugeParameters() throws Exception {
		NoSlidingMenuActivity screen = openParameters();
		ParametersFragment params = (ParametersFragment) fragment(screen);
		assertEquals("10000", params.gaugeMinEdit.getText().toString());
		assertEquals("500000", params.gaugeMaxEdit.getText().toString());
		// The spinner must list as many accounts as the server holds for client number 10000001.
		assertEquals(server.select("SELECT id FROM Account WHERE clientNumber = '10000001'").size(), params.accountSpinner.getAdapter().getCount());
		assertTrue(params.gaugeSwitch.isChecked());

		assertEquals(0, params.accountSpinner.getSelectedItemPosition());
		params.gaugeMinEdit.setText("20000");
		params.gaugeMaxEdit.setText("600000");
		params.accountSpinner.setSelection(1);
		// The spinner's listener sets accountNumber and may run later than setSelection, so the
		// test waits for it before validating.
		AppRobot.await(() -> params.accountParams.get(1).getAccountNum().equals(params.accountNumber));
		params.validateButton.performClick();
		// A finishing screen marks a successful save, and only then are the server's values read.
		AppRobot.await(screen::isFinishing);
		assertEquals("Vos parametres ont ete enregistres", ShadowToast.getTextOfLatestToast());
		// Number.longValue lets the comparison work whatever numeric type the query returns.
		assertEquals(20000L, ((Number) customer("minGauge")).longValue());
		assertEquals(600000L, ((Number) customer("maxGauge")).longValue());
		assertEquals(params.accountParams.get(1).getAccountNum(), customer("gaugeAccount"));
	}

	/** Parameters rules: an empty bound and a minimum not below the maximum are refused on the form; nothing is saved. */
	@Test
	public void gaugeBoundsAreCheckedOnTheForm() throws Exception {
		NoSlidingMenuActivity screen = openParameters();
		ParametersFragment params = (ParametersFragment) fragment(screen);
		params.gaugeMaxEdit.setText("");
		params.validateButton.performClick();
		assertEquals(params.getString(R.string.params_borne_error_empty), error(params.gaugeMaxEdit));

		// 500000 against 500000 fails because the minimum is not lower than the maximum. The error
		// shows on the minimum field, not the maximum.
		params.gaugeMinEdit.setText("500000");
		params.gaugeMaxEdit.setText("500000");
		params.validateButton.performClick();
		assertEquals(params.getString(R.string.params_borne_error), error(params.gaugeMinEdit));
		assertFalse(screen.isFinishing());
		// The minimum is still 10000, the value shown when the screen opened, so nothing was
		// saved.
		assertEquals(10000L, ((Number) customer("minGauge")).longValue());
	}

	/** Parameters rules: a refused minimum sends nothing, so no progress stays shown over the form. */
	@Test
	public void refusedBoundsLeaveNoProgressShown() throws Exception {
		ParametersFragment params = (ParametersFragment) fragment(openParameters());
		// Only the minimum changes, to 500000, equal to the loaded maximum of 500000. The check
		// therefore fails before any request is sent.
		params.gaugeMinEdit.setText("500000");
		params.validateButton.performClick();
		assertEquals(params.getString(R.string.params_borne_error), error(params.gaugeMinEdit));
		assertFalse(AppRobot.shown(params.requestProgress));
	}

	/** Terms of use: the parameters' terms-of-use link fetches the PDF's address from the bank, downloads it and offers a viewer. */
	@Test
	public void openTheTermsOfUse() throws Exception {
		NoSlidingMenuActivity screen = openParameters();
		ParametersFragment params = (ParametersFragment) fragment(screen);
		params.cguView.performClick();
		// Fetching the address and downloading take time, so the test polls. peek leaves the
		// intent queued for the next line to take.
		AppRobot.await(() -> Shadows.shadowOf(screen).peekNextStartedActivity() != null);
		Intent chooser = Shadows.shadowOf(screen).getNextStartedActivity();
		// The started intent is a chooser, and the VIEW intent is carried inside it under
		// EXTRA_INTENT.
		Intent view = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals("application/pdf", view.getType());
		// The file sits in the cache directory, named with the cgu string plus .pdf. It must start
		// with %PDF, and ISO-8859-1 maps each byte to one character.
		java.io.File file = new java.io.File(screen.getCacheDir(), params.getString(R.string.cgu) + ".pdf");
		assertTrue(new String(java.nio.file.Files.readAllBytes(file.toPath()), "ISO-8859-1").startsWith("%PDF"));
	}

	/** Terms of use: the parameters left while the terms PDF downloads let the download end quietly, offering nothing. */
	@Test
	public void termsDownloadOutlastsTheParameters() throws Exception {
		ActivityController<NoSlidingMenuActivity> screen = parametersScreen();
		AppRobot.leaveDuringDownload(screen, ((ParametersFragment) fragment(screen.get())).cguView);
		assertNull(Shadows.shadowOf(screen.get()).getNextStartedActivity());
	}

	/** Profile photo: the photo button's camera choice takes a picture, which the parameters then send to the bank as the profile photo. */
	@Test
	public void takeAProfilePhoto() throws Exception {
		NoSlidingMenuActivity screen = openParameters();
		ParametersFragment params = (ParametersFragment) fragment(screen);
		// Both permissions are granted up front, so no permission request comes between the button
		// and the camera choice.
		Shadows.shadowOf(screen.getApplication()).grantPermissions(android.Manifest.permission.CAMERA,
				android.Manifest.permission.READ_EXTERNAL_STORAGE);
		params.imageButton.performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.dialogButtonCamera).performClick();
		// The camera is started for a result, which the test delivers below.
		Intent camera = Shadows.shadowOf(screen).getNextStartedActivityForResult().intent;
		assertEquals(android.provider.MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());

		// The output is a content URI with write permission granted, and its path ends in
		// temp.jpg.
		android.net.Uri output = camera.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT);
		assertEquals("content", output.getScheme());
		assertTrue((camera.getFlags() & Intent.FLAG_GRANT_WRITE_URI_PERMISSION) != 0);
		assertEquals("/external/temp.jpg", output.getPath());
		// A 400 by 300 JPEG at quality 90 is written to temp.jpg in external storage, the file
		// name the output URI points at.
		try (java.io.FileOutputStream out = new java.io.FileOutputStream(new java.io.File(android.os.Environment.getExternalStorageDirectory(), "temp.jpg"))) {
			android.graphics.Bitmap.createBitmap(400, 300, android.graphics.Bitmap.Config.ARGB_8888)
					.compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
		}
		// The result is RESULT_OK with no data intent. Once it is handled, the photo button shows
		// the modify label.
		Shadows.shadowOf(screen).receiveResult(camera, android.app.Activity.RESULT_OK, null);
		assertEquals(params.getString(R.string.params_photo_button_modif), params.imageButton.getText().toString());

		params.validateButton.performClick();
		AppRobot.await(screen::isFinishing);
		// After validation the server holds a photo, and its image path ends with the client
		// number 10000001.
		assertTrue(customer("photo") != null);
		assertTrue(String.valueOf(customer("image")).contains("/photo/10000001.jpg"));
	}

	/** Password change: the parameters' password button opens the change of password; the keypad's new password replaces the old one. */
	@Test
	public void changeThePassword() throws Exception {
		NoSlidingMenuActivity screen = openParameters();
		((ParametersFragment) fragment(screen)).pwdButton.performClick();
		// The password fragment must be both attached and resumed before its fields are used.
		AppRobot.await(() -> fragment(screen) instanceof ChangePasswordFragment && fragment(screen).isResumed());
		ChangePasswordFragment form = (ChangePasswordFragment) fragment(screen);
		// The keypad enters six digits per field: 123456 as the old password, and 246813 as the
		// new password and its confirmation.
		typeOnKeypad(form, form.oldPasswordField, "123456");
		typeOnKeypad(form, form.newPasswordField, "246813");
		typeOnKeypad(form, form.confirmPasswordField, "246813");
		form.validateButton.performClick();
		AppRobot.await(() -> fragment(screen) instanceof ParametersFragment);
		// Back on the parameters fragment, the server must hold the new password.
		assertEquals("246813", customer("password"));
	}

	/** Password change rules: a short new password and a wrong confirmation are refused on the form; a wrong old password gets the bank's refusal dialog. */
	@Test
	public void passwordChangeRules() throws Exception {
		NoSlidingMenuActivity screen = openParameters();
		((ParametersFragment) fragment(screen)).pwdButton.performClick();
		AppRobot.await(() -> fragment(screen) instanceof ChangePasswordFragment && fragment(screen).isResumed());
		ChangePasswordFragment form = (ChangePasswordFragment) fragment(screen);
		// A five-digit new password, a different confirmation and an empty old field give three
		// field errors at once.
		typeOnKeypad(form, form.newPasswordField, "24681");
		typeOnKeypad(form, form.confirmPasswordField, "24680");
		form.validateButton.performClick();
		assertEquals(form.getString(R.string.pwd_new_length_error), error(form.newPasswordField));
		assertEquals(form.getString(R.string.pwd_confirm_error), error(form.confirmPasswordField));
		assertEquals(form.getString(R.string.old_pwd_new_error), error(form.oldPasswordField));
		// The button stays enabled after the form refuses, so the user can try again.
		assertTrue(form.validateButton.isEnabled());

		// Typing appends to a field, so the new field becomes 24681 plus 3. The confirmation holds
		// 24680. An empty entry focuses it, two Effacer presses leave 246, and 813 then makes it
		// 246813.
		typeOnKeypad(form, form.oldPasswordField, "111111");
		typeOnKeypad(form, form.newPasswordField, "3");
		typeOnKeypad(form, form.confirmPasswordField, "");
		AppRobot.pressKey(form.keyboard.keyboardView, "Effacer");
		AppRobot.pressKey(form.keyboard.keyboardView, "Effacer");
		typeOnKeypad(form, form.confirmPasswordField, "813");
		assertEquals("246813", form.confirmPasswordField.getText().toString());
		form.validateButton.performClick();
		// The refusal arrives as a dialog with an accept button, so the test waits until such a
		// dialog exists.
		AppRobot.await(() -> ShadowDialog.getLatestDialog().findViewById(R.id.acceptButton) != null);
		Dialog refusal = ShadowDialog.getLatestDialog();
		assertTrue(refusal.isShowing());
		refusal.findViewById(R.id.acceptButton).performClick();
		assertFalse(refusal.isShowing());
		// Accepting closes the dialog but stays on the password form, and the server still has
		// 123456.
		assertTrue(fragment(screen) instanceof ChangePasswordFragment);
		assertEquals("123456", customer("password"));
	}
}
