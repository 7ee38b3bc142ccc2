/*
 * Converts a typed amount by the indicative rate of the selected currency, reading its currencies
 * from the shared `CurrencyStore` list. The `reversed` flag decides both the direction and which
 * currency button is enabled: when it is true, the amount is divided by the rate and only the
 * second button can open the picker. The picker, the switch and store updates all change `rate`
 * and the button labels, and the validate button reads them to compute and format the result. The
 * fragment listens to the store only between `onResume` and `onPause`.
 */
package app.currency.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.dranora.smartbank.R;

import app.currency.model.Currency;
import app.currency.model.CurrencyStore;
import app.support.AppConstants;
import app.support.NumberFormatter;

import java.util.List;

import net.simonvt.numberpicker.NumberPicker;

/**
 * Currency converter screen conttroller with logic
 */
public class CurrencyConverterFragment extends Fragment implements
		CurrencyStore.RatesListener, View.OnClickListener
{
	/* package */
	EditText inputField;
	/* package */
	EditText formattedInput;
	/* package */
	Button firstButton;
	/* package */
	Button secondButton;
	/* package */
	Button validateButton;
	/* package */
	ImageView switchButton;
	/* package */
	TextView resultText;
	/* package */
	boolean reversed;
	/* package */
	double rate;
	/* package */
	CurrencyStore store;
	/* package */
	List<Currency> rates;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState)
	{
		View rootView = inflater.inflate(
				R.layout.currency_converter_detail_layout, container, false);

		inputField = (EditText) rootView
				.findViewById(R.id.currency_input_value);

		firstButton = (Button) rootView
				.findViewById(R.id.currency_button_first_currency);

		secondButton = (Button) rootView
				.findViewById(R.id.currency_button_second_currency);

		validateButton = (Button) rootView
				.findViewById(R.id.currency_converter_validate);

		switchButton = (ImageView) rootView
				.findViewById(R.id.currency_switch_button);

		resultText = (TextView) rootView.findViewById(R.id.currency_result_value);

		formattedInput = (EditText) rootView
				.findViewById(R.id.currency_input_text);

		secondButton.setOnClickListener(this);
		validateButton.setOnClickListener(this);
		firstButton.setOnClickListener(this);
		switchButton.setOnClickListener(this);
		formattedInput.setOnClickListener(this);
		// `rates` is the store's own list object, so later `setRates` calls fill it in place.
		store = CurrencyStore.getInstance();
		rates = store.rates;
		// Starts in divide mode, with only the second button active.
		reversed = true;
		firstButton.setEnabled(false);
		secondButton.setEnabled(true);
		selectEurRate();

		inputField.addTextChangedListener(new TextWatcher()
		{

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count)
			{
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after)
			{
			}

			@Override
			public void afterTextChanged(Editable editable)
			{
				// Each edit is mirrored, formatted, into the display field.
				String text = inputField.getText()
						.toString();
				text = NumberFormatter.formatString(text);
				formattedInput.setText(text);
			}
		});

		return rootView;
	}

	/**
	 * Looks for a currency whose name is "EUR" and adopts its indicative rate and label; the last
	 * match wins. With no match, `rate` keeps its previous value, which is 0 at first.
	 */
	private void selectEurRate()
	{
		if (rates != null && rates.size() > 0)
		{
			for (int i = 0; i < rates.size(); i++)
			{
				if (rates.get(i).name.equals("EUR"))
				{
					rate = rates.get(i).indicativeRate;// Euro value by default
					secondButton.setText(rates.get(i).name.toString());
				}
			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
	}

	/**
	 * Function called to display picker dialog
	 * 
	 */
	public void showCurrencyPicker(final boolean second)
	{
		// With no rates, no dialog is shown.
		if (rates != null && rates.size() > 0)
		{
			final Dialog dialog = new Dialog(getActivity());
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.setContentView(R.layout.compte_picker_dialog);
			Button validateButton = (Button) dialog
					.findViewById(R.id.validate);
			final NumberPicker picker = (NumberPicker) dialog
					.findViewById(R.id.compte_picker);

			picker.setMinValue(0);
			// The picker values are indexes into `rates`, and each index displays that currency's
			// name.
			picker.setMaxValue(rates.size() - 1);
			String[] lArray = new String[rates.size()];
			for (int i = 0; i < rates.size(); i++)
				lArray[i] = rates.get(i).name.toString();

			picker.setDisplayedValues(lArray);
			picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
			picker.setWrapSelectorWheel(false);

			validateButton
					.setOnClickListener(new View.OnClickListener()
					{

						@Override
						public void onClick(View v)
						{
							int position = picker.getValue();
							Currency lCurrency = rates.get(position);
							if (second)
								secondButton.setText(lCurrency.name);
							else
								firstButton.setText(lCurrency.name);
							// The picked currency's rate replaces `rate`, whichever button opened
							// the picker.
							rate = lCurrency.indicativeRate;
							dialog.dismiss();
						}
					});
			dialog.show();
		}
	}

	@Override
	public void onPause()
	{
		super.onPause();
		// Unregisters so that store updates stop reaching this paused fragment.
		store.listeners.remove(this);
	}

	@Override
	public void onResume()
	{
		super.onResume();
		store.listeners.add(this);
	}

	@Override
	public void onStart()
	{
		super.onStart();
	}

	@Override
	public void onStop()
	{
		super.onStop();
	}

	@Override
	public void onDestroyView()
	{
		super.onDestroyView();
	}

	/**
	 * Rates provider callback
	 * 
	 */
	public void onRatesChanged(List<Currency> rates)
	{
		// Any store update re-selects EUR, replacing a rate picked earlier.
		this.rates = rates;
		selectEurRate();
	}

	/**
	 * Rate converter
	 * 
	 */
	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
		// Both buttons pass `reversed`; only one is enabled at a time, so the enabled button's
		// label is the one the picker updates.
		case R.id.currency_button_second_currency:
			showCurrencyPicker(reversed);
			break;

		case R.id.currency_button_first_currency:
			showCurrencyPicker(reversed);// show the picker
			break;
		case R.id.currency_input_text:
			inputField.requestFocus();// Simulate a click on the edittext to display keyboard
			break;
		case R.id.currency_converter_validate:
			inputField.setError(null);// Clear errors from the edit text
			// Empty input shows an error and clears the previous result.
			if (inputField.getText().toString().equals(""))
			{
				inputField.setError(AppConstants.redHtml(getString(R.string.empty_text)));
				resultText.setText("");
				return;
			}
			TextView resultView = resultText;
			final boolean isDeviseToEuro = reversed;
			String result = "";
			inputField.setError(null);
			try
			{
				final double dftAmount = Double.parseDouble(inputField.getText()
						.toString());
				double resultRate = 0.0;
				// For example, with an amount of 100 and a rate of 4, divide mode gives 25 and
				// multiply mode gives 400. A zero or negative rate or amount leaves the result at
				// 0.0.
				if (rate > 0 && dftAmount > 0)
				{
					if (isDeviseToEuro)
					{
						// If reversed is true, we need to divide
						resultRate = dftAmount / rate;
					} else
					{
						// If reversed is false, we multiply
						resultRate = dftAmount * rate;
					}
				}
				result = NumberFormatter.formatNumber(resultRate);
			}
			catch (NumberFormatException anException)
			{
				// On a parse failure, `result` stays empty, so the result view is cleared below.
				inputField
						.setError(AppConstants.redHtml(getString(R.string.number_format_error)));
			}
			resultView.setText(String.format("%1$s", result));
			break;
		case R.id.currency_switch_button:
			// Flips the direction and swaps which button is enabled; `rate` itself is unchanged.
			if (reversed)
			{
				reversed = false;
				firstButton.setEnabled(true);
				secondButton.setEnabled(false);
			} else
			{
				reversed = true;
				firstButton.setEnabled(false);
				secondButton.setEnabled(true);
			}
			// The labels are swapped so that each follows its role after the flip, and the old
			// result is cleared.
			String str1 = firstButton.getText()
					.toString();
			String str2 = secondButton.getText()
					.toString();
			firstButton.setText(str2);
			secondButton.setText(str1);
			resultText.setText("");
			break;
		}
	}
}
