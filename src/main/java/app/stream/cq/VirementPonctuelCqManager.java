/*
 * Drives the one-off transfer history of one container from a continuous query. The constructor
 * turns idConteneurSwf into a query, wraps it in a controller and listens to it. Once a
 * VirementHistoryFragment is set as the view, each cursor with rows goes to its
 * onStandingOrdersLoaded. Empty cursors, a start that throws, a sync-worker run before any data,
 * and a query exception before any data all switch the fragment from its progress view to its
 * no-data view. Start and stop are synchronized with each other, check the controller status
 * first, and only log their exceptions.
 */
package app.stream.cq;

import android.database.Cursor;
import android.util.Log;
import android.view.View;

import com.fenrero.android.exception.ExceptionContainer;
import com.fenrero.android.streamdata.ContinuousQueryController;
import com.fenrero.android.streamdata.Query;

import d.f.a.fenrero.FenreroFacade;
import app.stream.query2.TimedQueryCallback;
import app.history.listener.EmptyListener;
import app.history.query.PonctualTransferHistoryQuery;
import app.transfer.ui.VirementHistoryFragment;

public class VirementPonctuelCqManager extends TimedQueryCallback {

    /**
     * The continuous query controller of this manager.
     */
    public ContinuousQueryController queryController = null;

    /**
     * The view associates to this manager.
     */
    public EmptyListener view;

    public VirementPonctuelCqManager(String idConteneurSwf) {

        // 1) Create query
        Query query = PonctualTransferHistoryQuery.query(idConteneurSwf);

        queryController = FenreroFacade.getQueryFactory().newContinuousQueryController(query);

        // The listener is attached at construction; startQuery attaches it again each time it
        // starts the controller from STOPPED.
        queryController.addListener(this);
    }

    @Override
    public void onNoDataTimeout() {

    }

    @Override
    public void onQueryData(ContinuousQueryController source, Cursor cursor) {
        // Deliveries that arrive while view is null are ignored.
        if(view != null) {
            // Cursors with rows belong to the fragment from here on and are not closed; an empty
            // cursor is closed at once.
            if(cursor.getCount() > 0) {
                ((VirementHistoryFragment)view).onStandingOrdersLoaded(source,cursor);
            } else {
                cursor.close();
                VirementHistoryFragment fragment = (VirementHistoryFragment)view;
                fragment.progressView.setVisibility(View.GONE);
                fragment.noDataView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onNoDataWorkerRun() {
        // The cast requires the EmptyListener to be a VirementHistoryFragment.
        if(view != null) {
            VirementHistoryFragment fragment = (VirementHistoryFragment)view;
            fragment.progressView.setVisibility(View.GONE);
            fragment.noDataView.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onSyncWorkerRun() {
        // isHasData() false means nothing has arrived yet, so the loading state gives way to the
        // no-data view; once data exists, this run changes nothing.
        if(view != null && !isHasData()) {
            VirementHistoryFragment fragment = (VirementHistoryFragment)view;
            fragment.progressView.setVisibility(View.GONE);
            fragment.noDataView.setVisibility(View.VISIBLE);
        }

    }

    /**
     * synchronized with stopQuery. The exception does not propagate; a failed start is logged and
     * shows the empty state.
     */
    public synchronized void startQuery() {
        try {
            // A controller in any state other than STOPPED is left alone.
            if(queryController.getStatus() == ContinuousQueryController.SyncStatus.STOPPED) {
                queryController.addListener(this);
                queryController.start();
            }
        } catch (Exception e) {
            String message = "VirementPonctuelCqManager cannot start CQ! no data will be shown to users." + e.toString();
            Log.e("VirementPonctuelCqManager", message, e);
            // A failed start shows the same empty state as a sync-worker run with no data,
            // provided a view is set.
            onNoDataWorkerRun();
        }
    }

    public synchronized void stopQuery() {
        try {
            // Unregistering comes before stop so no data arrives after this call.
            if(queryController.getStatus() != ContinuousQueryController.SyncStatus.STOPPED) {
                queryController.removeListener(this);
                queryController.stop();
                // The listener is gone, so the stop is passed on here to cancel the pending tasks.
                continuousQuerySyncStatusChanged(queryController, ContinuousQueryController.SyncStatus.STOPPED);
            }
        } catch (Exception e) {
            String message = "VirementPonctuelCqManager cannot stop CQ! the query may keep running." + e.toString();
            Log.e("VirementPonctuelCqManager", message, e);
        }

    }

    @Override
    public void continuousQueryExceptionCaught(ContinuousQueryController controller,
            ExceptionContainer exceptions) {
        // Errors after the first data leave the displayed rows in place.
        if (!isHasData())
            onNoDataWorkerRun();
    }

    /**
     * The field is public as well, so a view may also be assigned directly.
     */
    public void setView(EmptyListener view) {
        this.view = view;
    }

}
