/*
 * Runs a continuous query over the life-insurance rows of one login and shows the result on the
 * screen that owns the manager. The constructor builds the query, creates the controller and
 * registers itself as listener, and startQuery and stopQuery start and stop the controller
 * according to its status. A non-empty cursor goes to the fragment's list. Empty results and the
 * no-data hooks hide the progress view and show the no-data view. Every use casts callback to
 * AssuranceVieFragment, so it must be one.
 */
package app.stream.cq2;

import android.database.Cursor;
import android.util.Log;
import android.view.View;

import app.stream.query2.TimedQueryCallback;
import d.f.a.fenrero.FenreroFacade;
import app.investment.fragments.AssuranceVieFragment;
import app.stream.view.AssuranceView;
import com.fenrero.android.exception.ExceptionContainer;
import com.fenrero.android.streamdata.ContinuousQueryController;
import com.fenrero.android.streamdata.Query;
import app.util.text.format.MessageFormatter;

public class AssuranceCqManager extends TimedQueryCallback {

    /**
     * Created once in the constructor and reused across every start and stop cycle.
     */
    public ContinuousQueryController controller;
    public AssuranceView callback;
    public final String loginKey;
    public final String login;

    /**
     * Constructer of the class
     */
    public AssuranceCqManager(final String loginKey, final String login) {
        this.loginKey = loginKey;
        this.login = login;
        this.controller = null;
        final Query query = AssuranceQuery.buildQuery(this.loginKey, this.login);
        this.controller =  FenreroFacade.getQueryFactory().newContinuousQueryController(query);
        controller.addListener(this);
    }

    /**
     * This method is invoked on when query result changed
     */
    @Override
    public void onQueryData(final ContinuousQueryController controller, final Cursor data) {
        MessageFormatter.format("AssuranceCqManager dataChanged ").append(data.getCount()).toString();

        // The callback may still be unset when a result arrives; the result is then dropped and
        // nothing is shown.
        if (callback != null) {

            // An empty cursor, for example once the last row is gone, ends loading with the
            // no-data view instead of an empty list.
            if (data.getCount() > 0) {
                ((AssuranceVieFragment) callback).updateList(controller,data);
            }else {
                ((AssuranceVieFragment) callback).progressView.setVisibility(View.GONE);
                ((AssuranceVieFragment) callback).noDataView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onNoDataTimeout(){
    }

    @Override
    public void onNoDataWorkerRun() {
        if (callback != null) {
            ((AssuranceVieFragment) callback).progressView.setVisibility(View.GONE);
            ((AssuranceVieFragment) callback).noDataView.setVisibility(View.VISIBLE);

        }
    }

    @Override
    public void onSyncWorkerRun() {
        // Acts only while no data has arrived yet; once rows were shown, a sync tick leaves them
        // on screen.
        if ((callback != null) && (!isHasData()) ) {
            ((AssuranceVieFragment) callback).progressView.setVisibility(View.GONE);
            ((AssuranceVieFragment) callback).noDataView.setVisibility(View.VISIBLE);
        }
    }


    public synchronized void startQuery(){
        try {
            // Starts only from STOPPED, so a second call on a running query does nothing; the
            // listener is added again because stopQuery removes it.
            if (controller.getStatus() == ContinuousQueryController.SyncStatus.STOPPED){
                controller.addListener(this);
                controller.start();
            }
        }catch (Exception exception){
            final String message = "AssuranceCqManager cannot start CQ! no data will be shown to users." + exception.toString();
            Log.e("AssuranceCqManager", message, exception);
            // A failed start falls back to the no-data view so the progress view does not stay up.
            onNoDataWorkerRun();
        }
    }

    /**
     * Stop the CQ*/
    public synchronized void stopQuery(){
        try {
            if (controller.getStatus() != ContinuousQueryController.SyncStatus.STOPPED){
                controller.removeListener(this);
                controller.stop();
                // The listener is gone, so the stop is passed on here to cancel the pending tasks.
                continuousQuerySyncStatusChanged(controller, ContinuousQueryController.SyncStatus.STOPPED);
            }
        }catch (Exception exception){
            final String message = "AssuranceCqManager cannot stop CQ! " + exception.toString();
            Log.e("AssuranceCqManager", message, exception);
        }
    }

    @Override
    public void continuousQueryExceptionCaught(ContinuousQueryController continuousQueryController, ExceptionContainer exceptionContainer) {
        // An error after rows were shown is ignored and they stay; before any data it shows the
        // no-data view.
        if (!isHasData())
            onNoDataWorkerRun();
    }
}
