/*
 * Runs a continuous query over one client's deposit rows and turns each non-empty result into
 * Deposit objects off the main thread. onQueryData starts a DepositLoader, an AsyncTask that reads
 * every cursor row into a Deposit. On completion it passes the list, with the sync state seen when
 * the data came, to the DepositCallback. Status changes, errors and the timer hooks go to the same
 * callback. The constructor registers no listener and does not start the controller.
 */
package app.stream.cq2;

import android.database.Cursor;
import android.os.AsyncTask;

import app.stream.query2.TimedQueryCallback;
import d.f.a.fenrero.FenreroFacade;
import app.deposit.model.Deposit;
import com.google.common.base.Preconditions;
import com.fenrero.android.exception.ExceptionContainer;
import com.fenrero.android.streamdata.ContinuousQueryController;
import com.fenrero.android.streamdata.Query;
import app.util.text.format.MessageFormatter;

import java.lang.ref.WeakReference;
import java.util.List;

public class DepositCqManager extends TimedQueryCallback {

    /**
     * Final, so each manager keeps one controller bound to the client number given at
     * construction.
     */
    public final ContinuousQueryController controller;
    public DepositCallback callback;
    /**
     * Holds only the latest loader; each new result replaces it without cancelling the earlier
     * task.
     */
    public DepositLoader loader;

    public DepositCqManager( final String clientNumber) {
        Preconditions.checkNotNull(clientNumber,"client number cannot be null at this stage");

        final Query query = DepositQuery.buildQuery(clientNumber);
        this.controller =  FenreroFacade.getQueryFactory().newContinuousQueryController(query);

    }

    @Override
    public void onQueryData(final ContinuousQueryController controller, final Cursor data) {
        // Null or empty cursors start no loader and send nothing to the callback.
        if (data != null && data.getCount() > 0) {
            // The sync flag is read when the data arrives, not when loading ends. Rows received
            // while syncing are delivered with sync false even if the controller is IN_SYNC by
            // then.
            final boolean sync = controller.getStatus() == ContinuousQueryController.SyncStatus.IN_SYNC;

            // DepositLoader rejects a null callback, so callback must be set before the first
            // non-empty result arrives.
            loader = new DepositLoader(callback, sync);
            loader.execute(data);
        }
    }

    @Override
    public void onNoDataTimeout() {

    }

    @Override
    public void onNoDataWorkerRun() {
        if (callback != null) {
            callback.onSyncStopped();
        }
    }

    @Override
    public void continuousQueryExceptionCaught(final ContinuousQueryController controller, final ExceptionContainer exception) {
        if (callback != null) {
            callback.onError();
        }
    }

    @Override
    public void continuousQuerySyncStatusChanged(final ContinuousQueryController controller, final ContinuousQueryController.SyncStatus syncStatus) {
        // The superclass handling runs first, then the callback learns whether the status is
        // IN_SYNC; any other status, STOPPED included, reports false.
        super.continuousQuerySyncStatusChanged(controller, syncStatus);

        if (callback != null) {
            callback.onSyncChanged(syncStatus == ContinuousQueryController.SyncStatus.IN_SYNC);
        }
    }

    @Override
    public void onSyncWorkerRun() {
        // Reports offline only while no data has arrived.
        if ((callback != null) && (!isHasData()) ) {
            callback.onOffline();
        }

    }


    /**
     * Reads rows on a background thread and delivers them on the main thread, as AsyncTask does;
     * the raw List carries Deposit objects.
     */
    public static class DepositLoader extends AsyncTask<Cursor,Void,List> {

        /**
         * Weak, so a running task does not keep the callback, such as a screen, from being
         * collected.
         */
        public WeakReference callbackRef;
        public final boolean synced;

        public DepositLoader(final DepositCallback callback, final boolean sync) {
            Preconditions.checkNotNull(callback,"Callback cannot be null");
            this.callbackRef = new WeakReference(callback);
            this.synced = sync;
        }

        public void clearCallback() {
            if (callbackRef != null) {
                callbackRef.clear();
            }
        }

