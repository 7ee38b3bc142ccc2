/*
 * Runs a continuous query over TitleValues rows and feeds a TitleValuesFragment. The constructor
 * builds the controller and registers itself, and startQuery and stopQuery start and stop it
 * according to its status. Rows go to the fragment's onQueryResult. An empty result or a sync tick
 * before any data keeps the progress view up and hides the no-data view. The no-data event shows
 * the no-data view, and errors are ignored.
 */
package app.stream.cq2;

import android.database.Cursor;
import android.util.Log;
import android.view.View;

import app.stream.query2.TimedQueryCallback;
import d.f.a.fenrero.FenreroFacade;
import app.investment.fragments.TitleValuesFragment;
import app.stream.view.TitleValuesView;
import com.fenrero.android.exception.ExceptionContainer;
import com.fenrero.android.streamdata.ContinuousQueryController;
import com.fenrero.android.streamdata.Query;
import app.util.text.format.MessageFormatter;

public class TitleValuesCqManager extends TimedQueryCallback{

    public ContinuousQueryController controller;
    /**
     * Cast to TitleValuesFragment on every use, so it must be one.
     */
    public TitleValuesView callback;

    public TitleValuesCqManager(final String loginKey, final String login) {
        this.controller = null;
        final Query query = TitleValuesQuery.buildQuery(loginKey, login);
        this.controller =  FenreroFacade.getQueryFactory().newContinuousQueryController(query);
        controller.addListener(this);
    }

    @Override
    public void onQueryData(final ContinuousQueryController controller, final Cursor data) {
        MessageFormatter.format("TitleValuesCqManager dataChanged ").append(data.getCount()).toString();

        if (callback != null) {

            // An empty cursor is treated as still loading, so it shows the progress view rather
            // than the no-data view.
            if (data.getCount() > 0) {
                ((TitleValuesFragment) callback).onQueryResult(controller, data);
            }else {
                ((TitleValuesFragment) callback).noDataView.setVisibility(View.GONE);
                ((TitleValuesFragment) callback).progressView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onNoDataTimeout(){
    }

    @Override
    public void onSyncWorkerRun() {
        if ((callback != null) && (!isHasData()) ) {
            ((TitleValuesFragment) callback).noDataView.setVisibility(View.GONE);
            ((TitleValuesFragment) callback).progressView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onNoDataWorkerRun() {
        // This is the only place that shows the no-data view.
        if (callback != null) {
            ((TitleValuesFragment) callback).progressView.setVisibility(View.GONE);
            ((TitleValuesFragment) callback).noDataView.setVisibility(View.VISIBLE);

        }
    }

    /**
     * Errors change nothing on screen; the views stay as they were.
     */
    @Override
    public void continuousQueryExceptionCaught(ContinuousQueryController continuousQueryController, ExceptionContainer exceptionContainer) {

    }

    public synchronized void startQuery(){
        try {
            // Only a STOPPED controller is started; the listener is re-added since stopQuery
            // removes it.
            if (controller.getStatus() == ContinuousQueryController.SyncStatus.STOPPED){
                controller.addListener(this);
                controller.start();
            }
        }catch (Exception exception){
            // A failed start is only logged; the views are left as they are.
            final String message = "TitleValuesCqManager cannot start CQ! no data will be shown to users." + exception.toString();
            Log.e("TitleValuesCqManager", message, exception);
        }
    }

    public synchronized void stopQuery(){
        try {
            // Any status other than STOPPED counts as running. The listener is removed before
            // stop() is called, so the stop is passed on here to cancel the pending tasks.
            if (controller.getStatus() != ContinuousQueryController.SyncStatus.STOPPED){
                controller.removeListener(this);
                controller.stop();
                continuousQuerySyncStatusChanged(controller, ContinuousQueryController.SyncStatus.STOPPED);
            }
        }catch (Exception exception){
            final String message = "TitleValuesCqManager cannot start CQ! no data will be shown to users." + exception.toString();
        }
    }
}
