/*
 * Fills the credit-account list of a transfer screen from a continuous query built from a currency
 * and a type. AppUtils.readCreditAccounts turns each non-empty result into credit accounts. These
 * are handed to the fragment's adapter, the list view is resized to its content, and the adapter
 * is notified. Empty results, the no-data hook, sync runs without data and exceptions without data
 * hide the progress view and show the no-data view. Sync status changes are also passed to the
 * fragment as a connectivity flag while no data is present. The view field must hold a
 * TransferFragment.
 */
package app.stream.cq;

import android.database.Cursor;
import android.view.View;

import d.f.a.fenrero.FenreroFacade;
import app.stream.query2.TimedQueryCallback;
import app.history.listener.RowListener;
import app.history.query.CreditAccountQuery;
import app.transfer.ui.TransferFragment;
import com.fenrero.android.exception.ExceptionContainer;
import com.fenrero.android.streamdata.ContinuousQueryController;
import com.fenrero.android.streamdata.Query;
import com.dranora.smartbank.R;
import d.e.b.a.a0.AppUtils;

public class CreditAccountCqManager extends TimedQueryCallback
{
    public ContinuousQueryController queryController;
    /**
     * Typed as RowListener but cast to TransferFragment everywhere. While it is null, every
     * callback does nothing.
     */
    public RowListener view;
    
    /**
     * currency and type only shape the query. The controller is created and this object listens to
     * it here, but the controller is not started.
     */
    public CreditAccountCqManager(final String currency, final String type)
    {
        queryController = 
                null;
       
        final Query query = CreditAccountQuery.query(currency, type);
        queryController = FenreroFacade.getQueryFactory().newContinuousQueryController(query);
        queryController.addListener(this);
    }

    /**
     * Left empty, so a timeout alone changes nothing on screen.
     */
    @Override
    public void onNoDataTimeout()
    {
    }

    @Override
    public void onQueryData(ContinuousQueryController controller, Cursor cursor)
    {
        new StringBuilder("ComptesACrediterCqManager dataChanged ").append(cursor.getCount())
                .toString();
        if (null != this.view)
        {
            if (cursor.getCount() > 0)
            {
                TransferFragment listener = (TransferFragment) this.view;
                listener.progressView.setVisibility(View.GONE);
                if (cursor.getCount() > 0)
                {
                    listener.noDataView.setVisibility(View.GONE);
                    // Cleared first, then replaced below by the list that readCreditAccounts
                    // returns.
                    listener.creditAccounts.clear();
                    // selectedAccount must be non-null here. The flag passed to AppUtils.readCreditAccounts is true only
                    // when its devise equals the devise_xpf string, ignoring case.
                    if (!listener.selectedAccount.devise.equalsIgnoreCase(listener.getResources().getString(
                            R.string.devise_xpf)))
                    {
                        listener.creditAccounts = AppUtils.readCreditAccounts(cursor, false);
                    }
                    else
                    {
                        listener.creditAccounts = AppUtils.readCreditAccounts(cursor, true);
                    }
                    // The order matters: the adapter receives the new items, the list view is
                    // resized to fit them, and then the adapter is told to redraw.
                    listener.creditAdapter.setItems(listener.creditAccounts);
                    listener.setListViewHeightToContent(listener.creditAccountList);
                    listener.creditAdapter.notifyDataSetChanged();
                }
                else
                {
                    listener.noDataView.setVisibility(View.VISIBLE);
                }
            }
            else
            {
                // Zero rows only switch the views. creditAccounts and the adapter keep the
                // previous result.
                TransferFragment listener = (TransferFragment) this.view;
                listener.progressView.setVisibility(View.GONE);
                listener.noDataView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onNoDataWorkerRun()
    {
        if (null != this.view)
        {
            TransferFragment listener = (TransferFragment) this.view;
            listener.progressView.setVisibility(View.GONE);
            listener.noDataView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void continuousQuerySyncStatusChanged(ContinuousQueryController controller,
                                                 ContinuousQueryController.SyncStatus status)
    {
        // The base class handles the status first. Only then is the fragment told, and only while
        // isHasData() is false.
        super.continuousQuerySyncStatusChanged(controller, status);
        if (null != view)
        {
            if (!isHasData())
            {
                // True only for IN_SYNC. Every other status, STOPPED included, reports false.
                boolean connectivity = status == ContinuousQueryController.SyncStatus.IN_SYNC;
                ((TransferFragment) this.view).onStateChanged(connectivity);
            }
        }

    }

    @Override
    public void onSyncWorkerRun()
    {
        if (null != view)
        {
            // The empty view is shown only while isHasData() is false, so a list that is already
            // filled stays visible.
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
        // Exceptions switch to the empty view only when no data is present.
        if (!isHasData())
            onNoDataWorkerRun();
    }

    /**
     * Synchronized with stop(). Re-adds the listener that stop() removes. A controller exception
     * shows the empty view.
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
     * Acts only when the controller is not STOPPED and detaches this listener before the stop.
     * Exceptions are swallowed.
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