        @Override
        public List doInBackground(final Cursor... cursor) {

            // Only the first cursor passed to execute is read.
            Preconditions.checkNotNull(cursor[0],"Cursor cannot be null");

            final List<Deposit> deposits =  MessageFormatter.toList(cursor[0], "Cursor cannot be null at this stage");


            // Indexes are looked up once, outside the loop; getColumnIndex returns -1 for an
            // absent column, so each name must match the entity's column exactly.
            final int clientNumberIndex = cursor[0].getColumnIndex("clientNumber");
            final int accountNumberIndex = cursor[0].getColumnIndex("accountNumber");
            final int depositAccountIndex = cursor[0].getColumnIndex("depositAccount");
            final int depositNameIndex = cursor[0].getColumnIndex("depositName");
            final int branchCodeIndex = cursor[0].getColumnIndex("branchCode");
            final int branchNameIndex = cursor[0].getColumnIndex("branchName");
            final int amountIndex = cursor[0].getColumnIndex("depositAmount");
            final int currencyIndex = cursor[0].getColumnIndex("depositCurrency");
            final int holderIndex = cursor[0].getColumnIndex("holder");
            final int startDateIndex = cursor[0].getColumnIndex("startDate");
            final int endDateIndex = cursor[0].getColumnIndex("endDate");
            final int periodicityIndex = cursor[0].getColumnIndex("periodicity");
            final int periodicityAmountIndex = cursor[0].getColumnIndex("periodicityAmount");
            final int interestRateIndex = cursor[0].getColumnIndex("interrestRate");

            // moveToFirst is false for an empty cursor, so no Deposit is built and the list is
            // returned as toList produced it.
            if (cursor[0].moveToFirst()) {
                do {
                    final String clientNumber = cursor[0].getString(clientNumberIndex);
                    final String accountNumber = cursor[0].getString(accountNumberIndex);
                    final String depositAccount = cursor[0].getString(depositAccountIndex);
                    final String depositName = cursor[0].getString(depositNameIndex);
                    final String branchCode = cursor[0].getString(branchCodeIndex);
                    final String branchName = cursor[0].getString(branchNameIndex);
                    final String holder = cursor[0].getString(holderIndex);
                    // Amount, dates and periodicity amount are read as long and the rate as
                    // double; the dates stay raw numbers.
                    final long depositAmount = cursor[0].getLong(amountIndex);
                    final String depositCurrency = cursor[0].getString(currencyIndex);
                    final long startDate = cursor[0].getLong(startDateIndex);
                    final long endDate = cursor[0].getLong(endDateIndex);
                    final String periodicity = cursor[0].getString(periodicityIndex);
                    final long periodicityAmount = cursor[0].getLong(periodicityAmountIndex);
                    final double interestRate = cursor[0].getDouble(interestRateIndex);

                    final Deposit deposit = new Deposit();
                    deposit.clientNumber = clientNumber;
                    deposit.accountNumber = accountNumber;
                    deposit.depositAccount = depositAccount;
                    deposit.depositName = depositName;
                    deposit.branchCode = branchCode;
                    deposit.branchName = branchName;
                    deposit.holder = holder;
                    deposit.depositAmount = depositAmount;
                    deposit.depositCurrency = depositCurrency;
                    deposit.startDate = startDate;
                    deposit.endDate = endDate;
                    deposit.periodicity = periodicity;
                    deposit.periodicityAmount = periodicityAmount;
                    deposit.interestRate = interestRate;

                    deposits.add(deposit);
                } while (cursor[0].moveToNext());

                // The cursor is closed on this background thread after the last row.
                cursor[0].close();
            }
            return deposits;
        }

        @Override
        public void onPostExecute(final List deposits) {
            super.onPostExecute(deposits);
            if (callbackRef != null) {
                // the callback may already have been collected
                final DepositCallback callback = (DepositCallback) callbackRef.get();
                if (callback != null) {
                    callback.onDataLoaded(deposits, synced);
                }
            }
            // The reference is cleared once the list is delivered or the callback is gone.
            clearCallback();
        }
    }

    /**
     * Receives everything DepositCqManager reports: sync state, loaded lists, errors, offline and
     * stop notices.
     */
    public interface DepositCallback {
        void onSyncChanged(final boolean sync);

        void onDataLoaded(final List<Deposit> deposits, final boolean sync);

        void onError();

        void onOffline();

        void onSyncStopped();
    }
}
