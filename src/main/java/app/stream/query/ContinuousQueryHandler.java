/*
 * Runs a live account-overview query for one user and relays what it returns to an attached view,
 * which every callback casts to HomeFragment. The constructor builds the query with QueryBuilder
 * and gets a controller for it from FenreroFacade. start registers this handler as the
 * controller's listener and starts it, and stop undoes both. Non-empty cursors go to the
 * fragment's onAccountsDataChanged. The timer and error callbacks either hide the progress bar or
 * show a timeout, depending on whether data has arrived.
 */
package app.stream.query;

import android.database.Cursor;
import android.view.View;

import d.f.a.fenrero.FenreroFacade;
import app.stream.query2.TimedQueryCallback;
import app.home.HomeFragment;
import app.stream.listener.StreamViewListener;

import com.fenrero.android.exception.ExceptionContainer;
import com.fenrero.android.streamdata.ContinuousQueryController;
import com.fenrero.android.streamdata.Query;

public class ContinuousQueryHandler extends TimedQueryCallback {
    /**
     * Stays null when the constructor gets a null key; start and stop then throw inside their try
     * blocks, and the call has no effect.
     */
    public ContinuousQueryController controller = null;
    /**
     * Assigned by the caller after construction. Each callback checks it for null and casts it to
     * HomeFragment, so any other implementation throws ClassCastException.
     */
    public StreamViewListener view;
    public final String userLoginKey;
    public final String userLogin;

    public ContinuousQueryHandler(final String userLoginKey,final String userLogin) {
        this.userLoginKey = userLoginKey;
        this.userLogin = userLogin;

        if (userLoginKey != null) {
            Query query = QueryBuilder.buildQuery(this.userLoginKey,this.userLogin);
            controller = FenreroFacade.getQueryFactory().newContinuousQueryController(query);
        }

        }



    @Override
    public void onQueryData(ContinuousQueryController controller, Cursor cursor) {

        // Null or empty cursors are dropped, so the fragment only sees results that have rows.
        if (cursor != null && cursor.getCount() > 0) {
            if (view != null) {
                ((HomeFragment) view).onAccountsDataChanged(controller, cursor);
            }
        }
    }

    @Override
    public void onNoDataTimeout() {

    }

    @Override
    public void onNoDataWorkerRun() {

  // Hides the fragment's progress bar. This is also reached from the exception callback when
  // nothing has arrived yet.
  if (view != null) {
            ((HomeFragment) view).progressBar.setVisibility(View.GONE);

        }

    }

    @Override
    public void onSyncWorkerRun() {
        // The timeout is shown only while isHasData still reports that no data has been received.
        if (view != null && !isHasData()) {
            ((HomeFragment) view).showTimeout();
        }
    }

    @Override
    public void continuousQueryExceptionCaught(ContinuousQueryController controller,
                                               ExceptionContainer exception) {
        // An error before any data ends the loading state in the same way a no-data run does;
        // after data has arrived, errors are ignored.
        if (!isHasData())
            onNoDataWorkerRun();
    }


    public synchronized void start() {
        try {
            // Checking for STOPPED keeps repeated start calls from registering this listener
            // twice. Any exception is caught and dropped.
            if (controller.getStatus() == ContinuousQueryController.SyncStatus.STOPPED) {
                // Only start if stopped
                controller.addListener(this);
                controller.start();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Synchronized together with start, so a status check and the transition that follows it are
     * never interleaved with the opposite call.
     */
    public synchronized void stop() {
        try {
            if (controller.getStatus() != ContinuousQueryController.SyncStatus.STOPPED) {
                // The listener is removed before stopping, so this handler gets no further
                // controller callbacks.
                controller.removeListener(this);
                controller.stop();
            }
        } catch (Exception e) {
        }
    }



}
