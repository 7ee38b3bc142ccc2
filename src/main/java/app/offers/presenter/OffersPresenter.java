/*
 * Runs a continuous query over all offer-promo rows and pushes its results and states onto a
 * PromotionsFragment. The constructor builds the controller and registers this presenter as its
 * listener, but nothing runs until startSync; the host sets listener before calling startSync and
 * clears it after stopSync. Non-empty cursors are forwarded to updateResults. Errors and the
 * no-data timer switch the fragment to its waiting view with the no-response text, but only while
 * isHasData reports nothing received.
 */
package app.offers.presenter;

import android.database.Cursor;
import android.view.View;

import com.google.common.base.Preconditions;
import com.fenrero.android.exception.ExceptionContainer;
import com.fenrero.android.streamdata.ContinuousQueryController;
import com.fenrero.android.streamdata.Query;

import d.f.a.fenrero.FenreroFacade;
import app.offers.listener.QueryResultListener;
import app.offers.query.OffersQueries;
import app.offers.ui.PromotionsFragment;
import app.stream.query2.TimedQueryCallback;

public class OffersPresenter extends TimedQueryCallback {

	public final ContinuousQueryController queryController;
	/**
	 * Every callback checks this for null and casts it to PromotionsFragment, so only that class
	 * can be assigned here.
	 */
	public QueryResultListener listener;

	public OffersPresenter(){

		Query query = new Query(OffersQueries.selectAll);
		this.queryController = FenreroFacade.getQueryFactory()
				.newContinuousQueryController(query);
		// Registration only; data, exception and timer callbacks start arriving once startSync
		// starts the controller.
		queryController.addListener(this);
	}

	@Override
	public void continuousQueryExceptionCaught(
			ContinuousQueryController controller,
			ExceptionContainer exceptionContainer) {
		// isHasData comes from TimedQueryCallback, so an error after results have arrived leaves
		// the grid on screen.
		if (!isHasData())
			onNoDataWorkerRun();
	}

	@Override
	public void onQueryData(ContinuousQueryController controller,
			Cursor cursor) {
		
		// Null or empty cursors are dropped here, so updateResults never sees a zero count through
		// this path.
		if (cursor != null && cursor.getCount() > 0) {
			if (listener != null) {
				((PromotionsFragment) this.listener).updateResults(controller, cursor);
			}
		} 

	}

	@Override
	public void onNoDataTimeout() {

	}

	@Override
	public void onNoDataWorkerRun() {
		if (listener != null) {
			((PromotionsFragment) this.listener).waitingView.setVisibility(View.VISIBLE);
			((PromotionsFragment) this.listener).promotionsGrid.setVisibility(View.GONE);
			((PromotionsFragment) this.listener).progressBar.setVisibility(View.GONE);
			((PromotionsFragment) this.listener).noResponseText.setVisibility(View.VISIBLE);
		}
		
	}

	@Override
	public void onSyncWorkerRun() {
		if (listener != null && !(isHasData())) {
			((PromotionsFragment) this.listener).detachView();
		}
		
	}

	/**
	 * Synchronized together with stopSync so that a status check and the start or stop that
	 * follows it cannot interleave across threads.
	 */
	public synchronized void startSync() {
		Preconditions.checkNotNull(queryController,
				"ContinousQueryController cannot be null at this stage");
		// Only a STOPPED controller is started, so repeated onResume calls don't restart a running
		// query.
		if (ContinuousQueryController.SyncStatus.STOPPED == queryController
				.getStatus()) {
			queryController.start();
		}

	}

	public synchronized void stopSync() {
		Preconditions.checkNotNull(queryController,
				"ContinousQueryController cannot be null at this stage");
		// Any status other than STOPPED is treated as running and is stopped.
		if (ContinuousQueryController.SyncStatus.STOPPED != queryController
				.getStatus()) {
			queryController.stop();
		}

	}

}
