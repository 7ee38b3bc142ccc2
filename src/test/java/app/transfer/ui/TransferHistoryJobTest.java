/*
 * Drives the transfer history and the standing-order detail screens under Robolectric against a
 * local BankServer, logged in through the transfers section. A shared helper opens the history
 * page, checks the one-off list, switches the type picker to standing orders and returns the
 * intent that the first order's row starts. Tests build that intent's activity themselves and act
 * on the detail fragment once it is resumed. Results are checked in the server's
 * HistoriqueVirementPermanents rows for order VP000001. The guide tests, one with a tablet
 * variant, check the web view's last loaded address.
 */
package app.transfer.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.dranora.smartbank.AppRobot;
import com.dranora.smartbank.MainActivity;
import com.dranora.smartbank.NoSlidingMenuActivity;
import com.dranora.smartbank.NoSlidingMenuTabletteActivity;
import com.dranora.smartbank.R;

import java.util.Map;

import net.simonvt.numberpicker.NumberPicker;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.beneficiary.adapter.VirementAdapter;
import app.beneficiary.adapter.VirementHistoryAdapter;
import server.BankServer;

@RunWith(RobolectricTestRunner.class)
public class TransferHistoryJobTest {

	/**
	 * Started before each test and closed after it, on the same port the other job tests use.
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
		AppRobot.resetApp(); // drops this test's client channel, so that no late answer reaches the next test
		server.close();
	}

	/** Transfer history then standing-order detail's start: the history lists the one-off transfers, the type picker switches to the standing orders, and a row opens its detail screen. */
	private Intent historyOpensAStandingOrder() throws Exception {
		VirementsFragment screen = TransferFragmentJobTest.openTransfers();
		// Page 0 of the pager is the history; it is polled because it need not exist yet when
		// openTransfers returns.
		AppRobot.await(() -> TransferFragmentJobTest.page(screen, 0) != null);
		VirementHistoryFragment history = (VirementHistoryFragment) TransferFragmentJobTest.page(screen, 0);
		// The one-off list uses VirementHistoryAdapter and the standing-order list uses
		// VirementAdapter, so the adapter's type tells which list is showing.
		AppRobot.await(() -> history.historyList.getAdapter() instanceof VirementHistoryAdapter && history.historyList.isShown());
		assertEquals(2, history.historyList.getAdapter().getCount()); // the request date's header, then the transfer
		// The standing orders are already held by the fragment before the type picker is changed.
		assertEquals("Loyer novembre", history.standingOrders.get(0).motif);

		// Position 1 of the type picker switches to the standing orders; the tablet test reaches
		// the same list through a number-picker dialog.
		history.typeSpinner.setSelection(1);
		AppRobot.await(() -> history.historyList.getAdapter() instanceof VirementAdapter && history.historyList.isShown());
		assertEquals(1, history.historyList.getAdapter().getCount());
		// A row view built straight from the adapter is clicked, so the list needs no layout pass.
		history.historyList.getAdapter().getView(0, null, history.historyList).performClick();
		Intent next = Shadows.shadowOf(screen.getActivity()).getNextStartedActivity();
		assertEquals(NoSlidingMenuActivity.class.getName(), next.getComponent().getClassName());
		// The detail screen is opened with type 10, while its guide uses 11.
		assertEquals(10, next.getIntExtra("type", -1));
		return next;
	}

	@Test
	public void historyListsOneOffsThenStandingOrders() throws Exception {
		// Runs the shared steps alone, so their assertions are this test's checks.
		historyOpensAStandingOrder();
	}

	/** Standing-order detail: the detail screen deletes the standing order after the confirmation dialog. */
	@Test
	public void permanentTransferIsDeleted() throws Exception {
		NoSlidingMenuActivity detail = Robolectric.buildActivity(NoSlidingMenuActivity.class, historyOpensAStandingOrder()).setup().get();
		VirementPermanentDetailsFragment fragment = detailFragment(detail);
		fragment.deleteButton.performClick();
		// The dialog field is polled until it is set and showing, before its yes button is
		// clicked.
		AppRobot.await(() -> fragment.dialog != null && fragment.dialog.isShowing());
		((Button) fragment.dialog.findViewById(R.id.btn_yes)).performClick();
		// The deletion is checked only by the row for VP000001 leaving the server's table.
		AppRobot.await(() -> server.select("SELECT id FROM HistoriqueVirementPermanents WHERE refVir = ?", "VP000001").isEmpty());
	}

