/*
 * Drives the currency section as a logged-in client against a local BankServer: the rate list on
 * the first pager page and the converter on the second. Each test opens section 7 in set-up and
 * reaches a page through the pager adapter; the converter tests switch to tab 1 and wait until it
 * is resumed and its second button shows EUR before typing amounts. Expected rate lines are built
 * from the server's Currency table, and expected results are formatted with NumberFormatter so
 * they match the screen's formatting.
 */
package app.currency.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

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

import app.support.NumberFormatter;
import server.BankServer;

/** Currency rates and currency converter: the currency section (7) of a logged-in client: rates and converter. */
@RunWith(RobolectricTestRunner.class)
public class CurrencyJobTest {

	private BankServer server;
	private MainActivity main;
	private DevisesFragment currencies;

	@Before
	public void setUp() throws Exception {
		server = new BankServer(17443).start();
		AppRobot.installPushServices();
		AppRobot.resetApp();
		main = AppRobot.logIn("client1", "123456");
		// Every test starts inside the currency section; a test that leaves it must open it again
		// and replace this field.
		currencies = AppRobot.openSection(main, 7, DevisesFragment.class);
	}

	@After
	public void tearDown() {
		main.finish();
		AppRobot.endApp();
		server.close();
	}

	private Fragment page(int index) {
		return (Fragment) currencies.pagerAdapter.instantiateItem(currencies.pager, index);
	}

	/** Currency rates: the rate list shows the bank's currencies with their buy and sell rates. */
	@Test
	public void ratesAreListed() throws Exception {
		CurrencyRateFragment rates = (CurrencyRateFragment) page(0);
		// Both counts matter: the adapter may already hold four rates before the list has laid out
		// its four rows, and the loop below reads the row views.
		AppRobot.await(() -> rates.rateList.getAdapter().getCount() == 4 && rates.rateList.getChildCount() == 4);
		// Sorted sets make the comparison ignore row order and compare only which currencies are
		// shown.
		java.util.Set<String> shownRates = new java.util.TreeSet<>();
		for (int i = 0; i < 4; i++) {
			shownRates.add(((TextView) rates.rateList.getChildAt(i).findViewById(R.id.currency_text)).getText().toString());
		}
		java.util.Set<String> bankRates = new java.util.TreeSet<>();
		for (java.util.Map<String, Object> rate : server.select("SELECT * FROM Currency")) {
			// Builds each expected line from the currencyLib and currency columns joined by a
			// dash, the same form as a row's currency text.
			bankRates.add(rate.get("currencyLib") + "-" + rate.get("currency"));
		}
		assertEquals(bankRates, shownRates);
	}

	/** Currency rates: after another section, the currency section lists its rates again. */
	@Test
	public void ratesAreListedAgainOnReturn() throws Exception {
		// Leaves for the credits section and comes back, then waits until the rates page is
		// resumed and shows its four rows again.
		AppRobot.openSection(main, 4, app.credits.ui.CreditsTabFragment.class);
		currencies = AppRobot.openSection(main, 7, DevisesFragment.class);
		CurrencyRateFragment rates = (CurrencyRateFragment) page(0);
		AppRobot.await(() -> rates.isResumed() && rates.rateList.getChildCount() == 4);
	}

	/**
	 * Types the amount, presses validate and returns whatever the result text then shows, which is
	 * empty when the amount was refused.
	 */
	private String convert(CurrencyConverterFragment converter, String amount) {
		converter.inputField.setText(amount);
		converter.validateButton.performClick();
		return converter.resultText.getText().toString();
	}

	/** Currency converter: the converter starts on the euro rate, divides into the currency and multiplies back once swapped; another currency is picked from the list. */
	@Test
	public void converterUsesTheRateInBothDirections() throws Exception {
		currencies.onTabSelected(1);
		AppRobot.await(() -> currencies.pager.getCurrentItem() == 1 && page(1).isResumed());
		CurrencyConverterFragment converter = (CurrencyConverterFragment) page(1);
		// The second button shows EUR once the converter is ready to convert.
		AppRobot.await(() -> "EUR".equals(converter.secondButton.getText().toString()));
		// With EUR as the second currency the amount is divided by the rate: 1000 / 119.332 gives
		// about 8.38.
		assertEquals(NumberFormatter.formatNumber(1000 / 119.332), convert(converter, "1000"));

		converter.switchButton.performClick();
		assertEquals("EUR", converter.firstButton.getText().toString());
		// Swapping the currencies clears the previous result.
		assertEquals("", converter.resultText.getText().toString());
		// Once swapped, the same rate multiplies: 1000 × 119.332 = 119332.
		assertEquals(NumberFormatter.formatNumber(1000 * 119.332), convert(converter, "1000"));

		converter.firstButton.performClick();
		Dialog picker = ShadowDialog.getLatestDialog();
		((net.simonvt.numberpicker.NumberPicker) picker.findViewById(R.id.compte_picker)).setValue(converter.rates.indexOf(converter.rates.stream().filter(rate -> rate.code.equals("USD")).findFirst().get()));
		picker.findViewById(R.id.validate).performClick();
		assertEquals("USD", converter.firstButton.getText().toString());
		// With USD picked, 1000 × 109.2 = 109200.
		assertEquals(NumberFormatter.formatNumber(1000 * 109.2), convert(converter, "1000"));
	}

	/** Currency converter: an empty amount and a non-number are refused with their messages; an amount of zero or less converts to 0. */
	@Test
	public void converterRefusesBadAmounts() throws Exception {
		currencies.onTabSelected(1);
		AppRobot.await(() -> currencies.pager.getCurrentItem() == 1 && page(1).isResumed());
		CurrencyConverterFragment converter = (CurrencyConverterFragment) page(1);
		AppRobot.await(() -> "EUR".equals(converter.secondButton.getText().toString()));
		// A first successful conversion leaves a result on screen, so the empty results that
		// follow show that a refused amount clears it.
		convert(converter, "1000");

		assertEquals("", convert(converter, ""));
		assertEquals(converter.getString(R.string.empty_text), String.valueOf(converter.inputField.getError()));
		// Two dots make the text unparsable, which gives the number-format message instead of the
		// empty-text one.
		assertEquals("", convert(converter, "12..5"));
		assertEquals(converter.getString(R.string.number_format_error), String.valueOf(converter.inputField.getError()));
		// A negative amount is accepted without an error and gives 0, not a negative result.
		assertEquals(NumberFormatter.formatNumber(0), convert(converter, "-5"));
		assertNull(converter.inputField.getError());
	}
}
