/*
 * Runs a continuous query for the user's accounts and forwards the results through the
 * CursorListener interface. The constructor builds the query from the login key and registers this
 * object with the controller; start and stop control it. Non-empty cursors go to onData, errors
 * with no data go to onError2, and syncs that found no data go to onClear.
 */
package app.statement.query;

import android.database.Cursor;

import app.statement.listener.CursorListener;
import app.stream.query2.TimedQueryCallback;

import com.google.common.base.Preconditions;
import com.fenrero.android.exception.ExceptionContainer;
import com.fenrero.android.streamdata.ContinuousQueryController;
import com.fenrero.android.streamdata.Query;

import d.f.a.fenrero.FenreroFacade;

public class StatementQueryController extends TimedQueryCallback{
    public final ContinuousQueryController controller;
    /**
     * Optional; while null, the callbacks return without notifying anyone.
     */
    public CursorListener listener;
    public StatementQueryController(String pUserLoginKey) {
        super();
        Query query = AccountQueries.forUser(pUserLoginKey);
        controller = FenreroFacade.getQueryFactory().newContinuousQueryController(query);
        controller.addListener(this);
    }

    @Override
    public void onNoDataTimeout() {

    }

    @Override
    public void onNoDataWorkerRun() {
        if (listener != null) {
            listener.onError2();
        }
    }

    @Override
    public void onSyncWorkerRun() {
        if (listener != null) {
            if (!isHasData()) {
                // onClear fires only if no data has been recorded, so a sync after rows arrived
                // stays silent.
                listener.onClear();
            }
        }
    }


    @Override
    public void onQueryData(ContinuousQueryController pQueryController, Cursor pCursor) {
        if (pCursor != null) {
            // Only cursors with at least one row reach onData; an empty or null cursor produces no
            // call.
            if (pCursor.getCount() > 0) {
                if (listener != null) {
                    listener.onData(pQueryController, pCursor);
                }
            } else {
                // pas de données
            }
        } else {
            // curseur null
        }
    }


    @Override
    public void continuousQueryExceptionCaught(ContinuousQueryController controller, ExceptionContainer container) {
        // An exception after data has arrived is ignored; before that, it is reported as onError2.
        if (!isHasData())
            onNoDataWorkerRun();
    }

    /**
     * Run {@link ContinuousQueryController}
     * @throws java.lang.NullPointerException if the {@link ContinuousQueryController} has not been created
     *
     */
    public synchronized void start() {
        Preconditions.checkNotNull(controller, "ContinousQueryController cannot be null at this stage");
        if (controller.getStatus() == ContinuousQueryController.SyncStatus.STOPPED) {
            controller.start();
        }
    }

    /**
     * Stop {@link ContinuousQueryController}
     * @throws java.lang.NullPointerException if the {@link ContinuousQueryController} has not been created
     *
     */
    public synchronized void stop() {
        Preconditions.checkNotNull(controller, "ContinousQueryController cannot be null at this stage");
        if (controller.getStatus() != ContinuousQueryController.SyncStatus.STOPPED) {
            controller.stop();
        }
    }
}
