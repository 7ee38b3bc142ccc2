/*
 * Runs a continuous query for the FrequentationAgence rows whose codeAgence matches one branch,
 * and forwards events to a StreamControlListener. Non-empty data goes to onQueryUpdate; empty
 * data, query exceptions and the no-data worker all go to onClear. A sync run reports
 * onStreamStart only while isHasData is false. start and stop add or remove this object as the
 * controller's listener as they start or stop it, and each swallows any exception, so callers may
 * stop a controller that never started.
 */
package app.cache.branch.cq;

import android.database.Cursor;

import com.fenrero.android.exception.ExceptionContainer;
import com.fenrero.android.streamdata.ContinuousQueryController;
import com.fenrero.android.streamdata.Query;

import app.cache.branch.queries.FrequentationQueries;
import app.branch.listener.StreamControlListener;
import d.f.a.fenrero.FenreroFacade;
import app.stream.query2.TimedQueryCallback;

public class FrequentationCqManager extends TimedQueryCallback {

    public ContinuousQueryController cqController = null;

    public StreamControlListener listener;

    public FrequentationCqManager(String codeAgence) {
        Query query = FrequentationQueries.queryFor(codeAgence);
        cqController = FenreroFacade.getQueryFactory().newContinuousQueryController(query);
        cqController.addListener(this);
    }

    @Override
    public void onQueryData(ContinuousQueryController cqc, Cursor cursor) {

        new StringBuilder("FrequentationAgenceCqManager dataChanged ")
                .append(cursor.getCount()).toString();

        if(listener != null) {
            // cursor must be non-null, since getCount is called on it above before any check.
            if(cursor.getCount() > 0) {
                listener.onQueryUpdate(cqc, cursor);
            } else {
                listener.onClear();
            }
        }

    }

    @Override
    public void continuousQueryExceptionCaught(ContinuousQueryController cqc, ExceptionContainer exceptionContainer) {
        if (listener != null) {
            listener.onClear();
        }
    }

    @Override
    public void onNoDataWorkerRun() {

        if (listener != null ) {
            listener.onClear();
        }
    }

    @Override
    public void onNoDataTimeout() {

    }

    @Override
    public void onSyncWorkerRun() {
        if(listener != null && !isHasData()) {
            listener.onStreamStart();
        }
    }


    public synchronized void start() {
        try {
            if (cqController.getStatus() == ContinuousQueryController.SyncStatus.STOPPED) {
                // Re-registers the listener that stop removed, so a restarted query reports here
                // again.
                cqController.addListener(this);
                cqController.start();
            }
        } catch (Exception e) {

        }

    }

    public synchronized void stop() {
        try {
            if (cqController.getStatus() != ContinuousQueryController.SyncStatus.STOPPED) {
                cqController.removeListener(this);
                cqController.stop();
            }
        } catch (Exception e) {

        }
    }
}
