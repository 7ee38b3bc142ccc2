/*
 * Runs a continuous query for currency rows and turns each non-empty cursor into `Currency`
 * objects on a background task. The resulting list, along with the empty, error, exception and
 * sync events, is relayed to the single `QueryCallback` given to `start`. `stop` cancels pending
 * work and drops the callback, so events that arrive later reach no one. `start` must come before
 * data arrives, because a load task cannot be built without a callback.
 */
package app.currency.query;

import android.database.Cursor;
import android.os.AsyncTask;

import com.google.common.base.Preconditions;
import com.fenrero.android.exception.ExceptionContainer;
import com.fenrero.android.streamdata.ContinuousQueryController;
import com.fenrero.android.streamdata.ContinuousQueryController.SyncStatus;
import com.fenrero.android.streamdata.Query;

import app.currency.model.Currency;
import d.f.a.fenrero.FenreroFacade;
import app.stream.query2.TimedQueryCallback;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Listens the currency query and match the result
 */
public class CurrencyQueryListener extends TimedQueryCallback
{
	/* package */final ContinuousQueryController controller;

	/* package */
	QueryCallback callback;

	/**
	 * Only the most recent cursor load is tracked.
	 */
	private CursorLoadTask loadTask;

	public CurrencyQueryListener()
	{
		// The controller is created once per listener and is reused by every `start` and `stop`
		// cycle.
		Query query = new Query(CurrencyQueries.selectQuery);
		controller = FenreroFacade.getQueryFactory()
				.newContinuousQueryController(query);
	}

	@Override
	public void onNoDataTimeout()
	{
		// do nothing
	}

	@Override
	public void onNoDataWorkerRun()
	{
		// Forwarded as an empty result.
		if (callback != null)
		{
			callback.onEmpty();
		}
	}

	@Override
	public void onSyncWorkerRun()
	{
		// A sync timeout counts as an error only when no data has arrived yet.
		if (callback != null && !isHasData())
		{
			callback.onError();
		}
	}

	@Override
	public void onQueryData(ContinuousQueryController cqc, Cursor cursor)
	{
		// Null or empty cursors are ignored here; emptiness is reported through the no-data timer
		// instead.
		if (cursor != null && cursor.getCount() > 0)
		{
			boolean inSync = cqc.getStatus() == SyncStatus.IN_SYNC;
			// CursorLoadTask rejects a null callback, so this path needs start to have set one.
			// Each new cursor cancels and replaces the previous loadTask, so stop cancels only the
			// latest task.
			if (loadTask != null)
			{
				loadTask.clearCallback();
				// `cancel(false)` lets a running background pass finish, and the cleared reference
				// keeps its result from being delivered.
				loadTask.cancel(false);
			}
			loadTask = new CursorLoadTask(callback, inSync);
			loadTask.execute(cursor);
		}
	}

	@Override
	public void continuousQueryExceptionCaught(ContinuousQueryController cqc,
			ExceptionContainer arg1)
	{
		if (callback != null)
		{
			callback.onException();
		}
	}

	@Override
	public void continuousQuerySyncStatusChanged(ContinuousQueryController cqc,
			SyncStatus status)
	{
		// Calls the superclass first so its timed handling still sees every status change.
		super.continuousQuerySyncStatusChanged(cqc, status);
		if (callback != null)
		{
			callback.onSyncChanged(status == SyncStatus.IN_SYNC);
		}
	}

	/**
	 * Reads all rows on a background thread and hands the list to the callback on the main thread
	 * in `onPostExecute`.
	 */
	public static class CursorLoadTask extends AsyncTask<Cursor, Integer, List<Currency>>
	{
		/**
		 * A weak reference, so a pending task does not keep the callback alive.
		 */
		private WeakReference<QueryCallback> callbackRef;
		private final boolean inSync;

		public CursorLoadTask(QueryCallback callback, boolean inSync)
		{
			Preconditions.checkNotNull(callback, "Callback cannot be null");
			this.callbackRef = new WeakReference<QueryCallback>(callback);
			this.inSync = inSync;
		}

