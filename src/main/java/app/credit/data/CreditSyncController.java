/*
 * Watches a continuous query for one client's credits of one type and reports its progress to a
 * CreditLoadCallback. The constructor builds the query through CreditQuery and obtains a
 * controller from FenreroFacade. When cursor data arrives, onQueryData starts a CreditLoadTask.
 * That task turns the rows into Credit objects off the main thread and hands them to the callback,
 * together with whether the controller was in sync. Other query events map to onLoading,
 * onNoResults, onError or onSyncStatusChanged, each with flags -1.
 */
package app.credit.data;

import android.database.Cursor;
import android.os.AsyncTask;

import com.google.common.base.Preconditions;
import com.fenrero.android.exception.ExceptionContainer;
import com.fenrero.android.streamdata.ContinuousQueryController;
import com.fenrero.android.streamdata.ContinuousQueryController.SyncStatus;
import com.fenrero.android.streamdata.Query;

import app.credit.model.Credit;
import app.stream.query2.TimedQueryCallback;
import d.f.a.fenrero.FenreroFacade;
import app.util.text.format.MessageFormatter;

import java.lang.ref.WeakReference;
import java.util.List;

public class CreditSyncController extends TimedQueryCallback {

	public interface CreditLoadCallback {

		public void onResultsLoaded(List<Credit> credits, boolean inSync, int flags);

		public void onLoading(int flags);

		public void onNoResults(int flags);

		public void onError(int flags);

		public void onSyncStatusChanged(boolean inSync, int flags);

	}

	public final ContinuousQueryController controller;

	/**
	 * Assigned by the caller. Most events skip the callback when it is null, but onQueryData needs
	 * it set, because CreditLoadTask rejects a null callback.
	 */
	public CreditLoadCallback callback;

	/**
	 * Holds the most recent task; each new data batch replaces it with a fresh task.
	 */
	public CreditLoadTask loadTask;

	public CreditSyncController(String clientNumber, int creditType) {
		Preconditions.checkNotNull(clientNumber, "client number cannot be null at this stage");
		Query query = CreditQuery.createQuery(clientNumber, creditType);
		controller = FenreroFacade.getQueryFactory()
				.newContinuousQueryController(query);
	}

	/**
	 * Method called when data are received in cursor, they are loaded in the
	 * background and handed to the callback
	 * 
	 * @see app.stream.query2.TimedQueryCallback#onQueryData(com.fenrero.android.streamdata.ContinuousQueryController,
	 *      android.database.Cursor)
	 */
	@Override
	public void onQueryData(ContinuousQueryController controller, Cursor data) {

		// A null or empty cursor starts no task. An empty result is instead reported by
		// onSyncWorkerRun once no data has arrived.
		if (data == null || data.getCount() <= 0) {
			return;
		}

		boolean inSync = true;

		// Any status other than IN_SYNC marks this batch as not in sync.
		if (controller.getStatus() != SyncStatus.IN_SYNC)
			inSync = false;

		// If callback is still null, the task constructor throws NullPointerException.
		loadTask = new CreditLoadTask(callback, inSync);
		loadTask.execute(data);

	}

	/**
	 * @see app.stream.query2.TimedQueryCallback#onNoDataWorkerRun()
	 */
	@Override
	public void onNoDataWorkerRun() {

		// Signals loading when the worker runs before any data has arrived.
		if (callback != null) {
			callback.onLoading(-1);
		}

	}

	/**
	 * @see app.stream.query2.TimedQueryCallback#onNoDataTimeout()
	 */
	@Override
	public void onNoDataTimeout() {

	}

	@Override
	public void continuousQueryExceptionCaught(ContinuousQueryController controller, ExceptionContainer container) {

		if (callback != null)
			callback.onError(-1);
	}

	@Override
	public void continuousQuerySyncStatusChanged(ContinuousQueryController controller, SyncStatus status) {

		// The base handler runs first. The callback then receives true only for IN_SYNC.
		super.continuousQuerySyncStatusChanged(controller, status);

		if (callback != null)
			callback.onSyncStatusChanged(status == SyncStatus.IN_SYNC, -1);
	}

	// Reports that there are no results when no data has arrived
	@Override
	public void onSyncWorkerRun() {
		// isHasData comes from the base class. No-results is reported only while it is false.
		if (callback != null && !isHasData()) {
			callback.onNoResults(-1);
		}
	}

