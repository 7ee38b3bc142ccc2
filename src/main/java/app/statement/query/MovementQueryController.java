/*
 * Runs a continuous query for one movement's details and feeds the results to a
 * TransactionsAdapter. The constructor builds the query and registers this object with its
 * controller; start and stop control it, and clearListener detaches the adapter. Non-empty cursors
 * go to the adapter's onCursorLoaded, while the no-data path clears its detailsLoading flag and
 * refreshes it. The listener field must hold a TransactionsAdapter, since the callbacks cast it.
 */
package app.statement.query;

import android.database.Cursor;

import app.accounts.adapter.TransactionsAdapter;
import app.statement.listener.AccountListener;
import app.stream.query2.TimedQueryCallback;

import com.google.common.base.Preconditions;
import com.fenrero.android.exception.ExceptionContainer;
import com.fenrero.android.streamdata.ContinuousQueryController;
import com.fenrero.android.streamdata.Query;

import d.f.a.fenrero.FenreroFacade;

/**
 * Controller to Movement Details {@link ContinuousQueryController}
 */
public class MovementQueryController extends TimedQueryCallback {
    public final ContinuousQueryController controller;
    public AccountListener listener;

    public MovementQueryController(String pAccountNumber, String pAgenceNum,
                                   long pSequenceNumber, String pUserLoginKey) {
        super();
        // The four arguments are passed positionally to forMovement, which binds them to
        // numeroSequence, identification, movementDate and userLoginKey.
        Query query = MovementQueries.forMovement( pAccountNumber, pAgenceNum,
                pSequenceNumber, pUserLoginKey);
        controller = FenreroFacade.getQueryFactory().newContinuousQueryController(query);
        controller.addListener(this);
    }

    public void onNoDataTimeout() {
    }

    /**
     * Clears detailsLoading before refreshing, so the adapter stops treating details as loading;
     * reached directly or from an exception with no data.
     */
    public void onNoDataWorkerRun() {
        if (listener != null) {
            ((TransactionsAdapter) listener).detailsLoading = false;
            ((TransactionsAdapter) listener).notifyDataSetChanged();
        }
    }

    public void onSyncWorkerRun() {
        if (listener != null) {
            // Refreshes the adapter without touching detailsLoading, and only when no data has
            // been recorded.
            if (!isHasData()) {
                ((TransactionsAdapter) listener).notifyDataSetChanged();
            }
        }
    }

    public void onQueryData(ContinuousQueryController pQueryController, Cursor pCursor) {
        if (pCursor != null) {
            if (pCursor.getCount() > 0) {
                if (listener != null) {
                    ((TransactionsAdapter) listener).onCursorLoaded(pQueryController, pCursor);
                }
            } else {
                // pas de données
                pCursor.close();
            }
        } else {
            // curseur null
        }
    }

    @Override
    public void continuousQueryExceptionCaught(ContinuousQueryController controller, ExceptionContainer container) {
        if (!isHasData())
            onNoDataWorkerRun();
    }

    /**
     * Unregisters the {@link AccountListener}.
     *
     */
    public void clearListener() {
        // With the listener null, every later callback skips the adapter, because each checks for
        // null first.
        this.listener = null;
    }


    /**
     * Run {@link ContinuousQueryController}
     *
     * @throws NullPointerException if the {@link ContinuousQueryController} has not been created
     */
    public synchronized void start() {
        Preconditions.checkNotNull(controller, "ContinousQueryController cannot be null at this stage");
        if (controller.getStatus() == ContinuousQueryController.SyncStatus.STOPPED) {
            controller.start();
        }
    }

    /**
     * Stop {@link ContinuousQueryController}
     *
     * @throws NullPointerException if the {@link ContinuousQueryController} has not been created
     */
    public synchronized void stop() {
        Preconditions.checkNotNull(controller, "ContinousQueryController cannot be null at this stage");
        if (controller.getStatus() != ContinuousQueryController.SyncStatus.STOPPED) {
            controller.stop();
        }
    }
}
