/*
 * Sits between `CurrencyQueryListener` and a screen, keeping its own copy of the last loaded rates
 * and sync state and forwarding each event to one listener. `start` registers the screen and
 * starts the query with this controller as its callback; `stop` detaches the screen first and then
 * stops the query.
 */
package app.currency.rates;

import app.currency.model.Currency;
import app.currency.query.CurrencyQueryListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads the rates from the cursor using the continuous query listener
 */
public class RatesController implements CurrencyQueryListener.QueryCallback
{
	private CurrencyQueryListener.QueryCallback listener;
	
	private final CurrencyQueryListener queryListener;
	
	/**
	 * Copied on each load, so later changes to the task's list do not affect it.
	 */
	private final List<Currency> rates;
	
	private boolean inSync;
	
	public RatesController()
	{
		queryListener = new CurrencyQueryListener();
		rates = new ArrayList<Currency>();
	}
	
	public void start(CurrencyQueryListener.QueryCallback listener)
	{
		this.listener = listener;
		queryListener.start(this);
	}
	
	public void stop()
	{
		listener = null;
		queryListener.stop();
	}

	@Override
	public void onEmpty()
	{
		// An empty result and an exception both discard the cached rates; `onError` keeps them.
		rates.clear();
		if (listener != null)
			listener.onEmpty();
	}

	@Override
	public void onException()
	{
		rates.clear();
		if (listener != null)
			listener.onException();
	}

	@Override
	public void onRatesLoaded(List<Currency> rates, boolean inSync)
	{
		this.rates.clear();
		// The listener receives this cached list, not the task's list.
		this.rates.addAll(rates);
		this.inSync = inSync;
		if (listener != null)
			listener.onRatesLoaded(this.rates, this.inSync);
	}

	@Override
	public void onError()
	{
		if (listener != null)
			listener.onError();
	}

	@Override
	public void onSyncChanged(boolean inSync)
	{
		this.inSync = inSync;
		if (listener != null)
			listener.onSyncChanged(this.inSync);
	}
}
