/*
 * Runs a continuous card-detail query for one card and pushes its rows into a CardDetailFragment,
 * which it reaches by casting its listener. The constructor builds the query and registers this
 * object on the controller; startLoading and stopLoading then start or stop that controller. Query
 * errors and sync runs while isHasData is false swap the fragment's progress layout for its
 * no-data layout, while non-empty results go to updateTransactions.
 */
package app.card.query;

import android.database.Cursor;
import android.view.View;

import app.card.callback.CardDetailListener;
import app.card.ui.CardDetailFragment;
import d.f.a.fenrero.FenreroFacade;
import app.stream.query2.TimedQueryCallback;

import com.google.common.base.Preconditions;
import com.fenrero.android.exception.ExceptionContainer;
import com.fenrero.android.streamdata.ContinuousQueryController;
import com.fenrero.android.streamdata.Query;

public class CardDetailLoader extends TimedQueryCallback {
    public final ContinuousQueryController controller;
    /**
     * Set and cleared by CardDetailFragment; when non-null it must be a CardDetailFragment,
     * because every callback casts it.
     */
    public CardDetailListener listener;

    public CardDetailLoader(int type, String cardNumber, String clientNumber){

        Query query = QueryFactory.createCardDetailQuery(type, cardNumber, clientNumber);
        controller = FenreroFacade.getQueryFactory().newContinuousQueryController(query);
        controller.addListener(this);
    }
    @Override
    public void continuousQueryExceptionCaught(ContinuousQueryController c, ExceptionContainer e) {
        // Only switches to the no-data view while isHasData is false; otherwise the error leaves
        // the screen unchanged.
        if (!isHasData())
            onNoDataWorkerRun();
    }

    @Override
    public void onNoDataWorkerRun() {
        if (this.listener != null) {
            ((CardDetailFragment) listener).progressLayout.setVisibility(View.GONE);
            ((CardDetailFragment) listener).noDataLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onNoDataTimeout() {
    }

    @Override
    public void onSyncWorkerRun() {
        if (this.listener != null && !isHasData()) {
            ((CardDetailFragment) listener).progressLayout.setVisibility(View.GONE);
            ((CardDetailFragment) listener).noDataLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onQueryData(ContinuousQueryController continuousQueryController, Cursor cursor) {
        // Null or empty cursors are dropped here, so updateTransactions is never called with them
        // from this loader.
        if (cursor != null && cursor.getCount() > 0 && this.listener != null) {
            ((CardDetailFragment) this.listener).updateTransactions(continuousQueryController, cursor);

        }
    }

    public synchronized void startLoading() {
        Preconditions.checkNotNull(controller,
                "ContinousQueryController cannot be null at this stage");
        // Starts only from STOPPED, so a repeated call while running does nothing.
        if (controller.getStatus() == ContinuousQueryController.SyncStatus.STOPPED) {
            controller.start();
        }
    }

    public synchronized void stopLoading() {
        Preconditions.checkNotNull(controller,
                "ContinousQueryController cannot be null at this stage");
        if (controller.getStatus() != ContinuousQueryController.SyncStatus.STOPPED) {
            controller.stop();
        }
    }
}
