/*
 * Drives the add-beneficiary screen end to end under Robolectric against a local BankServer. Each
 * test logs in, opens the screen from the beneficiaries tab and fills its fields. It then either
 * checks the error each field shows, or confirms with a password typed on the in-app keypad and
 * polls the server's tables for the new row. Local beneficiaries are covered, and foreign ones in
 * two steps. The bank and country pickers are found by one shared fragment tag.
 */
package app.transfer.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.dranora.smartbank.AppRobot;
import com.dranora.smartbank.NoSlidingMenuActivity;
import com.dranora.smartbank.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import app.ui.beneficiary.BeneficiaryDialogFragment;
import server.BankServer;

@RunWith(RobolectricTestRunner.class)
public class AddBeneficiaryJobTest {

	/**
	 * Started before each test and closed after it, on the same port 17443 that the other job
	 * tests in this package use.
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

	/** The add-beneficiary screen, opened by the beneficiaries tab's add button. */
	static AddBeneficiaryFragment openAddScreen() throws Exception {
		// Reuses the beneficiaries tab helper, which logs in and waits until the list holds three
		// entries.
		BeneficiaryFragment list = BeneficiaryJobTest.beneficiaries();
		list.addButton.performClick();
		// Robolectric records the started intent instead of launching it, so the test builds the
		// next activity from that intent itself.
		Intent next = Shadows.shadowOf(list.getActivity()).getNextStartedActivity();
		// The tab's rows open the same activity with type 7; the add button is expected to send 8.
		assertEquals(8, next.getIntExtra("type", -1));
		NoSlidingMenuActivity screen = Robolectric.buildActivity(NoSlidingMenuActivity.class, next).setup().get();
		for (androidx.fragment.app.Fragment f : screen.getSupportFragmentManager().getFragments()) {
			if (f instanceof AddBeneficiaryFragment) {
				AddBeneficiaryFragment form = (AddBeneficiaryFragment) f;
				AppRobot.await(() -> form.currencies.size() > 1); // the screen's currency list has arrived
				return form;
			}
		}
		throw new AssertionError("no add-beneficiary screen");
	}

	/**
	 * String.valueOf turns a field with no error into the text "null", so a missing error fails
	 * the comparison with the resource string instead of throwing.
	 */
	private static String error(TextView field) {
		return String.valueOf(field.getError());
	}

	/** Local beneficiary rules: every missing field shows its error, then each wrong length; nothing is sent. */
	@Test
	public void localFormRejectsMissingFieldsAndWrongLengths() throws Exception {
		AddBeneficiaryFragment form = openAddScreen();
		// Clicked with every field empty, so all five missing-field errors show at once.
		form.addButton.performClick();
		assertEquals(form.getString(R.string.no_name_or_raison), error(form.nameInput));
		assertEquals(form.getString(R.string.no_code_banque), error(form.bankCodeTextView));
		assertEquals(form.getString(R.string.no_code_guichet), error(form.counterCodeInput));
		assertEquals(form.getString(R.string.no_account_number), error(form.accountNumberInput));
		assertEquals(form.getString(R.string.no_rib_key), error(form.ribKeyInput));

		// Each value is one digit short of the lengths that pass in the next test: a 4-digit
		// counter code against 5, 10 account digits against 11, and a 1-digit key against 2.
		form.counterCodeInput.setText("0441");
		form.accountNumberInput.setText("1234567890");
		form.ribKeyInput.setText("1");
		form.addButton.performClick();
		assertEquals(form.getString(R.string.length_code_guichet_error), error(form.counterCodeInput));
		assertEquals(form.getString(R.string.length_account_number_error), error(form.accountNumberInput));
		assertEquals(form.getString(R.string.length_key_rib_error), error(form.ribKeyInput));
		// The validation panel staying hidden shows that the form never reached the password step.
		assertTrue(!form.validationPanel.isShown());
	}

	/** Bank and country picker then local beneficiary: the bank picker filters as one types and the tapped bank fills the form; the filled form, then the password on the keypad, adds the beneficiary on the server. */
	@Test
	public void bankPickerThenPasswordAddsALocalBeneficiary() throws Exception {
		AddBeneficiaryFragment form = openAddScreen();
		AppRobot.tap(form.bankCodeTextView);
		// The dialog can exist before its adapter is set, so both are awaited.
		AppRobot.await(() -> picker(form) != null && picker(form).adapter != null);
		BeneficiaryDialogFragment picker = picker(form);
		assertEquals(3, picker.adapter.getCount());
		picker.searchEditText.setText("lagon");
		AppRobot.await(() -> picker.adapter.getCount() == 1);
		// A fresh row view is built from the adapter and its label cell is clicked, since that
		// cell's click fills the form.
		picker.adapter.getView(0, null, picker.listView).findViewById(R.id.libelle_text_cell).performClick();
		AppRobot.await(() -> "Banque du Lagon".equals(form.bankCodeTextView.getText().toString()));

		form.nameInput.setText("Tane Rii");
		form.counterCodeInput.setText("04410");
		form.accountNumberInput.setText("00555666777");
		form.ribKeyInput.setText("21");
		form.addButton.performClick();
		AppRobot.await(() -> form.validationPanel.isShown());
		AppRobot.tap(form.passwordInput);
		AppRobot.typeOnKeypad(form.keyboard.keyboardView, "123456");
		form.validateButton.performClick();
		// Polls the server's table until the new account number appears, then checks that the
		// stored bank code came from the picked bank and not from the label shown in the field.
		AppRobot.await(() -> !server.select("SELECT id FROM AutresComptesACrediter WHERE numeroCompte = ?", "00555666777").isEmpty());
		assertEquals("12149", server.select("SELECT bankCode FROM AutresComptesACrediter WHERE numeroCompte = ?", "00555666777")
				.get(0).get("bankCode"));
	}

