/*
 * Runs a continuous query over the SyntheseEpargneAccount rows of one login and moves a
 * SyntheseView between loading, data and empty states. The constructor builds the controller and
 * registers itself, and startQuery and stopQuery start and stop it according to its status.
 * Results with rows go to showData. Empty results and no-data events go to showEmpty, and a sync
 * tick before any data goes to showLoading.
 */
package app.stream.cq2;

import android.database.Cursor;
import android.util.Log;

import app.stream.query2.TimedQueryCallback;
import d.f.a.fenrero.FenreroFacade;
import app.stream.view.SyntheseView;
import com.fenrero.android.exception.ExceptionContainer;
import com.fenrero.android.streamdata.ContinuousQueryController;
import com.fenrero.android.streamdata.Query;
import app.util.text.format.MessageFormatter;

public class SyntheseCqManager extends TimedQueryCallback{

    public ContinuousQueryController controller;
    public SyntheseView callback;

    public SyntheseCqManager(final String loginKey, final String login) {
        this.controller = null;
        final Query query = SyntheseQuery.buildQuery(loginKey, login);
        this.controller =  FenreroFacade.getQueryFactory().newContinuousQueryController(query);
        controller.addListener(this);
    }

    @Override
    public void onQueryData(final ContinuousQueryController controller, final Cursor data) {
        MessageFormatter.format("SyntheseCqManager dataChanged ").append(data.getCount()).toString();

        // With no view attached the result is dropped.
        if (callback != null) {

            if (data.getCount() > 0) {
                callback.showData(controller,data);
            }else {
                callback.showEmpty();
            }
        }
    }

    @Override
    public void onNoDataTimeout() {

    }

    @Override
    public void onNoDataWorkerRun() {
        if (callback != null) {
            callback.showEmpty();
        }
    }

    @Override
    public void continuousQueryExceptionCaught(ContinuousQueryController continuousQueryController, ExceptionContainer exceptionContainer) {
        // Errors matter only before any data arrived; then the view is shown as empty.
        if (!isHasData())
            onNoDataWorkerRun();
    }

    @Override
    public void onSyncWorkerRun() {
        // Before any data, a sync tick shows the loading state rather than the empty one.
        if ((callback != null) && (!isHasData()) ) {
            callback.showLoading();
        }

    }

    public synchronized void startQuery(){
        try {
            // Starting only from STOPPED makes repeated calls do nothing; the listener is re-added
            // because stopQuery removes it.
            if (controller.getStatus() == ContinuousQueryController.SyncStatus.STOPPED){
                controller.addListener(this);
                controller.start();
            }
        }catch (Exception exception){
            final String message = "SyntheseCqManager cannot start CQ! no data will be shown to users." + exception.toString();
            Log.e("SyntheseCqManager", message, exception);
            // A failed start leaves the view in the empty state.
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
            final String message = "SyntheseCqManager cannot stop CQ! query may still be running." + exception.toString();
            Log.e("SyntheseCqManager", message, exception);
        }
    }
}
