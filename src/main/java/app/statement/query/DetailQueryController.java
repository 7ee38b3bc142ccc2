/*
 * Watches one account's detail rows through a continuous query and drives the
 * AccountDetailFragment's views. The query is built from agency, account, currency and user key,
 * and the controller is registered with this object; start and stop control it. Non-empty cursors
 * go to the fragment's showTransactions. Errors and syncs that find no data hide the progress
 * layout and show the no-data layout. The listener field must hold an AccountDetailFragment.
 */
package app.statement.query;

import android.database.Cursor;
import android.view.View;

import app.account.detail.AccountDetailFragment;
import app.statement.listener.DetailListener;
import app.stream.query2.TimedQueryCallback;

import com.google.common.base.Preconditions;
import com.fenrero.android.exception.ExceptionContainer;
import com.fenrero.android.streamdata.ContinuousQueryController;
import com.fenrero.android.streamdata.Query;

import d.f.a.fenrero.FenreroFacade;

/**
 * Controller to Account Details {@link ContinuousQueryController}
 */
public class DetailQueryController extends TimedQueryCallback {

    public final ContinuousQueryController controller;
    public DetailListener listener;

    public DetailQueryController(String pAgenceNum, String pAccountNumber, String pCurrencyCode, String pUserLoginKey) {
        super();
        // forAccountDetail takes the account number first but binds the agency first, matching the
        // query's column order: agenceNumber, accountNumber, codeCurrency, userLoginKey.
        Query query = AccountQueries.forAccountDetail( pAccountNumber, pAgenceNum,
                pCurrencyCode, pUserLoginKey);
        controller = FenreroFacade.getQueryFactory().newContinuousQueryController(query);
        controller.addListener(this);
    }

    public void onNoDataTimeout() {
    }

    /**
     * Swaps the progress layout for the no-data layout; it is also reached from the exception
     * callback when no data has arrived.
     */
    public void onNoDataWorkerRun() {
        if (listener != null) {
            AccountDetailFragment fragment = (AccountDetailFragment)this.listener;
            fragment.progressLayout.setVisibility(View.GONE);
            fragment.noDataLayout.setVisibility(View.VISIBLE);
        }
    }

    public void onSyncWorkerRun() {
        if (listener != null) {
            if (!isHasData()) {

                if (listener != null) {
                    AccountDetailFragment fragment = (AccountDetailFragment)this.listener;
                    fragment.progressLayout.setVisibility(View.GONE);
                    fragment.noDataLayout.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    public void onQueryData(ContinuousQueryController pQueryController, Cursor pCursor) {
        if (pCursor != null) {
            // A non-empty cursor is handed to the fragment, which then owns it; an empty one is
            // closed here because nobody else receives it.
            if (pCursor.getCount() > 0) {
                if (listener != null) {
                    ((AccountDetailFragment) listener).showTransactions(pQueryController, pCursor);
                }
            } else {
                // pas de données
                pCursor.close();
            }
        } else {
            // curseur null
        }
    }

    @Override
    public void continuousQueryExceptionCaught(ContinuousQueryController controller, ExceptionContainer container) {
        if (!isHasData())
            onNoDataWorkerRun();
    }

    /**
     * Run {@link com.fenrero.android.streamdata.ContinuousQueryController}
     * @throws java.lang.NullPointerException if the {@link com.fenrero.android.streamdata.ContinuousQueryController} has not been created
     *
     */
    public synchronized void start() {
        Preconditions.checkNotNull(controller, "ContinousQueryController cannot be null at this stage");
        // Starts only from STOPPED, so repeated start calls do not restart a running query.
        if (controller.getStatus() == ContinuousQueryController.SyncStatus.STOPPED) {
            controller.start();
        }
    }

    /**
     * Stop {@link com.fenrero.android.streamdata.ContinuousQueryController}
     * @throws java.lang.NullPointerException if the {@link com.fenrero.android.streamdata.ContinuousQueryController} has not been created
     *
     */
    public synchronized void stop() {
        Preconditions.checkNotNull(controller, "ContinousQueryController cannot be null at this stage");
        if (controller.getStatus() != ContinuousQueryController.SyncStatus.STOPPED) {
            controller.stop();
        }
    }
}