	/** Standing-order detail: modify: the amount and motif rules (empty or zero amount, empty motif), then the new amount with the password on the keypad; the order's end date is kept. */
	@Test
	public void permanentTransferIsModified() throws Exception {
		// Sets a known end date before the screen opens, so the check at the end can show that
		// modifying the amount leaves that date as stored.
		server.change("UPDATE HistoriqueVirementPermanents SET dateDernExecution = ? WHERE refVir = ?", 1830297600000L, "VP000001");
		NoSlidingMenuActivity detail = Robolectric.buildActivity(NoSlidingMenuActivity.class, historyOpensAStandingOrder()).setup().get();
		VirementPermanentDetailsFragment fragment = detailFragment(detail);
		fragment.modifyButton.performClick();
		fragment.amountEdit.setText("");
		fragment.confirmButton.performClick();
		assertEquals(detail.getString(R.string.erreur_montant), ShadowToast.getTextOfLatestToast());
		// A zero amount is rejected with the same toast as an empty one.
		fragment.amountEdit.setText("0");
		fragment.confirmButton.performClick();
		assertEquals(detail.getString(R.string.erreur_montant), ShadowToast.getTextOfLatestToast());
		fragment.amountEdit.setText("35000");
		fragment.reasonEdit.setText("");
		fragment.confirmButton.performClick();
		assertEquals(detail.getString(R.string.motif_vide), ShadowToast.getTextOfLatestToast());
		// The password step stays hidden after each rejected confirm, so nothing was sent.
		assertTrue(!fragment.passwordLayout.isShown());

		fragment.reasonEdit.setText("LOYER 2027");
		fragment.confirmButton.performClick();
		AppRobot.await(() -> fragment.passwordLayout.isShown());
		AppRobot.tap(fragment.passwordEdit);
		AppRobot.typeOnKeypad(fragment.keyboard.keyboardView, "123456");
		fragment.validateButton.performClick();
		// The amount column is compared as the string "35000" and polled until the server holds
		// it.
		AppRobot.await(() -> "35000".equals(server.select("SELECT montantVirement FROM HistoriqueVirementPermanents WHERE refVir = ?",
				"VP000001").get(0).get("montantVirement")));
		Map<String, Object> order = server.select("SELECT * FROM HistoriqueVirementPermanents WHERE refVir = ?", "VP000001").get(0);
		assertEquals("LOYER 2027", order.get("motif"));
		assertEquals("Mensuelle", order.get("periodiciteFEM")); // the label the history shows, not the code sent
		assertEquals(1830297600000L, ((Number) order.get("dateDernExecution")).longValue());
	}

	/** Transfer history: a one-off transfer's row shows the credited account as its beneficiary and the debited account as its issuer. */
	@Test
	public void historyRowShowsBeneficiaryAndIssuer() throws Exception {
		VirementsFragment screen = TransferFragmentJobTest.openTransfers();
		AppRobot.await(() -> TransferFragmentJobTest.page(screen, 0) != null);
		VirementHistoryFragment history = (VirementHistoryFragment) TransferFragmentJobTest.page(screen, 0);
		AppRobot.await(() -> history.historyList.getAdapter() instanceof VirementHistoryAdapter && history.historyList.isShown());
		// Position 1 is the transfer's row, because position 0 holds the request date's header.
		View row = history.historyList.getAdapter().getView(1, null, history.historyList);
		assertEquals("00023456701", ((TextView) row.findViewById(R.id.historique_beneficiaire)).getText().toString());
		assertEquals("00012345601", ((TextView) row.findViewById(R.id.historique_emetteur)).getText().toString());
	}

