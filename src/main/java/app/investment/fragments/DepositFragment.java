/*
 * Lists deposits delivered by a PortfolioPresenter whose repository is a DepositCqManager.
 * onResume makes the fragment the presenter's listener and the presenter the manager's callback.
 * It then registers the manager on its query controller and starts the controller if it is
 * stopped. onPause undoes those links in reverse and stops the controller. onDataLoaded copies
 * each non-empty result into the adapter and chooses which panel to show.
 */
package app.investment.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.google.common.base.Preconditions;
import com.fenrero.android.streamdata.ContinuousQueryController;
import com.dranora.smartbank.MainActivity;
import com.dranora.smartbank.R;
import com.dranora.smartbank.SmartBankApplication;

import app.deposit.model.Deposit;
import app.portfolio.adapter.DepotAdapter;
import app.portfolio.presenter.PortfolioPresenter;
import app.stream.cq2.DepositCqManager;
import app.support.AppConstants;

import java.util.ArrayList;
import java.util.List;

public class DepositFragment extends Fragment implements DepositCqManager.DepositCallback {

    public ListView depositList;
    public View progressView, noDataView;

    public PortfolioPresenter depositController;

    public List<Deposit> deposits;

    public DepotAdapter depositAdapter;

    /**
     * Any exception during teardown is swallowed, so onPause always completes once the controller
     * null check passes.
     */
    @Override
    public void onPause() {
        super.onPause();
        // Cleared first, so no result is handed to this fragment while the query shuts down.
        depositController.listener = null;
        DepositCqManager cqManager = depositController.repository;
        // Runs outside the try block. A missing controller therefore throws NullPointerException
        // out of onPause instead of being swallowed.
        Preconditions.checkNotNull(cqManager.controller, "ContinousQueryController cannot be null at this stage");
        try {
            if (cqManager.loader != null) {
                // The callback is removed before cancelling, so a load that finishes late has no
                // fragment to report to.
                cqManager.loader.clearCallback();
                cqManager.loader.cancel(true);
            }
            cqManager.callback = null;
            cqManager.controller.removeListener(cqManager);
            // stop is called only while the controller is running, which leaves an already stopped
            // controller untouched.
            if (cqManager.controller.getStatus() != ContinuousQueryController.SyncStatus.STOPPED) {
                cqManager.controller.stop();
            }
        } catch (Exception e) {
            // the error is ignored
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        depositController.listener = this;
        DepositCqManager cqManager = depositController.repository;
        Preconditions.checkNotNull(cqManager.controller, "ContinousQueryController cannot be null at this stage");
        Preconditions.checkNotNull(depositController, "Callback cannot be null");
        cqManager.callback = depositController;
        try {
            cqManager.controller.addListener(cqManager);
            // The controller is started only from STOPPED, so resuming while it still runs does
            // not restart it.
            if (cqManager.controller.getStatus() == ContinuousQueryController.SyncStatus.STOPPED) {
                cqManager.controller.start();
            }
        } catch (Exception e) {
            // the error is ignored
        }

        // The query is wired up even when offline. The error message requires the host activity to
        // be a MainActivity, otherwise the cast throws ClassCastException.
        if (!AppConstants.isNetworkAvailable(getActivity())) {
            ((MainActivity) getActivity()).showNetworkError(R.string.network_connection_error_depots);
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View depositView = inflater.inflate(R.layout.deposit_fragment, container, false);
        // A new presenter is built per view. onResume and onPause both dereference its repository
        // and that repository's controller.
        depositController = new PortfolioPresenter();

        deposits = new ArrayList<Deposit>();

        depositList = (ListView) depositView.findViewById(R.id.depots_list);

        progressView = depositView.findViewById(R.id.progress_view);

        noDataView = depositView.findViewById(R.id.nodata);

        depositAdapter = new DepotAdapter(getActivity(), deposits);
        depositList.setAdapter(depositAdapter);


        // The screen opens in the loading state until onDataLoaded or onSyncStopped changes it.
        showState(1);


        SmartBankApplication.getInstance().logEvent("Screen", "Ouverture", AppConstants.menuTermDeposits);

        return depositView;
    }

    // state: 0 = data shown, 1 = loading, 2 = no data
    public final void showState(int state) {
        switch (state) {
            case 1:
                progressView.setVisibility(View.VISIBLE);
                noDataView.setVisibility(View.GONE);
                break;
            case 0:
                progressView.setVisibility(View.GONE);
                noDataView.setVisibility(View.GONE);
                break;
            case 2:
                progressView.setVisibility(View.GONE);
                noDataView.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public void onDataLoaded(List<Deposit> result, boolean loading) {
        if (result != null && !result.isEmpty()) {
            deposits.clear();
            deposits.addAll(result);
            depositAdapter.depots.clear();
            for (Deposit deposit : deposits) {
                depositAdapter.depots.add(deposit);
            }
            depositAdapter.notifyDataSetChanged();
        }
        if (result != null && result.isEmpty() && loading) {
            showState(2);
        } else if (result != null && !result.isEmpty()) {
            showState(0);
        } else {
            showState(1);
        }
    }

    @Override
    public void onSyncStopped() {
        // When sync stops, the no-data panel is shown whatever rows are already listed.
        showState(2);
    }

    /**
     * Offline, error and sync-change notifications leave the screen as it is.
     */
    @Override
    public void onOffline() {

    }

    @Override
    public void onError() {

    }

    @Override
    public void onSyncChanged(boolean synced) {
    }

}
