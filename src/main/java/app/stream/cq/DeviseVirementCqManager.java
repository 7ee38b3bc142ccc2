package app.stream.cq;

import android.database.Cursor;

import com.fenrero.android.exception.ExceptionContainer;
import com.fenrero.android.streamdata.ContinuousQueryController;
import com.fenrero.android.streamdata.Query;

import d.f.a.fenrero.FenreroFacade;
import app.stream.query2.TimedQueryCallback;
import app.history.listener.ScrollListener;
import app.history.query.TransferCurrencyQuery;
import app.transfer.ui.DeviseQueryCallback;

/**
 * Bridges the TransferCurrencyQuery continuous query to a listener. The listener must also be a
 * DeviseQueryCallback, because every callback casts it and would throw ClassCastException
 * otherwise.
 */
public class DeviseVirementCqManager extends TimedQueryCallback {

	/**
	 * The continuous query controller of this manager.
	 */
	public ContinuousQueryController queryController = null;
	/**
	 * The view associates to this manager.
	 */
	public ScrollListener listener;

	/**
	 * Registers as controller listener at construction; startQuery adds it again whenever the
	 * status is STOPPED.
	 */
	public DeviseVirementCqManager() {
		// 1) Create query
		Query query = TransferCurrencyQuery.query();
		queryController = FenreroFacade.getQueryFactory()
				.newContinuousQueryController(query);
		queryController.addListener(this);
	}

	@Override
	public void onNoDataTimeout() {

	}

	@Override
	public void onQueryData(ContinuousQueryController source, Cursor cursor) {
		if (listener != null) {
			// An empty cursor is reported as onQueryStopped, never as a result with zero rows.
			if (cursor.getCount() > 0) {
				((DeviseQueryCallback)listener).onQueryResult(source,cursor);
			} else {
				cursor.close();
				((DeviseQueryCallback)listener).onQueryStopped();
			}
		}

	}

	@Override
	public void onNoDataWorkerRun() {
		if (listener != null) {
			// Only the listener type is checked here
			DeviseQueryCallback callback = (DeviseQueryCallback)listener;
		}

	}

	@Override
	public void onSyncWorkerRun() {
		// onQueryStarted is sent only while isHasData() is false.
		if (listener != null && !isHasData()) {
			((DeviseQueryCallback)listener).onQueryStarted();
		}

	}

	/**
	 * synchronized with stopQuery so the status check and the start cannot interleave with a stop.
	 * If starting throws, the listener is sent onQueryStopped so it learns the query is not running.
	 */
	public synchronized void startQuery() {
		try {
			if (queryController.getStatus() == ContinuousQueryController.SyncStatus.STOPPED) {
				queryController.addListener(this);
				queryController.start();
			}
		} catch (Exception e) {
			// Tell the listener that the query is not running
			if (listener != null) {
				((DeviseQueryCallback)listener).onQueryStopped();
			}
		}
	}

	/**
	 * Any status other than STOPPED counts as running and is stopped.
	 */
	public synchronized void stopQuery() {
		try {
			if (queryController.getStatus() != ContinuousQueryController.SyncStatus.STOPPED) {
				queryController.removeListener(this);
				queryController.stop();
			}
		} catch (Exception e) {
			// Errors are ignored
		}

	}

	@Override
	public void continuousQueryExceptionCaught(
			ContinuousQueryController controller, ExceptionContainer exceptions) {

	}

}
