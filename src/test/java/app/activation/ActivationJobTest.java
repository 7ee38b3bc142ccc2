package app.activation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import com.dranora.smartbank.AppRobot;
import com.dranora.smartbank.NoSlidingMenuActivity;
import com.dranora.smartbank.R;

import java.util.List;
import java.util.Map;

import server.BankServer;

@RunWith(RobolectricTestRunner.class)
public class ActivationJobTest {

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

	/** Taps a button of the log-in form and opens the screen it starts. */
	private static NoSlidingMenuActivity openFromLogin(int button, int type) throws Exception {
		LoginFragment form = AppRobot.openLogin(0);
		form.getView().findViewById(button).performClick();
		Intent next = Shadows.shadowOf(form.getActivity()).getNextStartedActivity();
		assertEquals(type, next.getIntExtra("type", -1));
		return Robolectric.buildActivity(NoSlidingMenuActivity.class, next).setup().get();
	}

	private static Fragment fragment(NoSlidingMenuActivity screen) {
		return screen.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
	}

	/** On the reset screen, asks for a new password for client1 and waits for the SMS step. */
	private static ResetPasswordFragment askResetSms(NoSlidingMenuActivity screen) throws Exception {
		ResetPasswordFragment reset = (ResetPasswordFragment) fragment(screen);
		reset.idInput.setText("10000001");
		reset.activationButton.performClick();
		AppRobot.await(reset.smsLayout::isShown);
		return reset;
	}

	private List<Map<String, Object>> sms() {
		return server.select("SELECT * FROM Sms WHERE clientNumber = '10000001'");
	}

	/** Activation: the log-in's activation button asks for the id, sends a code by SMS to the masked number and confirms it. */
	@Test
	public void activateTheOnlineAccess() throws Exception {
		NoSlidingMenuActivity screen = openFromLogin(R.id.register_button, 3);
		ActivationFragment activation = (ActivationFragment) fragment(screen);
		activation.idInput.setText("client1");
		activation.activationButton.performClick();
		AppRobot.await(activation.smsLayout::isShown);
		assertTrue(activation.smsTitle.getText().toString().endsWith(" 87 ** ** 34"));
		assertFalse(activation.activationLayout.isShown());

		activation.validateSmsButton.performClick();
		AppRobot.await(() -> activation.dialog != null && activation.dialog.isShowing());
		assertEquals(activation.getString(R.string.activation_dialog_message),
				((TextView) activation.dialog.findViewById(R.id.txt_dia)).getText().toString());
		assertEquals(1, sms().size());
		activation.dialog.findViewById(R.id.btn_ok).performClick();
		assertTrue(screen.isFinishing());
	}

	/** Activation rules: an empty id is refused on the form, an unknown one gets the bank's text, one without phone the validation step. */
	@Test
	public void activationIdRules() throws Exception {
		NoSlidingMenuActivity screen = openFromLogin(R.id.register_button, 3);
		ActivationFragment activation = (ActivationFragment) fragment(screen);
		activation.activationButton.performClick();
		assertEquals(activation.getString(R.string.no_id), activation.idInput.getError().toString());
		assertEquals(View.GONE, activation.progressLayout.getVisibility());

		activation.idInput.setText("nobody");
		activation.activationButton.performClick();
		AppRobot.await(() -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals("Identifiant inconnu", ShadowToast.getTextOfLatestToast());

		activation.idInput.setText("client2");
		activation.activationButton.performClick();
		AppRobot.await(activation.validationLayout::isShown);
		assertFalse(activation.smsLayout.isShown());
		activation.validateButton.performClick();
		assertTrue(screen.isFinishing());
	}

	/** The toolbar's back arrow goes back as the screen's handler says: from the reset's SMS step to its first step, then out. */
	@Test
	public void backArrowStepsBack() throws Exception {
		NoSlidingMenuActivity screen = openFromLogin(R.id.mdp_perdu, 4);
		ResetPasswordFragment reset = askResetSms(screen);
		screen.findViewById(R.id.back_image).performClick();
		assertTrue(reset.activationLayout.isShown());
		assertFalse(reset.smsLayout.isShown());
		screen.findViewById(R.id.back_image).performClick();
		assertTrue(screen.isFinishing());
	}

	/** Lost password: the log-in's lost-password button sends a new password by SMS, which then opens the session. */
	@Test
	public void resetALostPassword() throws Exception {
		NoSlidingMenuActivity screen = openFromLogin(R.id.mdp_perdu, 4);
		ResetPasswordFragment reset = askResetSms(screen);
		reset.validateSmsButton.performClick();
		AppRobot.await(() -> reset.dialog != null && reset.dialog.isShowing());
		assertEquals(reset.getString(R.string.reset_dialog_message),
				((TextView) reset.dialog.findViewById(R.id.txt_dia)).getText().toString());
		String text = (String) sms().get(0).get("text");
		String password = text.substring(text.length() - 6);
		assertEquals(password, server.select("SELECT password FROM Customer WHERE login = 'client1'").get(0).get("password"));

		AppRobot.logIn("client1", password);
	}
}
