/*
 * Forwards a continuous fee query, built from a currency and a full account number, to a
 * FeeListener. Non-empty and empty results are dispatched to two different listener methods. Sync
 * runs without data end the listener's refresh. Exceptions and the no-data hook reach no listener
 * method. start() and stop() toggle the controller and swallow errors.
 */
package app.stream.cq;

import android.database.Cursor;

import d.f.a.fenrero.FenreroFacade;
import app.stream.query2.TimedQueryCallback;
import app.history.listener.RefreshListener;
import app.history.query.FeeAccountQuery;
import app.transfer.ui.TransferFragment.FeeListener;
import com.fenrero.android.exception.ExceptionContainer;
import com.fenrero.android.streamdata.ContinuousQueryController;
import com.fenrero.android.streamdata.Query;

public class FeesCqManager extends TimedQueryCallback
{
    public ContinuousQueryController queryController;
    /**
     * Declared as RefreshListener but cast to TransferFragment.FeeListener by each callback, so
     * the object assigned must also be a FeeListener.
     */
    public RefreshListener view;

    /**
     * The two arguments only build the query. The controller is created and this object listens to
     * it, but the controller is not started.
     */
    public FeesCqManager(final String currency, final String numeroCompteTotal)
    {
        queryController = 
                null;
        final Query query = FeeAccountQuery.query(currency, numeroCompteTotal);
        queryController = FenreroFacade.getQueryFactory().newContinuousQueryController(query);
        queryController.addListener(this);
    }

    /**
     * Left empty here. The listener's own onNoDataTimeout is reached only through an empty cursor.
     */
    @Override
    public void onNoDataTimeout()
    {
    }

    @Override
    public void onQueryData(ContinuousQueryController controller, Cursor cursor)
    {
        if (null != view)
        {
            // Non-empty cursors go to onQueryData together with their controller. An empty cursor
            // triggers onNoDataTimeout instead.
            if (cursor.getCount() > 0)
            {
                ((FeeListener) this.view).onQueryData(controller, cursor);
            }
            else
            {
                ((FeeListener) this.view).onNoDataTimeout();

            }
        }
    }

    @Override
    public void onNoDataWorkerRun()
    {
        if (null != this.view)
        {
            // only casts the view; nothing is updated here
            FeeListener listener = (FeeListener) this.view;
        }
    }

    @Override
    public void onSyncWorkerRun()
    {
        if (null != view)
        {
            // onRefreshEnd fires only while no data has arrived.
            if (!isHasData())
            {
                ((FeeListener) this.view).onRefreshEnd();
            }
        }
    }

    /**
     * Exceptions are ignored: nothing is passed to the listener and no view changes.
     */
    @Override
    public void continuousQueryExceptionCaught(ContinuousQueryController controller,
            ExceptionContainer container)
    {
    }
    
    /**
     * Starts the controller only if it is STOPPED and re-adds this listener. A failure is
     * swallowed.
     */
    public synchronized void start()
    {
        try
        {
            if (this.queryController.getStatus() == ContinuousQueryController.SyncStatus.STOPPED)
            {
                this.queryController.addListener(this);
                this.queryController.start();
            }
        }
        catch (Exception localException)
        {
        }
    }

    /**
     * Stops the controller only if it is running and removes this listener first. Errors are
     * swallowed.
     */
    public synchronized void stop()
    {
        try
        {
            if (this.queryController.getStatus() != ContinuousQueryController.SyncStatus.STOPPED)
            {
                this.queryController.removeListener(this);
                this.queryController.stop();
            }
        }
        catch (Exception localException)
        {
        }
    }
}
