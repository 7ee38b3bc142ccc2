/*
 * Drives the e-documents section against a local BankServer as a logged-in client: the
 * paperless-statement switches, the statement list with its date filter and PDF download, and the
 * tablet layout's event-bus clean-up. Set-up only logs in; each phone test calls openDocs, which
 * opens section 6 and waits for three subscription rows, and the statement test then runs a
 * separate NoSlidingMenuActivity built from the intent the list fires. Subscription changes are
 * checked both on screen and in the server's Account table, by account number.
 */
package app.ecom.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Switch;

import com.dranora.smartbank.AppRobot;
import com.dranora.smartbank.MainActivity;
import com.dranora.smartbank.NoSlidingMenuActivity;
import com.dranora.smartbank.R;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.file.Files;

import app.account.detail.AccountsFragment;
import app.account.detail.StatementFragment;
import app.ui.accounts.AccountListAdapter;
import server.BankServer;

/** Paperless statements and statements: the e-documents section (6) of a logged-in client. */
@RunWith(RobolectricTestRunner.class)
public class EDocumentsJobTest {

	private BankServer server;
	private MainActivity main;
	private EcommerceFragment docs;

	@Before
	public void setUp() throws Exception {
		server = new BankServer(17443).start();
		AppRobot.installPushServices();
		AppRobot.resetApp();
		main = AppRobot.logIn("client1", "123456");
	}

	/** Opens the phone's e-documents section, once its subscription list holds the client's three accounts. */
	private void openDocs() throws InterruptedException {
		docs = AppRobot.openSection(main, 6, EcommerceFragment.class);
		AppRobot.await(() -> docs.abonnementAdapter.getCount() == 3);
	}

	@After
	public void tearDown() {
		main.finish();
		AppRobot.endApp();
		server.close();
	}