	/** Transfer guide: the standing order's "Guide" opens the guide screen, which loads the bank's guide page. */
	@Test
	public void guideOfAStandingOrderIsLoaded() throws Exception {
		NoSlidingMenuActivity detail = Robolectric.buildActivity(NoSlidingMenuActivity.class, historyOpensAStandingOrder()).setup().get();
		detailFragment(detail).guideButton.performClick();
		Intent open = Shadows.shadowOf(detail).getNextStartedActivity();
		assertEquals(11, open.getIntExtra("type", -1));
		NoSlidingMenuActivity guide = Robolectric.buildActivity(NoSlidingMenuActivity.class, open).setup().get();
		GuideFragment page = (GuideFragment) guide.getSupportFragmentManager().getFragments().get(0);
		// The shadow web view records the address it was asked to load, which is compared with the
		// order's urlGuide column.
		String url = Shadows.shadowOf(page.webView).getLastLoadedUrl();
		assertEquals(server.select("SELECT urlGuide FROM HistoriqueVirementPermanents WHERE refVir = ?", "VP000001").get(0).get("urlGuide"), url);
		// The address is then fetched for real, so this test also needs it to answer 200 with an
		// HTML content type.
		java.net.HttpURLConnection http = (java.net.HttpURLConnection) new java.net.URL(url).openConnection();
		assertEquals(200, http.getResponseCode());
		assertTrue(http.getContentType().startsWith("text/html"));
	}

	/** Transfer guide on a tablet: the type picker shows the standing orders, a row opens its detail, and its "Guide" opens the guide screen with the order's guide address. */
	@Test
	@Config(qualifiers = "xlarge-land")
	public void tabletGuideOfAStandingOrderIsLoaded() throws Exception {
		// The tablet layout opens VirementsTabletFragment, whose synthesisFragment holds the
		// history list directly instead of a pager page.
		VirementsTabletFragment screen = TransferFragmentJobTest.openTransfers(VirementsTabletFragment.class);
		MainActivity main = (MainActivity) screen.getActivity();
		VirementHistoryFragment history = screen.synthesisFragment;
		AppRobot.await(() -> history.historyList.getAdapter() instanceof VirementHistoryAdapter && history.historyList.isShown());
		// On this layout the type picker opens a dialog with a number picker, and value 1 with its
		// validate button selects the standing orders.
		AppRobot.tap(history.typeSpinner);
		((NumberPicker) ShadowDialog.getLatestDialog().findViewById(R.id.compte_picker)).setValue(1);
		ShadowDialog.getLatestDialog().findViewById(R.id.validate).performClick();
		AppRobot.await(() -> history.historyList.getAdapter() instanceof VirementAdapter && history.historyList.isShown());
		history.historyList.getAdapter().getView(0, null, history.historyList).performClick();
		// The recorded intent is built as the tablet activity, which must be a
		// NoSlidingMenuActivity since it is assigned to one.
		NoSlidingMenuActivity detail = Robolectric.buildActivity(NoSlidingMenuTabletteActivity.class, Shadows.shadowOf(main).getNextStartedActivity()).setup().get();
		detailFragment(detail).guideButton.performClick();
		Intent open = Shadows.shadowOf(detail).getNextStartedActivity();
		// On the tablet, the guide button opens the tablet activity again, not the phone one.
		assertEquals(NoSlidingMenuTabletteActivity.class.getName(), open.getComponent().getClassName());
		NoSlidingMenuActivity guide = Robolectric.buildActivity(NoSlidingMenuTabletteActivity.class, open).setup().get();
		GuideFragment page = (GuideFragment) guide.getSupportFragmentManager().getFragments().get(0);
		assertEquals(server.select("SELECT urlGuide FROM HistoriqueVirementPermanents WHERE refVir = ?", "VP000001").get(0).get("urlGuide"),
				Shadows.shadowOf(page.webView).getLastLoadedUrl());
	}

	private static VirementPermanentDetailsFragment detailFragment(NoSlidingMenuActivity detail) throws Exception {
		// Waits until the fragment exists and is resumed, so its views and listeners are in place
		// before the test clicks them.
		AppRobot.await(() -> find(detail) != null && find(detail).isResumed());
		return find(detail);
	}

	private static VirementPermanentDetailsFragment find(NoSlidingMenuActivity detail) {
		for (androidx.fragment.app.Fragment f : detail.getSupportFragmentManager().getFragments()) {
			if (f instanceof VirementPermanentDetailsFragment) {
				return (VirementPermanentDetailsFragment) f;
			}
		}
		// Null while the activity holds no such fragment.
		return null;
	}
}
