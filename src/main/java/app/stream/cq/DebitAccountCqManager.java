/*
 * Delivers the debit accounts for one currency from a continuous query to a transfer screen.
 * Non-empty results are handed unread, with their controller, to
 * TransferFragment.loadDebitAccountsFromCursor. Empty results, the no-data hook, sync runs without
 * data and exceptions without data hide the progress view and show the no-data view. start() and
 * stop() toggle the controller and swallow exceptions. The view field must hold a
 * TransferFragment.
 */
package app.stream.cq;

import android.database.Cursor;
import android.view.View;

import d.f.a.fenrero.FenreroFacade;
import app.stream.query2.TimedQueryCallback;
import app.history.listener.FilterListener;
import app.history.query.DebitAccountQuery;
import app.transfer.ui.TransferFragment;
import com.fenrero.android.exception.ExceptionContainer;
import com.fenrero.android.streamdata.ContinuousQueryController;
import com.fenrero.android.streamdata.Query;

public class DebitAccountCqManager extends TimedQueryCallback
{
    public ContinuousQueryController queryController;
    /**
     * Declared as FilterListener yet cast to TransferFragment. While it is null, every callback
     * does nothing.
     */
    public FilterListener view;
    
    /**
     * currency only parameterises the query. This object listens to the new controller, which
     * start() must still start.
     */
    public DebitAccountCqManager(final String currency)
    {
        queryController = 
                null;
        final Query query = DebitAccountQuery.query(currency);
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
        if (null != view)
        {
            if (cursor.getCount() > 0)
            {
                TransferFragment listener = (TransferFragment) this.view;
                // Row parsing and cursor handling are left entirely to the fragment.
                listener.loadDebitAccountsFromCursor(controller, cursor);
            }
            else
            {
                // Zero rows only flip the views. The debit accounts the fragment holds are not
                // touched here.
                TransferFragment listener = (TransferFragment) this.view;
                listener.progressView.setVisibility(View.GONE);
                listener.noDataView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onNoDataWorkerRun()
    {
        if (null != view)
        {
            TransferFragment listener = (TransferFragment) this.view;
            listener.progressView.setVisibility(View.GONE);
            listener.noDataView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onSyncWorkerRun()
    {
        if (null != view)
        {
            // Skipped once isHasData() is true, so loaded accounts are not hidden behind the empty
            // view.
            if (!isHasData())
            {
                TransferFragment listener = (TransferFragment) this.view;
                listener.progressView.setVisibility(View.GONE);
                listener.noDataView.setVisibility(View.VISIBLE);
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
     * Starts the controller only if it is STOPPED, re-adding the listener that stop() removed. A
     * failure is swallowed and the screen is left as it is.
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