	/** Foreign beneficiary with its rules: step 1 and step 2 each show their errors for missing fields and a SWIFT code of the wrong length; countries come from the searchable picker; the checked SWIFT code and the password on the keypad add the foreign beneficiary. */
	@Test
	public void foreignBeneficiaryInTwoStepsWithItsChecks() throws Exception {
		AddBeneficiaryFragment form = openAddScreen();
		AppRobot.tap(form.foreignSwitch);
		assertTrue(form.foreignLayout.isShown());
		form.nextForeignButton.performClick();
		assertEquals(form.getString(R.string.no_name_or_raison), error(form.foreignNameInput));
		assertEquals(form.getString(R.string.no_adresse), error(form.address1Input));
		assertEquals(form.getString(R.string.no_ville), error(form.cityInput));
		assertEquals(form.getString(R.string.no_payer), error(form.countryTextView));
		assertTrue(!form.foreignStep2Layout.isShown());

		form.foreignNameInput.setText("Hina Lee");
		form.address1Input.setText("2 rue Cler");
		form.cityInput.setText("Lyon");
		// The country is set only through the picker, and its field shows the no_payer error until
		// then.
		pickCountry(form, form.countryPicker, "rance", "France");
		form.nextForeignButton.performClick();
		assertTrue(form.foreignStep2Layout.isShown());

		// Six characters here, against the eight of the code that passes later, so
		// verify_code_swift is expected.
		form.swiftCodeInput.setText("BNPAFR");
		form.validateStep2Button.performClick();
		assertEquals(form.getString(R.string.no_account_number), error(form.foreignAccountNumberInput));
		assertEquals(form.getString(R.string.no_payer), error(form.foreignCountryTextView));
		assertEquals(form.getString(R.string.no_devise_compte), error(form.currencyTextView));
		assertEquals(form.getString(R.string.verify_code_swift), error(form.swiftCodeInput));
		// With this bank country a sort code becomes required, so its error appears; switching
		// back to the first country removes that need.
		pickCountry(form, form.bankCountryPicker, "zel", "Nouvelle-Zelande");
		form.validateStep2Button.performClick();
		assertEquals(form.getString(R.string.no_sort_code), error(form.sortCodeInput));
		assertTrue(!form.validationPanel.isShown());

		pickCountry(form, form.bankCountryPicker, "rance", "France");
		// Selects the spinner position whose currency code is EUR; with no such entry nothing is
		// selected and the await below never becomes true.
		for (int i = 0; i < form.currencies.size(); i++) {
			if ("EUR".equals(((com.dranora.smartbank.model.Devise) form.currencies.get(i)).getCode())) {
				form.currencySpinner.setSelection(i);
			}
		}
		AppRobot.await(() -> "EUR".equals(form.currencyCode));
		form.foreignAccountNumberInput.setText("FR7612345000011122233344455");
		form.swiftCodeInput.setText("BNPAFRPP");
		form.validateStep2Button.performClick();
		AppRobot.await(() -> form.validationPanel.isShown());
		AppRobot.tap(form.passwordInput);
		AppRobot.typeOnKeypad(form.keyboard.keyboardView, "123456");
		form.validateButton.performClick();
		AppRobot.await(() -> !server.select("SELECT devise FROM BeneficiaireEtranger WHERE numeroCompte = ?",
				"FR7612345000011122233344455").isEmpty());
		// The name typed in mixed case is stored in upper case.
		assertEquals("HINA LEE", server.select("SELECT nomBeneficiaire FROM BeneficiaireEtranger WHERE numeroCompte = ?",
				"FR7612345000011122233344455").get(0).get("nomBeneficiaire"));
	}

	/** Opens a country picker, types a search and taps the one country left. */
	private static void pickCountry(AddBeneficiaryFragment form, android.view.View opener, String search, String label) throws Exception {
		AppRobot.tap(opener);
		AppRobot.await(() -> countryPicker(form) != null && countryPicker(form).adapter != null);
		app.ui.beneficiary.CountryDialogFragment picker = countryPicker(form);
		picker.searchEditText.setText(search);
		// Waits until the filter leaves exactly one row, which must then carry the expected label.
		AppRobot.await(() -> picker.adapter.getCount() == 1);
		TextView row = (TextView) picker.adapter.getView(0, null, picker.listView).findViewById(R.id.libelle_text_cell);
		assertEquals(label, row.getText().toString());
		row.performClick();
		// Both pickers share the tag that countryPicker looks up, so waiting for it to clear keeps
		// the next pick from finding this dialog.
		AppRobot.await(() -> countryPicker(form) == null);
	}

	private static app.ui.beneficiary.CountryDialogFragment countryPicker(AddBeneficiaryFragment form) {
		androidx.fragment.app.Fragment f = form.getFragmentManager().findFragmentByTag("BankBeneficiaireDialog");
		// Returns null both when nothing holds the tag and when the bank picker holds it.
		return f instanceof app.ui.beneficiary.CountryDialogFragment ? (app.ui.beneficiary.CountryDialogFragment) f : null;
	}

	private static BeneficiaryDialogFragment picker(AddBeneficiaryFragment form) {
		return (BeneficiaryDialogFragment) form.getFragmentManager().findFragmentByTag("BankBeneficiaireDialog");
	}
}
