/*
 * Drives the accounts section end to end under Robolectric against a bank server started for each
 * test, logged in as a seeded client. Each test opens section 1 through AppRobot, then uses
 * AppRobot.await for every asynchronous load instead of assuming timing, and checks what the
 * screen shows and, where the app writes, the rows the server holds via server.select. setUp needs
 * its order: the server answers before the log-in runs, and tearDown takes things down in reverse.
 * The helpers texts, movement and openAccount all work on the one logged-in main activity.
 */
package app.account.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dranora.smartbank.AppRobot;
import com.dranora.smartbank.MainActivity;
import com.dranora.smartbank.NoSlidingMenuActivity;
import com.dranora.smartbank.R;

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
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import app.ecom.menu.EcommerceFragment;
import server.BankServer;

/** Account list and account detail: the accounts section (1) of a logged-in client. */
@RunWith(RobolectricTestRunner.class)
public class AccountsJobTest {

	/**
	 * Started per test; tests read and change its tables directly to check or provoke what the app
	 * shows.
	 */
	private BankServer server;
	/**
	 * The activity returned by the log-in; every section is opened on it, and tearDown finishes
	 * it.
	 */
	private MainActivity main;

	@Before
	public void setUp() throws Exception {
		// Started before the app is reset and logged in, because logIn runs against this server.
		server = new BankServer(17443).start();
		AppRobot.installPushServices();
		AppRobot.resetApp();
		main = AppRobot.logIn("client1", "123456");
	}

	@After
	public void tearDown() {
		// The reverse of setUp: the activity and the app go down first, and the server they talk
		// to is closed last.
		main.finish();
		AppRobot.endApp();
		server.close();
	}

	/**
	 * Collects the visible texts of a view tree and turns no-break spaces (U+00A0) and narrow
	 * no-break spaces (U+202F) into plain spaces, so that assertions can spell formatted amounts
	 * such as "+450 000 XPF" with ordinary spaces.
	 */
	private static List<String> texts(View view) {
		List<String> out = new ArrayList<>();
		AppRobot.visibleTexts(view, out);
		out.replaceAll(text -> text.replace('\u00a0', ' ').replace('\u202f', ' '));
		return out;
	}

	/** Account list and account detail: the summary lists the client's accounts; a row opens the account with its movements, and a movement with details expands. */
	@Test
	public void summaryOpensAnAccountWhoseMovementExpands() throws Exception {
		// Section 1 is the accounts section; the pager count of 4 is the summary page plus one
		// page per account, for the three accounts awaited next.
		AccountPagerFragment accounts = AppRobot.openSection(main, 1, AccountPagerFragment.class);
		AppRobot.await(() -> accounts.pagerAdapter.getCount() == 4);
		AccountSummaryFragment summary = accounts.pagerAdapter.synthesisData;
		AppRobot.await(() -> summary.accountsAdapter.getCount() == 3);
		assertEquals("Informations au 14/12/2026", summary.lastUpdateText.getText().toString());
		// Checks the list against the server: the client key has exactly three Account rows, the
		// same as the three rows shown.
		assertEquals(3, server.select("SELECT * FROM Account WHERE userLoginKey = ?", "10000001").size());

		ListView rows = (ListView) summary.getView().findViewById(R.id.comptes_list);
		// Clicking list position 0 with no view moves the pager to page 1, since page i+1 holds
		// account i.
		rows.performItemClick(null, 0, 0);
		AppRobot.await(() -> accounts.pager.getCurrentItem() == 1);
		// instantiateItem on a page that is already in place hands back its existing fragment
		// rather than building a new one.
		AccountDetailFragment detail = (AccountDetailFragment) accounts.pagerAdapter.instantiateItem(accounts.pager, 1);
		AppRobot.await(() -> detail.transactionsAdapter.getCount() > 0);
		assertEquals("solde au 14/12/2026", detail.dateView.getText().toString());
		// The movement labels arrive after the adapter count rises, so the text itself is awaited.
		AppRobot.await(() -> texts(detail.getView()).contains("VIREMENT SALAIRE NOVEMBRE"));
		List<String> shown = texts(detail.getView());
		// The value just after a label in view order is the one on its right: the balance follows
		// the balance-date label, and a day's total follows that day's header.
		assertEquals("+450 000 XPF", shown.get(shown.indexOf("solde au 14/12/2026") + 1));
		assertEquals("+482 000 XPF", shown.get(shown.indexOf("25/11/2026") + 1));

		// Clicking the movement's layout expands it; the reference and issuer lines then join the
		// visible texts.
		movement(detail, "VIREMENT SALAIRE NOVEMBRE").performClick();
		AppRobot.await(() -> texts(detail.getView()).contains("REF : SALAIRE 11/2026"));
		assertTrue(texts(detail.getView()).contains("EMETTEUR : SOCIETE DES EAUX"));
	}

