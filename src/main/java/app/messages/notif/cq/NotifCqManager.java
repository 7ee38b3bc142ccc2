/*
 * Runs a continuous query on the badge rows of the first stored user and forwards every result
 * cursor to a NotifListener. start() and stop() toggle the controller according to its status.
 * Both swallow every exception, so a missing user or a failed start gives the listener no call at
 * all. The base class's no-data, sync, timeout and error hooks are all left empty.
 */
package app.messages.notif.cq;

import android.database.Cursor;

import com.google.common.collect.ImmutableList;
import com.fenrero.android.exception.ExceptionContainer;
import com.fenrero.android.streamdata.ContinuousQueryController;
import com.fenrero.android.streamdata.Query;
import com.dranora.smartbank.model.M;
import com.dranora.smartbank.model.UserAccount;

import app.account.store.UserAccountStore;
import app.messages.notif.listener.NotifListener;
import app.stream.query2.TimedQueryCallback;
import d.f.a.fenrero.FenreroFacade;

/**
 * Streams the message badge of the first stored user (row 0 holds the unread count) to a
 * NotifListener.
 */
public class NotifCqManager extends TimedQueryCallback {

    /**
     * Unlike the message query there is no ORDER BY, so the store decides which row comes first.
     */
    public static final String BADGE_QUERY = String.format("SELECT * FROM %s WHERE userLoginKey = ?", M.Badge.entityName());

    public ContinuousQueryController queryController;
    public NotifListener listener;

    public NotifCqManager() {
        // The user is read once at construction, so later accounts are not picked up.
        UserAccountStore accountStore = UserAccountStore.getInstance();
        // Without a stored user no controller is built, so start() and stop() do nothing.
        if (accountStore.accounts != null && accountStore.accounts.size() > 0) {
            UserAccount user = accountStore.getFirstAccount();
            Query query = new Query(BADGE_QUERY, ImmutableList.<Object>of(user.getClientNumber()));
            queryController = FenreroFacade.getQueryFactory().newContinuousQueryController(query);
        }
    }

    @Override
    public void onQueryData(ContinuousQueryController controller, Cursor cursor) {
        // An empty cursor also goes through: the listener resets the count to zero.
        if (listener != null) {
            listener.onMessageCountChanged(controller, cursor);
        }
    }

    @Override
    public void onNoDataWorkerRun() {
    }

    @Override
    public void onSyncWorkerRun() {
    }

    @Override
    public void onNoDataTimeout() {
    }

    @Override
    public void continuousQueryExceptionCaught(ContinuousQueryController controller, ExceptionContainer exception) {
    }

    public synchronized void start() {
        // Unlike the message list manager, a failed start here is silent.
        try {
            // Starting only from STOPPED means a call while the controller is running does
            // nothing.
            if (queryController.getStatus() == ContinuousQueryController.SyncStatus.STOPPED) {
                queryController.addListener(this);
                queryController.start();
            }
        } catch (Exception e) {
        }
    }

    /**
     * On a stopped controller the status check makes this a no-op. A null controller throws inside
     * the try and is ignored.
     */
    public synchronized void stop() {
        try {
            if (queryController.getStatus() != ContinuousQueryController.SyncStatus.STOPPED) {
                queryController.removeListener(this);
                queryController.stop();
            }
        } catch (Exception e) {
        }
    }
}
