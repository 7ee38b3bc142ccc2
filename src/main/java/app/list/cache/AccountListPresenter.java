/*
 * Adapts a CreditSyncController for list type 1 or 2 to a caller's callback. Results flow from the
 * controller to this presenter, which keeps them in items and hasMore, and then to the listener,
 * each relayed with the presenter's own type. registerListener attaches the controller and starts
 * the query; unregisterListener clears and cancels the loading task, detaches the controller and
 * stops the query.
 */
package app.list.cache;

import com.google.common.base.Preconditions;
import com.fenrero.android.streamdata.ContinuousQueryController;
import com.dranora.smartbank.model.UserAccount;

import app.account.store.UserAccountStore;
import app.credit.data.CreditSyncController;

import java.util.ArrayList;
import java.util.List;

public class AccountListPresenter implements CreditSyncController.CreditLoadCallback {

    public CreditSyncController controller;
    public List items;
    public CreditSyncController.CreditLoadCallback listener;
    public int type;
    public boolean hasMore;


    public AccountListPresenter(int type) {
        if (type != 1 && type != 2) {
            new IllegalArgumentException("Unsupported Type value");
        } else {
            this.type = type;
            // The controller is built from the first stored account's client number and this type;
            // with no account the constructor throws instead.
            UserAccount userAccount = UserAccountStore.getInstance().getFirstAccount();
            if (userAccount == null) {
                throw new IllegalStateException("Client number cannot be null at this stage!");
            }
            controller = new CreditSyncController(userAccount.getClientNumber(), this.type);
            items = new ArrayList();
        }
    }

    /**
     * Hooks this presenter into the controller, not the callback, so results land in items first.
     * The query is started only if it is STOPPED, and exceptions from adding or starting are
     * caught and reported to the callback through onError.
     */
    public void registerListener(CreditSyncController.CreditLoadCallback callback) {
        this.listener = callback;
        Preconditions.checkNotNull(controller.controller, "ContinousQueryController cannot be null at this stage");
        Preconditions.checkNotNull(this, "Callback cannot be null");
        controller.callback = this;
        try {
            controller.controller.addListener(controller);
            if (controller.controller.getStatus() == ContinuousQueryController.SyncStatus.STOPPED) {
                controller.controller.start();
            }
        } catch (Exception e) {
            Object[] args = {e.getMessage()};
            if (listener != null) {
                listener.onError(type);
            }
        }
    }

    /**
     * listener is nulled first, so callbacks arriving during teardown stop at the presenter. The
     * task's callback is cleared before cancel(true), then the controller is detached and the
     * query stopped unless it is already STOPPED; exceptions in this sequence are caught and not
     * rethrown.
     */
    public void unregisterListener() {
        this.listener = null;
        Preconditions.checkNotNull(controller.controller, "ContinousQueryController cannot be null at this stage");
        try {
            CreditSyncController.CreditLoadTask loadTask = controller.loadTask;
            if (loadTask != null) {
                loadTask.clearCallback();
                controller.loadTask.cancel(true);
            }
            controller.callback = null;
            controller.controller.removeListener(controller);
            if (controller.controller.getStatus() != ContinuousQueryController.SyncStatus.STOPPED) {
                controller.controller.stop();
            }
        } catch (Exception e) {
            Object[] args = {e.getMessage()};
        }
    }

    @Override
    public void onResultsLoaded(List results, boolean hasMore, int listType) {
        // The contents are replaced rather than the list object, so a listener holding items from
        // an earlier call sees the new results.
        items.clear();
        items.addAll(results);
        this.hasMore = hasMore;
        if (listener != null) {
            listener.onResultsLoaded(items, this.hasMore, type);
        }
    }

    @Override
    public void onNoResults(int listType) {
        if (listener != null) {
            listener.onNoResults(type);
        }
    }

    @Override
    public void onSyncStatusChanged(boolean inSync, int type) {
        // hasMore takes the sync flag here and keeps it until the next onResultsLoaded.
        hasMore = inSync;
        if (listener != null) {
            listener.onSyncStatusChanged(hasMore, this.type);
        }
    }

    @Override
    public void onLoading(int type) {
        // Emptying items here and in onError means a listener holding the list sees no old rows
        // during a reload or after a failure.
        items.clear();
        if (listener != null) {
            listener.onLoading(this.type);
        }
    }

    @Override
    public void onError(int type) {
        items.clear();
        if (listener != null) {
            listener.onError(this.type);
        }

    }
}