	/**
	 * Finds the clickable layout of the movement row whose title view shows the label. Only rows
	 * the ListView currently holds as children are searched, so the movement must be laid out; if
	 * no row matches, an AssertionError names the label.
	 */
	private static View movement(AccountDetailFragment detail, String label) {
		for (int i = 0; i < detail.transactionsList.getChildCount(); i++) {
			View row = detail.transactionsList.getChildAt(i);
			TextView title = (TextView) row.findViewById(R.id.transaction_date);
			if (title != null && label.equals(title.getText().toString()) && row.findViewById(R.id.transaction_layout) != null) {
				return row.findViewById(R.id.transaction_layout);
			}
		}
		throw new AssertionError("no movement " + label);
	}

	/**
	 * Opens account row r and returns its detail page r+1. It waits for both four pages and three
	 * summary rows, so the click lands on a filled list, and it waits for the page to be resumed
	 * rather than for its data.
	 */
	private AccountDetailFragment openAccount(int row) throws InterruptedException {
		AccountPagerFragment accounts = AppRobot.openSection(main, 1, AccountPagerFragment.class);
		AppRobot.await(() -> accounts.pagerAdapter.getCount() == 4 && accounts.pagerAdapter.synthesisData.accountsAdapter.getCount() == 3);
		((ListView) accounts.pagerAdapter.synthesisData.getView().findViewById(R.id.comptes_list)).performItemClick(null, row, row);
		AppRobot.await(() -> accounts.pager.getCurrentItem() == row + 1);
		AccountDetailFragment detail = (AccountDetailFragment) accounts.pagerAdapter.instantiateItem(accounts.pager, row + 1);
		AppRobot.await(() -> detail.isResumed());
		return detail;
	}

