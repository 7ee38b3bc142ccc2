/*
 * Drives the app under Robolectric against a local bank server on port 17443 to check
 * service-message pop-ups and the inbox. Each test starts a fresh server and reset app state, and
 * teardown resets the app again before closing the server, so the next test begins clean.
 * serviceMessagesPopUp builds the home screens itself and launches the main screen from the
 * recorded log-in intent. inboxListsReadsAndMarksAMessage logs in, moves between screens by taps
 * and Back presses, and checks both the shown fragment and the server's database rows.
 */
package app.messages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;

import com.dranora.smartbank.AppRobot;
import com.dranora.smartbank.HomeActivity;
import com.dranora.smartbank.MainActivity;
import com.dranora.smartbank.R;

import app.activation.LoginFragment;
import app.home.HomeFragment;
import app.messages.model.Message;
import app.messages.ui.MessageDetailFragment;
import app.messages.ui.MessageListFragment;
import server.BankServer;

@RunWith(RobolectricTestRunner.class)
public class MessagesJobTest {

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
	 * Returns null when no dialog has been shown or the latest one is no longer showing, so await
	 * keeps polling until the expected text is on screen; a dialog with a null message yields the
	 * string "null" through String.valueOf rather than null.
	 */
	private static String latestMessage() {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		return dialog == null || !dialog.isShowing() ? null : String.valueOf(Shadows.shadowOf(dialog).getMessage());
	}

	/**
	 * The fragment in the main frame container is what these tests treat as the current screen; it
	 * is null before any fragment is attached.
	 */
	private static Fragment shown(MainActivity main) {
		return main.getSupportFragmentManager().findFragmentById(R.id.frame_container);
	}

	/**
	 * Service messages: the public menu pops up the notice for all users, once a session; after the log-in the main screen pops up
	 * the user's own.
	 */
	@Test
	public void serviceMessagesPopUp() throws Exception {
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		AppRobot.await(() -> "Nos agences seront fermees le 25 decembre.".equals(latestMessage()));
		AlertDialog first = ShadowAlertDialog.getLatestAlertDialog();
		// The notice is dismissed before a second home screen is built in the same session, which
		// should not pop it again.
		first.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		HomeActivity again = Robolectric.buildActivity(HomeActivity.class).setup().get();
		AppRobot.await(() -> AppRobot.shown(again.rootMenuContainer));
		// Advances the main looper by 100 ms of simulated time forty times, about four simulated
		// seconds, with short real sleeps, so any request for the notice has time to answer; the
		// identity check below then shows no newer dialog was created.
		for (int i = 0; i < 40; i++) {
			org.robolectric.shadows.ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
			Thread.sleep(20);
		}
		assertTrue(first == ShadowAlertDialog.getLatestAlertDialog());

		// Logs in from the first home screen, not the second one.
		LoginFragment form = AppRobot.openLogin(home);
		AppRobot.typeLogin(form, "client1", "123456");
		// Robolectric only records the started activity, so the test takes the intent and builds
		// MainActivity from it itself.
		AppRobot.await(() -> Shadows.shadowOf(home).peekNextStartedActivity() != null);
		Intent next = Shadows.shadowOf(home).getNextStartedActivity();
		Robolectric.buildActivity(MainActivity.class, next).setup();
		AppRobot.await(() -> "Votre nouvelle carte Visa est disponible en agence.".equals(latestMessage()));
		// The user's own notice, id 2, must be marked delivered on the server once it has popped
		// up.
		assertEquals(1, ((Number) server.select("SELECT delivered FROM Notice WHERE id = 2").get(0).get("delivered")).intValue());
	}

	/**
	 * Inbox: the home's message block opens the inbox; tapping an unread message shows it and marks it read on the
	 * bank; Back returns to the list, then to the home with one unread message less.
	 */
	@Test
	public void inboxListsReadsAndMarksAMessage() throws Exception {
		MainActivity main = AppRobot.logIn("client1", "123456");
		AppRobot.await(() -> shown(main) instanceof HomeFragment && shown(main).isResumed());
		((HomeFragment) shown(main)).messageLayout.performClick();
		// Waits for the list fragment and for all three messages, so index 0 below exists.
		AppRobot.await(() -> shown(main) instanceof MessageListFragment && ((MessageListFragment) shown(main)).messages.size() == 3);
		MessageListFragment list = (MessageListFragment) shown(main);
		// Section 12 is the inbox; section 0, checked at the end, is the home.
		assertEquals(12, main.currentSection);
		Message newest = list.messages.get(0);
		assertEquals("Rendez-vous", newest.title);
		assertEquals(0, newest.read.intValue());

		ListView rows = list.messagesList;
		// The row view comes from the adapter rather than the list's children, so the click does
		// not depend on the list having laid out its rows.
		rows.performItemClick(rows.getAdapter().getView(0, null, rows), 0, 0);
		AppRobot.await(() -> shown(main) instanceof MessageDetailFragment && shown(main).getView() != null);
		MessageDetailFragment detail = (MessageDetailFragment) shown(main);
		assertEquals("Rendez-vous", detail.titleView.getText().toString());
		assertEquals("Votre conseiller vous propose un rendez-vous le 18 decembre.", detail.descriptionView.getText().toString());
		// The tapped message has id 3 on the server; its read flag is awaited because marking it
		// read is a server round trip.
		AppRobot.await(() -> ((Number) server.select("SELECT lu FROM Inbox WHERE id = 3").get(0).get("lu")).intValue() == 1);

		main.onBackPressed();
		AppRobot.await(() -> shown(main) instanceof MessageListFragment);
		assertEquals(12, main.currentSection);
		// Only the opened message is marked read; message 2 stays unread.
		assertTrue(((Number) server.select("SELECT lu FROM Inbox WHERE id = 2").get(0).get("lu")).intValue() == 0);

		main.onBackPressed();
		AppRobot.await(() -> shown(main) instanceof HomeFragment && shown(main).isResumed());
		HomeFragment home = (HomeFragment) shown(main);
		// The home's unread counter is awaited until it reads 1, one fewer after reading a
		// message.
		AppRobot.await(() -> "1".equals(home.messageNumberView.getText().toString()));
		assertEquals(0, main.currentSection);
	}
}
