package app.transfer.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.dranora.smartbank.AppRobot;
import com.dranora.smartbank.MainActivity;
import com.dranora.smartbank.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import app.activation.LoginFragment;
import server.BankServer;

@RunWith(RobolectricTestRunner.class)
public class TransferFragmentJobTest {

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

	/** Logs in as client1 (virAutorise 1) through the log-in form that the gated transfers row opens, and waits for that section. */
	static VirementsFragment openTransfers() throws Exception {
		return openTransfers(VirementsFragment.class);
	}

	/** The same, for the section's screen of this layout (VirementsTabletFragment on a tablet). */
	static <T extends Fragment> T openTransfers(Class<T> screen) throws Exception {
		LoginFragment form = AppRobot.openLogin(2);
		MainActivity main = (MainActivity) form.getActivity();
		AppRobot.typeLogin(form, "client1", "123456");
		AppRobot.await(() -> screen.isInstance(main.getSupportFragmentManager().findFragmentById(R.id.frame_container)));
		return screen.cast(main.getSupportFragmentManager().findFragmentById(R.id.frame_container));
	}

	static TransferFragment transferPage(VirementsFragment screen) throws Exception {
		screen.tabBar.selectTab(1);
		screen.pager.setCurrentItem(1);
		AppRobot.await(() -> page(screen, 1) instanceof TransferFragment && ((TransferFragment) page(screen, 1)).debitAccounts.size() > 0);
		return (TransferFragment) page(screen, 1);
	}