	/**
	 * Converts a cursor into Credit objects in doInBackground and delivers them on the main thread
	 * in onPostExecute. The callback is held weakly, so if it has been collected before completion
	 * the results are dropped.
	 */
	public static class CreditLoadTask extends AsyncTask<Cursor, Void, List<Credit>> {

		public WeakReference<CreditLoadCallback> callbackRef;

		public final boolean inSync;

		public CreditLoadTask(CreditLoadCallback callback, boolean inSync) {
			Preconditions.checkNotNull(callback, "Callback cannot be null");
			callbackRef = new WeakReference<CreditLoadCallback>(callback);
			this.inSync = inSync;
		}

		public void clearCallback() {
			if (callbackRef != null) {
				callbackRef.clear();
			}
		}

		@Override
		public List<Credit> doInBackground(Cursor... params) {
			Preconditions.checkNotNull(params[0], "Cursor cannot be null");
			Cursor cursor = params[0];
			List<Credit> credits = MessageFormatter.newList(cursor, "Cursor cannot be null at this stage");

			// Column indexes are looked up once by name before the loop. A missing column gives
			// index -1, on which the getters below fail.
			final int CLIENT_NUMBER_INDEX = cursor.getColumnIndex("clientNumber");
			final int TYPE_INDEX = cursor.getColumnIndex("type");
			final int NAME_INDEX = cursor.getColumnIndex("creditName");
			final int ACCOUNT_NUMBER_INDEX = cursor.getColumnIndex("accountNumber");
			final int HOLDER_INDEX = cursor.getColumnIndex("holder");
			final int START_DATE_INDEX = cursor.getColumnIndex("startDate");
			final int END_DATE_INDEX = cursor.getColumnIndex("endDate");
			final int LOAN_AMOUNT_INDEX = cursor.getColumnIndex("totalLoanAmount");
			final int LOAN_CURRENCY_INDEX = cursor.getColumnIndex("loanCurrency");
			final int MONTHLY_INDEX = cursor.getColumnIndex("monthlyAmount");
			final int REMAINING_INDEX = cursor.getColumnIndex("remainingAmount");
			final int BRANCE_CODE_INDEX = cursor.getColumnIndex("branchCode");
			final int BRANCE_NAME_INDEX = cursor.getColumnIndex("branchName");

			// Each row becomes one Credit, and the cursor is closed after the last row.
			if (cursor.moveToFirst()) {
				do {
					String clientNumber = cursor.getString(CLIENT_NUMBER_INDEX);
					int type = cursor.getInt(TYPE_INDEX);
					String name = cursor.getString(NAME_INDEX);
					String accountNumber = cursor.getString(ACCOUNT_NUMBER_INDEX);
					String holder = cursor.getString(HOLDER_INDEX);
					long startDate = cursor.getLong(START_DATE_INDEX);
					long endDate = cursor.getLong(END_DATE_INDEX);
					long totalAmount = cursor.getLong(LOAN_AMOUNT_INDEX);
					String loanCurrency = cursor.getString(LOAN_CURRENCY_INDEX);
					long monthlyAmount = cursor.getLong(MONTHLY_INDEX);
					long remainingAmount = cursor.getLong(REMAINING_INDEX);
					String branchCode = cursor.getString(BRANCE_CODE_INDEX);
					String branchName = cursor.getString(BRANCE_NAME_INDEX);

					Credit credit = new Credit();
					credit.accountNumber = accountNumber;
					credit.branchCode = branchCode;
					credit.branchName = branchName;
					credit.clientNumber = clientNumber;
					credit.endDate = endDate;
					credit.holder = holder;
					credit.monthlyAmount = monthlyAmount;
					credit.remainingAmount = remainingAmount;
					credit.startDate = startDate;
					credit.loanCurrency = loanCurrency;
					credit.totalLoanAmount = totalAmount;
					credit.type = type;
					credit.creditName = name;

					credits.add(credit);

				} while (cursor.moveToNext());
				cursor.close();
			}

			return credits;
		}

		@Override
		public void onPostExecute(List<Credit> credits) {
			super.onPostExecute(credits);
			// The reference may be empty if the callback was collected or clearCallback already
			// ran.
			CreditLoadCallback callback = callbackRef != null ? callbackRef.get() : null;
			if (callback != null) {
				callback.onResultsLoaded(credits, inSync, -1);
			}
			// Clearing the reference after delivery means this task can never deliver twice.
			clearCallback();
		}
	}

}
