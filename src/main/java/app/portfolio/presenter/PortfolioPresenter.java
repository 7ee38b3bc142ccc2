/*
 * Sits between a DepositCqManager and an optional UI listener. It implements DepositCallback
 * itself, keeps its own copy of the latest deposits and a loading flag, and passes each callback
 * on to the listener. The constructor needs a first account in UserAccountStore and throws
 * IllegalStateException without one; the repository is built from that account's client number.
 */
package app.portfolio.presenter;

import com.dranora.smartbank.model.UserAccount;

import app.account.store.UserAccountStore;
import app.stream.cq2.DepositCqManager;
import app.deposit.model.Deposit;

import java.util.ArrayList;
import java.util.List;

public class PortfolioPresenter implements DepositCqManager.DepositCallback {

    private final List<Deposit> depots;
    public final DepositCqManager repository;
    /**
     * Optional; each relay checks it for null, so callbacks that arrive before it is set only
     * update local state.
     */
    public DepositCqManager.DepositCallback listener;
    private boolean loading;

    public PortfolioPresenter() {
        UserAccount account = UserAccountStore.getInstance().getFirstAccount();

        if (account == null) {
            throw new IllegalStateException("Client number cannot be null at this stage!");
        }

        String clientNumber = account.getClientNumber();

        this.repository = new DepositCqManager(clientNumber);
        depots = new ArrayList<Deposit>();
    }

    @Override
    public void onSyncChanged(boolean loaded) {
        // The flag is stored as received and then passed on unchanged.
        this.loading = loaded;

        if (this.listener != null) {
            listener.onSyncChanged(this.loading);
        }
    }

    @Override
    public void onDataLoaded(List objects, boolean loaded) {
        // Replaces the list rather than adding to it, so it mirrors the latest load; the listener
        // gets this internal list, not the incoming one.
        depots.clear();
        depots.addAll(objects);

        this.loading = loaded;

        if (listener != null) {
            listener.onDataLoaded(depots, this.loading);
        }

        Object[] params = new Object[1];
        params[0] = loaded;

        for (Deposit deposit : (List<Deposit>)objects) {

            params = new Object[1];
            params[0] = deposit.toString();
        }
    }

    @Override
    public void onError() {
        // An error clears the cached deposits before it is relayed; onSyncStopped does the same,
        // while onOffline leaves them in place.
        depots.clear();

        if (listener != null) {
            listener.onError();
        }
    }

    @Override
    public void onOffline() {
        if (listener != null) {
            listener.onOffline();
        }
    }

    @Override
    public void onSyncStopped() {
        depots.clear();

        if (listener != null) {
            listener.onSyncStopped();
        }
    }
}