	static Fragment page(VirementsFragment screen, int i) {
		return screen.getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.virements_pager + ":" + i);
	}

	static long balance(BankServer server, String account) throws Exception {
		return ((Number) server.select("SELECT balance FROM Account WHERE accountNumber = ?", account).get(0).get("balance")).longValue();
	}

	/** One-off transfer: debit account, credit account, amount and motif, preview, password on the keypad, validate: the server moves the money and writes the history. */
	@Test
	public void oneOffTransferMovesTheBalancesAndWritesHistory() throws Exception {
		TransferFragment transfer = transferPage(openTransfers());
		AppRobot.await(() -> transfer.debitAccountList.getChildCount() == 3); // each of client1's accounts has its row on screen
		chooseAccounts(transfer, "00012345601", "00012345602");
		transfer.dateExecution.performClick();
		CustomDatePickerDialog picker = (CustomDatePickerDialog) ShadowDialog.getLatestDialog();
		picker.getButton(Dialog.BUTTON_POSITIVE).performClick();
		transfer.montantEdit.setText("15000");
		transfer.motifEdit.setText("epargne");
		transfer.montantNextButton.performClick();
		AppRobot.await(() -> transfer.validationLayout.isShown());
		assertEquals(3, transfer.previewContainer.getChildCount());

		AppRobot.tap(transfer.passwordEdit);
		AppRobot.typeOnKeypad(transfer.customKeyboard.keyboardView, "123456");
		assertTrue(transfer.validateButton.isShown());
		transfer.validateButton.performClick();
		AppRobot.await(() -> dialogText().contains("15000"));
		assertEquals("", transfer.montantEdit.getText().toString()); // the form is reset for the next transfer

		assertEquals(450000 - 15000, balance(server, "00012345601"));
		assertEquals(1200000 + 15000, balance(server, "00012345602"));
		List<Map<String, Object>> history = server.select("SELECT * FROM HistoriqueVirementPonctuels WHERE motif = ?", "EPARGNE");
		assertEquals(1, history.size());
	}

	/** Taps the debit account, then the credit account, and waits for the amount step with its default dates. */
	static TransferFragment chooseAccounts(TransferFragment transfer, String from, String to) throws Exception {
		int debit = indexOf(transfer.debitAccounts, from);
		transfer.debitAccountList.performItemClick(null, debit, debit);
		AppRobot.await(() -> transfer.creditAccounts.size() > 0);
		int credit = -1;
		for (int i = 0; i < transfer.creditAccounts.size(); i++) {
			if (to.equals(((app.transfer.model.CreditAccount) transfer.creditAccounts.get(i)).numeroCompte)) {
				credit = i;
			}
		}
		transfer.creditAccountList.performItemClick(null, credit, credit);
		AppRobot.await(() -> transfer.dateExecution.getText().length() > 0 && !transfer.progressView.isShown());
		return transfer;
	}

	/** Standing order: with the permanent switch on, the standing order is registered with its periodicity (code and label), no end date and the first-execution date the form shows (six days on, not the one-off execution date). */
	@Test
	public void permanentTransferIsRegistered() throws Exception {
		TransferFragment transfer = chooseAccounts(transferPage(openTransfers()), "00012345601", "00012345602");
		transfer.permanentCheckbox.performClick();
		assertTrue(transfer.datePremiereExecution.isShown());
		String shown = transfer.datePremiereExecution.getText().toString();
		transfer.montantEdit.setText("5000");
		transfer.motifEdit.setText("loyer");
		transfer.montantNextButton.performClick();
		AppRobot.await(() -> transfer.validationLayout.isShown());

		AppRobot.tap(transfer.passwordEdit);
		AppRobot.typeOnKeypad(transfer.customKeyboard.keyboardView, "123456");
		transfer.validateButton.performClick();
		AppRobot.await(() -> dialogText().contains("VP"));

		List<Map<String, Object>> rows = server.select("SELECT periodicite, periodiciteFEM, dateDernExecution, datePremExecution FROM HistoriqueVirementPermanents"
				+ " WHERE motif = ? AND montantVirement = ?", "LOYER", "5000");
		assertEquals(1, rows.size());
		assertEquals("M", rows.get(0).get("periodicite"));
		assertEquals("Mensuelle", rows.get(0).get("periodiciteFEM")); // the label the history shows
		assertEquals(shown, new SimpleDateFormat("dd MMMM yyyy", Locale.FRANCE).format(new Date(((Number) rows.get(0).get("datePremExecution")).longValue())));
		assertEquals(450000, balance(server, "00012345601"));
		assertTrue(!transfer.permanentCheckbox.isChecked());
	}

	/** One-off transfer and standing order rules of the amount step: empty amount and motif, a past execution date, a first date of a standing order under six days: each shows its error and nothing is sent. */
	@Test
	public void amountStepRejectsMissingFieldsAndEarlyDates() throws Exception {
		TransferFragment transfer = chooseAccounts(transferPage(openTransfers()), "00012345601", "00012345602");
		transfer.montantNextButton.performClick();
		assertEquals(transfer.getString(R.string.no_montant), String.valueOf(transfer.montantEdit.getError()));
		assertEquals(transfer.getString(R.string.no_motif), String.valueOf(transfer.motifEdit.getError()));

		transfer.montantEdit.setText("1000");
		transfer.motifEdit.setText("test");
		Calendar day = Calendar.getInstance();
		day.add(Calendar.DATE, -1);
		transfer.dateExecution.performClick();
		ShadowDialog.getLatestDialog().dismiss();
		transfer.onDateSet(null, day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
		transfer.montantNextButton.performClick();
		assertEquals(transfer.getString(R.string.date_sup), String.valueOf(transfer.dateExecution.getError()));

		transfer.permanentCheckbox.performClick();
		day.add(Calendar.DATE, 6);
		transfer.datePremiereExecution.performClick();
		ShadowDialog.getLatestDialog().dismiss();
		transfer.onDateSet(null, day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
		assertEquals(transfer.getString(R.string.date_sup_permanent), String.valueOf(transfer.datePremiereExecution.getError()));
		transfer.montantNextButton.performClick();
		AppRobot.await(() -> !transfer.progressView.isShown());
		assertTrue(!transfer.validationLayout.isShown());
	}

	/** International transfer: a foreign credit account opens the international form with its currency, reason and fee lists; empty amount and motif show their errors and nothing is sent; filled in, with shared fees, the transfer debits the amount at the selling rate plus the fees. */
	@Test
	public void internationalTransferDebitsAmountPlusFees() throws Exception {
		TransferFragment transfer = chooseAccounts(transferPage(openTransfers()), "00012345601", "FR7630004000031234567890143");
		assertTrue(transfer.isInternational);
		assertTrue(transfer.foreignCreditLayout.isShown());
		AppRobot.await(() -> transfer.devises.size() > 0 && transfer.motifs.size() > 0 && transfer.selectedFraisAccount != null);
		transfer.montantNextButton.performClick();
		assertEquals(transfer.getString(R.string.no_montant), String.valueOf(transfer.foreignAmountEdit.getError()));
		assertEquals(transfer.getString(R.string.no_motif), String.valueOf(transfer.foreignMotifEdit.getError()));
		assertTrue(!transfer.validationLayout.isShown());

		sendForeign(transfer, "100", 1, "SHA");
		assertEquals(450000 - Math.round(100 * 120.2) - 1500, balance(server, "00012345601"));
	}

	/** International transfer from the euro account: the foreign payee without a sort code reads its SWIFT code alone, and a transfer of 12 EUR with the fees on the payee debits 12 EUR, on the server and in the debit account's row. */
	@Test
	public void internationalTransferFromEuroAccountDebitsEuros() throws Exception {
		VirementsFragment screen = openTransfers();
		TransferFragment transfer = chooseAccounts(transferPage(screen), "00012345651", "FR7630004000031234567890143");
		assertEquals(1, transfer.creditAccountList.getAdapter().getCount());
		assertEquals("BNPAFRPP", ((TextView) transfer.creditAccountList.getAdapter().getView(0, null, transfer.creditAccountList)
				.findViewById(android.R.id.text2)).getText().toString());
		AppRobot.await(() -> transfer.devises.size() > 0 && transfer.motifs.size() > 0 && transfer.selectedFraisAccount != null);
		assertEquals("EUR", transfer.selectedDevise.getCode());
		sendForeign(transfer, "12", 2, "BEN");
		assertEquals(2500 - 12, balance(server, "00012345651"));
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick(); // OK leads to the history page
		TransferFragment back = transferPage(screen); // back on the transfer page, the euro account's row shows what is left
		int row = indexOf(back.debitAccounts, "00012345651");
		AppRobot.await(() -> back.debitAccountList.getChildAt(row) != null && ((TextView) back.debitAccountList.getChildAt(row)
				.findViewById(android.R.id.text2)).getText().toString().endsWith(" 2488 EUR"));
	}

	/** Fills the international form (the amount, a motif, the fee option at feeRow) and confirms it with the password. */
	private static void sendForeign(TransferFragment transfer, String amount, int feeRow, String fees) throws Exception {
		transfer.foreignAmountEdit.setText(amount);
		transfer.foreignMotifEdit.setText("cadeau");
		transfer.feeSpinner.setSelection(feeRow);
		AppRobot.await(() -> fees.equals(transfer.selectedFrais.getCode()));
		transfer.montantNextButton.performClick();
		AppRobot.await(() -> transfer.validationLayout.isShown());
		AppRobot.tap(transfer.passwordEdit);
		AppRobot.typeOnKeypad(transfer.customKeyboard.keyboardView, "123456");
		transfer.validateButton.performClick();
		AppRobot.await(() -> dialogText().contains("frais compris"));
	}

	/** The message of the app's shown dialog_layout dialog, "" when none is shown. */
	static String dialogText() {
		for (Dialog d : ShadowDialog.getShownDialogs()) {
			TextView text = d.isShowing() ? (TextView) d.findViewById(R.id.txt_dia) : null;
			if (text != null) {
				return text.getText().toString();
			}
		}
		return "";
	}

	static int indexOf(List<?> accounts, String number) {
		for (int i = 0; i < accounts.size(); i++) {
			if (number.equals(((app.transfer.model.DebitAccount) accounts.get(i)).numeroCompte)) {
				return i;
			}
		}
		return -1;
	}
}