		void clearCallback()
		{
			if (callbackRef != null)
				callbackRef.clear();
		}

		@Override
		protected List<Currency> doInBackground(Cursor... params)
		{
			Preconditions.checkNotNull(params[0], "Cursor cannot be null");
			Cursor cursor = params[0];
			Preconditions.checkNotNull(cursor,
					"Cursor cannot be null at this stage");
			List<Currency> rates = new ArrayList<Currency>();
			// Column indexes are looked up once by name before the row loop.
			final int currencyIndex = cursor.getColumnIndex("currency");
			final int currencyLibIndex = cursor.getColumnIndex("currencyLib");
			final int buyRateIndex = cursor.getColumnIndex("buyRate");
			final int sellRateIndex = cursor.getColumnIndex("sellRate");
			final int indicatifRateIndex = cursor
					.getColumnIndex("tauxIndicatif");
			final int dateIndex = cursor.getColumnIndex("date");
			if (cursor.moveToFirst())
			{
				do
				{
					String currencyCode = cursor.getString(currencyIndex);
					String currencyLib = cursor.getString(currencyLibIndex);
					double buyRate = cursor.getDouble(buyRateIndex);
					double sellRate = cursor.getDouble(sellRateIndex);
					double tauxIndicatif = cursor.getDouble(indicatifRateIndex);
					long date = cursor.getLong(dateIndex);
					Currency rate = new Currency();
					rate.buyRate = buyRate;
					rate.sellRate = sellRate;
					rate.indicativeRate = tauxIndicatif;
					rate.code = currencyCode;
					rate.name = currencyLib;
					rate.date = date;
					rates.add(rate);
				}
				while (cursor.moveToNext());
				// The cursor is closed after the last row has been read.
				cursor.close();
			}
			return rates;
		}

		@Override
		protected void onPostExecute(List<Currency> result)
		{
			super.onPostExecute(result);
			// The reference may have been cleared by `clearCallback` or collected; in either case
			// the result is dropped.
			QueryCallback callback = callbackRef != null ? callbackRef.get() : null;
			if (callback != null)
				callback.onRatesLoaded(result, inSync);
			// Cleared after delivery so that the task holds nothing further.
			clearCallback();
		}
	}

	public void start(QueryCallback callback)
	{
		Preconditions.checkNotNull(controller,
				"ContinousQueryController cannot be null at this stage");
		Preconditions.checkNotNull(callback, "Callback cannot be null");
		this.callback = callback;
		try
		{
			// Registers the listener before starting the controller, and starts it only from
			// `STOPPED`, so a running controller is not restarted.
			controller.addListener(this);
			if (controller.getStatus() == SyncStatus.STOPPED)
				controller.start();
		}
		catch (Exception e)
		{
			// failures while starting the query are reported as an exception
			callback.onException();
		}
	}

	public void stop()
	{
		Preconditions.checkNotNull(controller,
				"ContinousQueryController cannot be null at this stage");
		try
		{
			// `cancel(true)` may interrupt the background read, and the cleared reference blocks a
			// late `onPostExecute`.
			if (loadTask != null)
			{
				loadTask.clearCallback();
				loadTask.cancel(true);
			}
			// Nulling the callback before removing the listener drops any controller events still
			// in flight.
			callback = null;
			controller.removeListener(this);
			if (controller.getStatus() != SyncStatus.STOPPED)
				controller.stop();
		}
		catch (Exception e)
		{
			// failures while stopping the query are ignored
		}
	}

	/**
	 * `onRatesLoaded` arrives on the main thread. `onEmpty` and `onError` come from the timed
	 * worker callbacks. `onException` covers both query exceptions and failures inside `start`.
	 */
	public interface QueryCallback
	{
		void onRatesLoaded(List<Currency> rates, boolean inSync);

		void onSyncChanged(boolean inSync);

		void onEmpty();

		void onError();

		void onException();
	}
}