	/**
	 * Sends a real down-then-up touch 50 ms apart at (1, 1), so the view's own touch handling runs
	 * as it would for a finger; performClick would skip it.
	 */
	private static void touch(View view) {
		long now = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 1, 1, 0));
	}

	/** Opens the phone's paperless list and returns the switch of its first account. */
	private Switch firstPaperlessSwitch() throws InterruptedException {
		openDocs();
		docs.abonnementLayout.performClick();
		AppRobot.await(() -> docs.abonnementList.getChildCount() == 3);
		return (Switch) docs.abonnementList.getChildAt(0).findViewById(R.id.switch_comm);
	}

	/** Paperless statements: the switch of an account subscribes it to paperless statements at the bank, and the list follows. */
	@Test
	public void paperlessSwitchSubscribesTheAccount() throws Exception {
		Switch first = firstPaperlessSwitch();
		assertFalse(first.isChecked());
		touch(first);
		// Waits for the bank's relevepdf of the first account to turn to O; it starts at N, as the
		// unchanged second account shows.
		AppRobot.await(() -> "O".equals(server.select("SELECT relevepdf FROM Account WHERE accountNumber = ?", "00012345601").get(0).get("relevepdf")));
		// Reads the row from the list again on each check, because the list may rebuild its rows
		// after the change.
		AppRobot.await(() -> ((Switch) docs.abonnementList.getChildAt(0).findViewById(R.id.switch_comm)).isChecked());
		assertEquals("N", server.select("SELECT relevepdf FROM Account WHERE accountNumber = ?", "00012345602").get(0).get("relevepdf"));
	}

	/** Paperless statements: a touch on a switch that the list takes over for a scroll (the switch gets a cancel) leaves the subscription as it was. */
	@Test
	public void cancelledSwitchTouchSendsNothing() throws Exception {
		Switch first = firstPaperlessSwitch();
		long now = SystemClock.uptimeMillis();
		first.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
		// ACTION_CANCEL is what a view gets when a parent takes over the gesture, as it does for a
		// scroll.
		first.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_CANCEL, 1, 1, 0));
		// Nothing signals that no request was sent, so the test lets one second of wall-clock time
		// pass before checking.
		long settled = System.currentTimeMillis() + 1000;
		AppRobot.await(() -> System.currentTimeMillis() > settled);
		assertFalse(AppRobot.shown(docs.progressBar));
		assertFalse(first.isChecked());
		assertEquals("N", server.select("SELECT relevepdf FROM Account WHERE accountNumber = ?", "00012345601").get(0).get("relevepdf"));
	}

	/**
	 * Opens the date field's picker by touch, sets the date and confirms it; the month is
	 * zero-based, as DatePickerDialog.updateDate expects, so 9 is October. Idling the main looper
	 * lets the handling of the picked date finish before the caller checks.
	 */
	private static void pickDate(View field, int year, int month, int day) {
		touch(field);
		DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
		picker.updateDate(year, month, day);
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
	}

	/** Statements: an account with PDF statements lists them; a date range narrows the list, a reversed one is refused, a statement downloads. */
	@Test
	public void statementsAreListedFilteredAndDownloaded() throws Exception {
		openDocs();
		// The statements list holds one account.
		assertEquals(1, docs.releveAdapter.getCount());
		docs.relevesLayout.performClick();
		AppRobot.await(() -> docs.releveList.getChildCount() == 1);
		docs.releveList.getChildAt(0).performClick();
		// The row click starts an activity with type extra 6, and the screen built from that
		// intent holds a StatementFragment as its first fragment.
		Intent intent = Shadows.shadowOf(main).getNextStartedActivity();
		assertEquals(6, intent.getIntExtra("type", -1));
		ActivityController<NoSlidingMenuActivity> screen = Robolectric.buildActivity(NoSlidingMenuActivity.class, intent).setup();
		// The finally block finishes and destroys the extra activity even when an assertion fails.
		try {
			StatementFragment statements = (StatementFragment) screen.get().getSupportFragmentManager().getFragments().get(0);
			AppRobot.await(() -> statements.statementList.getAdapter() != null && statements.statementList.getAdapter().getCount() == 3);

			// A start of 1 October 2026 leaves two of the three statements.
			pickDate(statements.fromDateField, 2026, 9, 1);
			AppRobot.await(() -> statements.statementList.getAdapter() != null);
			assertEquals(2, statements.statementList.getAdapter().getCount());

			// An end of 15 September 2026 falls before the start: the start field shows date_error
			// and the list loses its adapter.
			pickDate(statements.toDateField, 2026, 8, 15);
			assertEquals(statements.getString(R.string.date_error), String.valueOf(statements.fromDateField.getError()));
			assertNull(statements.statementList.getAdapter());

			// A valid end of 1 December 2026 brings back the two-statement list.
			pickDate(statements.toDateField, 2026, 11, 1);
			AppRobot.await(() -> statements.statementList.getAdapter() != null && statements.statementList.getAdapter().getCount() == 2);
			Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
			// Builds row 0 through the adapter and clicks it, which does not depend on the list
			// having laid out its rows.
			statements.statementList.getAdapter().getView(0, null, statements.statementList).performClick();
			// The dialog holding R.id.tittle is taken as the sign that the download has finished.
			AppRobot.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.tittle) != null);
			File[] saved = screen.get().getCacheDir().listFiles((dir, name) -> name.startsWith("Relevé au "));
			assertEquals(1, saved.length);
			// Reads the first four bytes as ISO-8859-1, one character per byte, and expects the
			// PDF file signature.
			assertEquals("%PDF", new String(Files.readAllBytes(saved[0].toPath()), 0, 4, "ISO-8859-1"));
		} finally {
			screen.get().finish();
			// Walks the activity through pause, stop and destroy so that it does not outlive the
			// test.
			screen.pause().stop().destroy();
		}
	}

	/** E-documents on a tablet: once the client leaves for the accounts, the screen's lists no longer take the app's events. */
	@Test
	@Config(qualifiers = "xlarge-land")
	public void tabletListsLeaveTheEventBusWithTheScreen() throws Exception {
		// Opens section 6 in the xlarge-land configuration, where the section is an
		// EcommerceDetailFragment in the main frame.
		MainActivity tablet = AppRobot.openTablet(6);
		EcommerceDetailFragment tabletDocs = (EcommerceDetailFragment) tablet.getSupportFragmentManager().findFragmentById(R.id.frame_container);
		AppRobot.await(() -> tabletDocs.abonnementAdapter.getCount() == 3);
		// The statements adapter is registered on the default EventBus while the screen is shown,
		// so the later checks show that it was unregistered.
		assertTrue(EventBus.getDefault().isRegistered(tabletDocs.releveAdapter));
		AppRobot.openSection(tablet, 1, AccountsFragment.class);
		// After the move to the accounts section, none of the three adapters may still be
		// registered.
		for (AccountListAdapter adapter : new AccountListAdapter[] { tabletDocs.abonnementAdapter, tabletDocs.releveAdapter, tabletDocs.ribAdapter })
			assertFalse(EventBus.getDefault().isRegistered(adapter));
		tablet.finish();
	}
}
