/*
 * Relays a continuous currency query to a QueryCallback without touching any views itself.
 * Non-empty results go to onUpdate together with their controller and cursor. Empty results, the
 * no-data hook and exceptions without data call hideProgress(), and sync runs without data call
 * onHandlersReleased(). detachView() clears the target, so later callbacks do nothing.
 */
package app.stream.cq;

import android.database.Cursor;

import d.f.a.fenrero.FenreroFacade;
import app.stream.query2.TimedQueryCallback;
import app.history.listener.QueryCallback;
import app.history.query.CurrencyQuery;
import com.fenrero.android.exception.ExceptionContainer;
import com.fenrero.android.streamdata.ContinuousQueryController;
import com.fenrero.android.streamdata.Query;

public class CurrencyCqManager extends TimedQueryCallback
{
    public ContinuousQueryController queryController;
    /**
     * Set by the caller. It stays null until assigned and again after detachView(), and each
     * callback checks it first.
     */
    public QueryCallback view;
    
    public CurrencyCqManager()
    {
        queryController = 
                null;
        final Query query = CurrencyQuery.query();
        queryController = FenreroFacade.getQueryFactory().newContinuousQueryController(query);
        queryController.addListener(this);
    }

    @Override
    public void onNoDataTimeout()
    {
    }

    @Override
    public void onQueryData(ContinuousQueryController controller, Cursor cursor)
    {
        if (null != this.view)
        {
            // The cursor is passed on unread and is not closed here.
            if (cursor.getCount() > 0)
            {
                view.onUpdate(controller, cursor);
            }
            else
            {
                view.hideProgress();
            }
        }
    }

    @Override
    public void onNoDataWorkerRun()
    {
        if (null != this.view)
        {
            view.hideProgress();
        }
    }

    @Override
    public void onSyncWorkerRun()
    {
        if (null != view)
        {
            if (!isHasData())
            {
                view.onHandlersReleased();
            }
        }
    }

    @Override
    public void continuousQueryExceptionCaught(ContinuousQueryController controller,
            ExceptionContainer container)
    {
        if (!isHasData())
            onNoDataWorkerRun();
    }
    
    /**
     * After this call, any data that still arrives is dropped, because every callback checks view
     * for null.
     */
    public void detachView()
    {
        view = null;
    }

    /**
     * Synchronized with stop(). Re-adds the listener that stop() removes. A controller exception
     * hides the progress.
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
            onNoDataWorkerRun();
        }
    }

    /**
     * Acts only while the controller is not STOPPED. The listener is removed before the stop, and
     * exceptions are swallowed.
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
