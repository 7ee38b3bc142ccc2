/*
 * Holds one shared rate list that is filled from the query results and broadcast to registered
 * listeners. The fragments add themselves in `onResume` and remove themselves in `onPause`, and
 * `DevisesFragment` discards the instance when its view is destroyed.
 */
package app.currency.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Class keeping currency Rates as a singleton
 */
public class CurrencyStore
{
	public final List<Currency> rates;

	public final List<RatesListener> listeners;

	public static CurrencyStore instance;

	public interface RatesListener
	{
		void onRatesChanged(List<Currency> rates);
	}

	public static CurrencyStore getInstance()
	{
		// Created lazily; a null `instance` produces a fresh, empty store.
		if (instance == null)
			instance = new CurrencyStore();
		return instance;
	}

	public CurrencyStore()
	{
		rates = new ArrayList<Currency>();
		listeners = new ArrayList<RatesListener>();
	}

	public void setRates(List<Currency> rates)
	{
		// Replaces the contents in place, so holders of `rates` see the new data; null input
		// leaves the list empty, and the listeners are still notified.
		this.rates.clear();
		if (rates != null)
			this.rates.addAll(rates);
		if (listeners != null)
		{
			for (RatesListener l : listeners)
				l.onRatesChanged(this.rates);
		}
	}
}
