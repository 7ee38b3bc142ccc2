package app.currency.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import app.currency.rates.RatesController;
import app.currency.model.CurrencyStore;
import app.currency.query.CurrencyQueryListener;
import app.support.AppConstants;

import androidx.fragment.app.FragmentTransaction;

import com.dranora.smartbank.MainActivity;
import com.dranora.smartbank.R;
import com.dranora.smartbank.SmartBankApplication;

import java.util.List;

/**
 * Hosts the rates list and converter child fragments and switches the spinner, no-data and
 * no-connection overlays from the rates controller's callbacks.
 */
public class DevisesTabletFragment extends Fragment implements CurrencyQueryListener.QueryCallback {

    public RatesController fgg;
    public RelativeLayout spinnerContainer;
    public RelativeLayout noDataLayout;
    public RelativeLayout noConnectionLayout;
    public boolean hasConnection = false;

    @Override
    public void onPause() {
        super.onPause();
        // Stops the controller started in onResume, so each start has a matching stop.
        fgg.stop();
    }

    @Override
    public void onResume() {
        // The network check runs on every onResume. The controller is started even when offline, so the
        // error message appears while a load is still attempted.
        hasConnection = AppConstants.isNetworkAvailable((Context) getActivity());
        if (!hasConnection)
            ((MainActivity) getActivity()).showNetworkError(R.string.network_connection_error_devises);

        super.onResume();
        fgg.start(this);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View fragmentView = inflater.inflate(R.layout.devises_fragment, container, false);

        //prepare the loader layout
        spinnerContainer = (RelativeLayout) fragmentView.findViewById(R.id.progress_view);

        //prepare the no data layout
        noDataLayout = (RelativeLayout) fragmentView.findViewById(R.id.nodata);
        CurrencyConverterFragment converterFgh = new CurrencyConverterFragment();
        CurrencyRateFragment ratesFgh = new CurrencyRateFragment();

        // Both child fragments go into their containers in a single transaction.
        FragmentTransaction ab = getChildFragmentManager().beginTransaction();

        ab.replace(R.id.list_container, ratesFgh);
        ab.replace(R.id.converter_container, converterFgh);
        ab.commit();

        noDataLayout.setVisibility(View.GONE);
        noConnectionLayout = (RelativeLayout) fragmentView.findViewById(R.id.data_error);
        noConnectionLayout.setVisibility(View.GONE);

        // fgg is created only here, so onResume and onPause rely on onCreateView having run first.
        fgg = new RatesController();

        SmartBankApplication.getInstance().logEvent("Screen", "Ouverture", AppConstants.menuCurrencies);

        return fragmentView;
    }

    @Override
    public void onException() {

    }

    @Override
    public void onEmpty() {
        noDataLayout.setVisibility(View.VISIBLE);
        spinnerContainer.setVisibility(View.GONE);
        noConnectionLayout.setVisibility(View.GONE);
    }

    @Override
    public void onError() {
        // Errors show the no-data and no-connection layouts together.
        noDataLayout.setVisibility(View.VISIBLE);
        spinnerContainer.setVisibility(View.GONE);
        noConnectionLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onSyncChanged(boolean newStatus) {

    }

    @Override
    public void onDestroy() {
        CurrencyStore store = CurrencyStore.getInstance();
        // The store is a shared static. Dropping it means a later instance starts with no
        // listeners and no cached rates.
        store.listeners.clear();
        CurrencyStore.instance = null;
        store.rates.clear();
        super.onDestroy();
    }

    @Override
    public void onRatesLoaded(List data, boolean isLastFixture) {
        // Null data changes no overlay, so the spinner stays visible.
        if (data != null) {
            CurrencyStore.getInstance().setRates(data);
            spinnerContainer.setVisibility(View.GONE);
            noDataLayout.setVisibility(View.GONE);
            noConnectionLayout.setVisibility(View.GONE);
            // An empty batch shows no-data only when it is the last one. An empty intermediate
            // batch leaves all overlays hidden.
            if (data.size() == 0 && isLastFixture) {
                spinnerContainer.setVisibility(View.GONE);
                noDataLayout.setVisibility(View.VISIBLE);
                noConnectionLayout.setVisibility(View.GONE);
            }
        }
    }
}
