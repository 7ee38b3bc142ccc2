/*
 * Runs a continuous query over the Title rows of one login and shows the result in a
 * TitleListFragment. The constructor builds the controller and registers itself, and startQuery
 * and stopQuery start and stop it according to its status. Rows go to the fragment's
 * onQueryResult. An empty result, a no-data event, or a sync tick or error before any data all
 * hide the progress view and show the no-data view. Every use casts callback to TitleListFragment,
 * so any other TitleView fails with ClassCastException.
 */
package app.stream.cq2;

import android.database.Cursor;
import android.util.Log;
import android.view.View;

import app.stream.query2.TimedQueryCallback;
import d.f.a.fenrero.FenreroFacade;
import app.investment.fragments.TitleListFragment;
import app.stream.view.TitleView;
import com.fenrero.android.exception.ExceptionContainer;
import com.fenrero.android.streamdata.ContinuousQueryController;
import com.fenrero.android.streamdata.Query;
import app.util.text.format.MessageFormatter;

public class TitleCqManager extends TimedQueryCallback{

    public ContinuousQueryController controller;
    /**
     * Set from outside; while null, results and events are ignored.
     */
    public TitleView callback;
    public final String loginKey;
    public final String login;


    public TitleCqManager(final String loginKey, final String login) {
        this.controller = null;
        this.loginKey = loginKey;
        this.login = login;

        final Query query = TitleQuery.buildQuery(this.loginKey, this.login);
        this.controller =  FenreroFacade.getQueryFactory().newContinuousQueryController(query);
        controller.addListener(this);
    }

    @Override
    public void onQueryData(final ContinuousQueryController controller, final Cursor data) {
        MessageFormatter.format("TitleCqManager dataChanged ").append(data.getCount()).toString();

        if (callback != null) {

            // Only non-empty cursors reach the fragment; an empty one ends loading instead.
            if (data.getCount() > 0) {
                ((TitleListFragment) callback).onQueryResult(controller, data);
            }else {
                ((TitleListFragment) callback).progressView.setVisibility(View.GONE);
                ((TitleListFragment) callback).noDataView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onNoDataTimeout(){
    }

    @Override
    public void onSyncWorkerRun() {
        if ((callback != null) && (!isHasData()) ) {
            ((TitleListFragment) callback).progressView.setVisibility(View.GONE);
            ((TitleListFragment) callback).noDataView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onNoDataWorkerRun() {
        if (callback != null) {
            ((TitleListFragment) callback).progressView.setVisibility(View.GONE);
            ((TitleListFragment) callback).noDataView.setVisibility(View.VISIBLE);

        }
    }

    @Override
    public void continuousQueryExceptionCaught(ContinuousQueryController continuousQueryController, ExceptionContainer exceptionContainer) {
        // An error after rows were shown keeps them on screen.
        if (!isHasData())
            onNoDataWorkerRun();
    }

    public synchronized void startQuery(){
        try {
            // Only a STOPPED controller is started, with its listener re-added since stopQuery
            // removes it.
            if (controller.getStatus() == ContinuousQueryController.SyncStatus.STOPPED){
                controller.addListener(this);
                controller.start();
            }
        }catch (Exception exception){
            final String message = "TitleCqManager cannot start CQ! no data will be shown to users." + exception.toString();
            Log.e("TitleCqManager", message, exception);
            // A failed start ends loading with the no-data view.
            onNoDataWorkerRun();
        }
    }

    public synchronized void stopQuery(){
        try {
            if (controller.getStatus() != ContinuousQueryController.SyncStatus.STOPPED){
                controller.removeListener(this);
                controller.stop();
                // The listener is gone, so the stop is passed on here to cancel the pending tasks.
                continuousQuerySyncStatusChanged(controller, ContinuousQueryController.SyncStatus.STOPPED);
            }
        }catch (Exception exception){
            final String message = "TitleCqManager cannot stop CQ! query may still be running." + exception.toString();
            Log.e("TitleCqManager", message, exception);
        }
    }
}