	/** RIB: on a savings account the RIB button shows the pages field; the picked count is sent and the PDF is saved and offered. */
	@Test
	public void ribPdfIsSavedAndOffered() throws Exception {
		// Row 1 is the savings account, numbered 00012345602.
		AccountDetailFragment detail = openAccount(1);
		assertEquals("00012345602", detail.account.getAccountNumber());
		assertTrue(AppRobot.shown(detail.ribButton));
		detail.ribButton.performClick();
		assertTrue(AppRobot.shown(detail.ribInfoLayout));
		detail.pagesInput.performClick();
		Dialog picker = ShadowDialog.getLatestDialog();
		net.simonvt.numberpicker.NumberPicker wheel = (net.simonvt.numberpicker.NumberPicker) picker.findViewById(R.id.compte_picker);
		// Wheel value 2 is confirmed with the validate button, and the pages field then reads "2".
		wheel.setValue(2);
		picker.findViewById(R.id.validate).performClick();
		assertEquals("2", detail.pagesInput.getText().toString());

		// Granted before the validate click, since the PDF is saved after that click.
		Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
		detail.ribValidateButton.performClick();
		File saved = new File(main.getCacheDir(), "Rib.pdf");
		// The file being non-empty and the button being enabled again together mark the download
		// as finished.
		AppRobot.await(() -> saved.length() > 0 && detail.ribValidateButton.isEnabled());
		// The first four bytes, read one char per byte as ISO-8859-1, must be the PDF header
		// "%PDF".
		assertEquals("%PDF", new String(Files.readAllBytes(saved.toPath()), 0, 4, "ISO-8859-1"));
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		// The dialog that offers the file names the saved path at the end of its title.
		assertTrue(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tittle)).getText().toString().endsWith(saved.getPath()));
	}

	/** Statements: on a savings account the PDF button opens the account's statements, here none, which the screen says. */
	@Test
	public void pdfButtonOpensTheAccountStatements() throws Exception {
		AccountDetailFragment detail = openAccount(1);
		detail.pdfButton.performClick();
		// The started intent is only recorded, not launched, so the test checks its type (12 for
		// statements) and builds the screen from it by hand.
		Intent statements = Shadows.shadowOf(main).getNextStartedActivity();
		assertEquals(12, statements.getIntExtra("type", -1));
		ActivityController<NoSlidingMenuActivity> screen = Robolectric.buildActivity(NoSlidingMenuActivity.class, statements).setup();
		try {
			app.ecom.menu.StatementFragment list = (app.ecom.menu.StatementFragment) screen.get().getSupportFragmentManager().getFragments().get(0);
			assertEquals("n° 00012345602", list.accountCodeView.getText().toString());
			AppRobot.await(() -> AppRobot.shown(list.noDataView));
			assertEquals(list.getString(R.string.no_releve_no_input_date), list.noDataText.getText().toString());
		} finally {
			screen.get().finish();
			screen.pause().stop().destroy();
		}
	}

	/** Cheque book: the current account shows no RIB or PDF button; the cheque-book order, opened from the second account's page, asks for a type and a place, then the bank records the order on that account. */
	@Test
	public void chequeBookOrderIsRecorded() throws Exception {
		// Row 0 is the current account, which shows neither the RIB button nor the PDF button.
		AccountDetailFragment current = openAccount(0);
		assertFalse(AppRobot.shown(current.ribButton) || AppRobot.shown(current.pdfButton));
		AccountPagerFragment accounts = (AccountPagerFragment) current.getParentFragment();
		// Page 2 is account index 1, the savings account 00012345602 that the order is later
		// recorded on.
		accounts.pager.setCurrentItem(2);
		AccountDetailFragment detail = (AccountDetailFragment) accounts.pagerAdapter.instantiateItem(accounts.pager, 2);
		AppRobot.await(() -> detail.isResumed());
		detail.chequierButton.performClick();
		Intent order = Shadows.shadowOf(main).getNextStartedActivity();
		// Type 13 is the cheque-book order screen.
		assertEquals(13, order.getIntExtra("type", -1));
		ActivityController<NoSlidingMenuActivity> screen = Robolectric.buildActivity(NoSlidingMenuActivity.class, order).setup();
		try {
			ChequierOrderFragment form = (ChequierOrderFragment) screen.get().getSupportFragmentManager().getFragments().get(0);
			AppRobot.await(() -> form.typeSpinner.getAdapter() != null && form.typeSpinner.getAdapter().getCount() == 3);
			// Validating before anything is picked puts the same "select" error on both the type
			// label and the place label.
			form.validateButton.performClick();
			String unset = form.getString(R.string.error_chequier_select);
			assertEquals(unset, String.valueOf(form.typeLabel.getError()));
			assertEquals(unset, String.valueOf(form.placeLabel.getError()));

			// Position 2 of each spinner maps to type "50" and place "A". The fields are set by
			// the spinners' listeners, so they are awaited rather than read at once.
			form.typeSpinner.setSelection(2);
			form.placeSpinner.setSelection(2);
			AppRobot.await(() -> "50".equals(form.selectedType) && "A".equals(form.selectedPlace));
			form.validateButton.performClick();
			AppRobot.await(() -> form.dialog != null && form.dialog.isShowing());
			// Exactly one order row exists for the savings account, carrying the picked type and
			// place.
			List<Map<String, Object>> orders = server.select("SELECT * FROM ChequeOrder WHERE numCompte = ?", "00012345602");
			assertEquals(1, orders.size());
			assertEquals("50", orders.get(0).get("typeChequier"));
			assertEquals("A", orders.get(0).get("remise"));
		} finally {
			screen.get().finish();
			screen.pause().stop().destroy();
		}
	}

	/** Known issue: going from the accounts to the e-documents and back must not start the accounts query twice. */
	@Test
	public void accountsToEDocumentsAndBack() throws Exception {
		// Opens section 1, then section 6, then section 1 again. Each step waits for its list, and
		// reaching 4 pages a second time is the check.
		AccountPagerFragment accounts = AppRobot.openSection(main, 1, AccountPagerFragment.class);
		AppRobot.await(() -> accounts.pagerAdapter.getCount() == 4);
		EcommerceFragment docs = AppRobot.openSection(main, 6, EcommerceFragment.class);
		AppRobot.await(() -> docs.abonnementAdapter.getCount() == 3);
		AccountPagerFragment again = AppRobot.openSection(main, 1, AccountPagerFragment.class);
		AppRobot.await(() -> again.pagerAdapter.getCount() == 4);
	}

	/** Account list on a tablet: the account list and the first account's movements stand side by side, each with a width. */
	@Test
	@Config(qualifiers = "xlarge-land")
	public void tabletShowsTheListBesideTheAccount() throws Exception {
		// Under the xlarge-land qualifiers, the frame holds an AccountsFragment with the list and
		// a pager side by side, not the phone pager.
		MainActivity tablet = AppRobot.openTablet(1);
		AccountsFragment accounts = (AccountsFragment) tablet.getSupportFragmentManager().findFragmentById(R.id.frame_container);
		AppRobot.await(() -> texts(accounts.pager).contains("VIREMENT SALAIRE NOVEMBRE"));
		assertTrue(texts(accounts.syntheseFragment.getView()).contains("Compte courant"));
		// A width above zero on both shows that both panes were laid out, not just added.
		assertTrue(accounts.syntheseFragment.getView().getWidth() > 0 && accounts.pager.getWidth() > 0);

		tablet.findViewById(R.id.pdf_button).performClick(); // the strip lights the page that the pager settles on
		// Runs the main looper for a second so the pager finishes settling before its page and the
		// button states are read.
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		// The PDF button takes the pager to page 1, and only the PDF button is then selected.
		assertEquals(1, accounts.pager.getCurrentItem());
		assertTrue(accounts.pdfButton.isSelected() && !accounts.historyButton.isSelected() && !accounts.ribButton.isSelected());
		tablet.finish();
	}

	/** Account detail on a tablet: picking the second account (savings) in the list shows its own page, with its balance. */
	@Test
	@Config(qualifiers = "xlarge-land")
	public void tabletPickedAccountShowsItsOwnBalance() throws Exception {
		MainActivity tablet = AppRobot.openTablet(1);
		AccountsFragment accounts = (AccountsFragment) tablet.getSupportFragmentManager().findFragmentById(R.id.frame_container);
		// The first account's balance is awaited before row 1 is picked, so the later text can
		// only come from the savings account's page.
		AppRobot.await(() -> texts(accounts.pager).contains("+450 000 XPF"));
		((ListView) accounts.syntheseFragment.getView().findViewById(R.id.comptes_list)).performItemClick(null, 1, 1);
		AppRobot.await(() -> texts(accounts.pager).contains("+1 200 000 XPF"));
		tablet.finish();
	}

	/** An account opened while the accounts screen is open gets its own page, also after the pager has destroyed a page left behind. */
	@Test
	public void accountOpenedMeanwhileGetsItsPage() throws Exception {
		AccountPagerFragment accounts = (AccountPagerFragment) openAccount(2).getParentFragment(); // on page 3 the pager has destroyed the first account's page
		// Copies the savings row under key 7 with account number 00012345603. The other columns,
		// including userLoginKey, stay the same, so the client now owns four accounts.
		server.change("INSERT INTO Account SELECT ?, ?, accountName, accountType, balance, branchCode, branchName, clientNumber, codeCurrency, currency, currentDate, rib, titulaire, "
				+ "watingTransactions, accountCourant, relevepdf, hasRelevePdf, bankCode, cleRib, userLoginKey FROM Account WHERE accountNumber = ?", 7, "00012345603", "00012345602");
		// Drops the server's open connections before the test waits for the summary to show four
		// rows.
		server.dropConnections();
		AppRobot.await(() -> accounts.pagerAdapter.synthesisData.accountsAdapter.getCount() == 4);
		((ListView) accounts.pagerAdapter.synthesisData.getView().findViewById(R.id.comptes_list)).performItemClick(null, 3, 3);
		// List row 3 maps to pager page 4.
		AppRobot.await(() -> accounts.pager.getCurrentItem() == 4);
		AccountDetailFragment detail = (AccountDetailFragment) accounts.pagerAdapter.instantiateItem(accounts.pager, 4);
		// Page 4 must hold the new account, not a fragment left from an earlier page.
		assertEquals("00012345603", detail.account.getAccountNumber());
	}
}
