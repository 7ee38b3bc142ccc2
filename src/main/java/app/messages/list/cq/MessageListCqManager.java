/*
 * Runs a continuous query for the messages of the first stored user and turns its callbacks into
 * three listener calls: rows, empty, or timeout. The fragment sets listener before start() and
 * clears it after stop(), so each callback checks it for null. Query exceptions count as empty
 * only before any data has arrived. A failed start() always reports empty.
 */
package app.messages.list.cq;

import android.database.Cursor;

import com.google.common.collect.ImmutableList;
import com.fenrero.android.exception.ExceptionContainer;
import com.fenrero.android.streamdata.ContinuousQueryController;
import com.fenrero.android.streamdata.Query;
import com.dranora.smartbank.model.M;
import com.dranora.smartbank.model.UserAccount;

import app.account.store.UserAccountStore;
import app.messages.list.listener.MessageListListener;
import app.stream.query2.TimedQueryCallback;
import d.f.a.fenrero.FenreroFacade;

/**
 * Streams the messages of the first stored user to a MessageListListener: rows go to
 * onMessageDataChanged, no rows to showEmpty, no answer within the sync delay to showTimeout.
 */
public class MessageListCqManager extends TimedQueryCallback {

    /**
     * Newest messages come first. The single parameter is bound to the user's client number in the
     * constructor.
     */
    public static final String MESSAGE_QUERY = String.format(
            "SELECT * FROM %s WHERE userLoginKey = ? ORDER BY %s DESC", M.Message.entityName(), M.Message.DATE_RECEPTION);

    public ContinuousQueryController queryController;
    public MessageListListener listener;

    public MessageListCqManager() {
        // The user is read once here, so an account stored after construction is not queried.
        UserAccountStore accountStore = UserAccountStore.getInstance();
        // Without a stored user no controller is built, so start() and stop() do nothing.
        if (accountStore.accounts != null && accountStore.accounts.size() > 0) {
            UserAccount user = accountStore.getFirstAccount();
            Query query = new Query(MESSAGE_QUERY, ImmutableList.<Object>of(user.getClientNumber()));
            queryController = FenreroFacade.getQueryFactory().newContinuousQueryController(query);
        }
    }

    @Override
    public void onQueryData(ContinuousQueryController controller, Cursor cursor) {
        if (listener != null) {
            // A cursor with zero rows goes to showEmpty instead of producing an empty data
            // callback.
            if (cursor.getCount() > 0) {
                listener.onMessageDataChanged(controller, cursor);
            } else {
                listener.showEmpty();
            }
        }
    }

    @Override
    public void onNoDataWorkerRun() {
        if (listener != null) {
            listener.showEmpty();
        }
    }

    @Override
    public void onSyncWorkerRun() {
        // The timeout is shown only while the base class reports no data, so a list already on
        // screen is kept.
        if (listener != null && !isHasData()) {
            listener.showTimeout();
        }
    }

    @Override
    public void onNoDataTimeout() {
    }

    @Override
    public void continuousQueryExceptionCaught(ContinuousQueryController controller, ExceptionContainer exception) {
        // Once data has arrived an exception is ignored, and the rows on screen remain.
        if (!isHasData())
            onNoDataWorkerRun();
    }

    public synchronized void start() {
        try {
            // Only a stopped controller is started, so a call while it runs does nothing.
            if (queryController.getStatus() == ContinuousQueryController.SyncStatus.STOPPED) {
                queryController.addListener(this);
                queryController.start();
            }
        } catch (Exception e) {
            // Any exception here is reported as an empty list. This includes the one thrown on a
            // null controller when no user was stored.
            onNoDataWorkerRun();
        }
    }

    public synchronized void stop() {
        try {
            // The listener is removed before the controller stops. Exceptions are dropped, so
            // stop() stays quiet on a null controller.
            if (queryController.getStatus() != ContinuousQueryController.SyncStatus.STOPPED) {
                queryController.removeListener(this);
                queryController.stop();
            }
        } catch (Exception e) {
        }
    }
}
