/*
 * Runs a continuous query over every branch row ordered by name and forwards its events to one
 * StreamQueryListener. The constructor builds the controller from the FenreroFacade query factory
 * and registers this object as its listener. Non-empty results go to onQueryResult, while query
 * exceptions and the no-data worker both report onStreamStop. A sync run reports onStreamStart
 * only while isHasData is false. start and stop are synchronized and act only on a stopped or a
 * running controller respectively, so repeated calls do nothing extra.
 */
package app.cache.branch.cq;

import android.database.Cursor;

import com.google.common.base.Preconditions;
import com.fenrero.android.exception.ExceptionContainer;
import com.fenrero.android.streamdata.ContinuousQueryController;
import com.fenrero.android.streamdata.Query;

import app.cache.branch.queries.BranchQueries;
import app.branch.listener.StreamQueryListener;
import d.f.a.fenrero.FenreroFacade;
import app.stream.query2.TimedQueryCallback;

public class BranchCqManager extends TimedQueryCallback {

    public final ContinuousQueryController cqController;

    public StreamQueryListener listener;

    public BranchCqManager() {

        Query query = new Query(BranchQueries.BRANCH_LIST_QUERY);
        cqController = FenreroFacade.getQueryFactory().newContinuousQueryController(query);
        cqController.addListener(this);
    }

    @Override
    public void onQueryData(ContinuousQueryController cqc, Cursor cursor) {
        // Null or empty cursors and a missing listener are dropped here, so the listener only ever
        // receives rows.
        if (cursor != null && cursor.getCount() > 0 && listener != null) {
            listener.onQueryResult(cqc, cursor);
        }
    }

    @Override
    public void continuousQueryExceptionCaught(ContinuousQueryController controller, ExceptionContainer exceptionContainer) {
        if (listener != null) {
            listener.onStreamStop();
        }
    }

    @Override
    public void onNoDataWorkerRun() {
        if(listener != null) {
            listener.onStreamStop();
        }
    }

    @Override
    public void onNoDataTimeout() {

    }

    @Override
    public void onSyncWorkerRun() {
        if (listener != null && !isHasData()) {
            listener.onStreamStart();
        }

    }

    public synchronized void start() {
        Preconditions.checkNotNull(cqController, "ContinousQueryController cannot be null at this stage");
        if (cqController.getStatus() == ContinuousQueryController.SyncStatus.STOPPED) {
            cqController.start();
        }
    }

    public synchronized void stop() {
        Preconditions.checkNotNull(cqController, "ContinousQueryController cannot be null at this stage");
        if (cqController.getStatus() != ContinuousQueryController.SyncStatus.STOPPED) {
            cqController.stop();
        }
    }
}
