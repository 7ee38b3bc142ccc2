/*
 * Starts navigation to a branch picked from the list. With location off it opens the location
 * settings. Otherwise it rechecks the network, shows an error through MainActivity when offline,
 * or requests a route from the last known location to the branch's coordinates.
 */
package app.agences;

import android.view.View;

import com.google.android.gms.maps.model.LatLng;
import com.dranora.smartbank.MainActivity;
import com.dranora.smartbank.R;

import d.f.a.j.model.Agence;
import app.support.AppConstants;
import d.e.b.a.a0.AppUtils;

public class MapNavigationClickListener implements View.OnClickListener {

    public final AgencesFragment agenceFragment;

    public MapNavigationClickListener(AgencesFragment fragment) {
        agenceFragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The tag must hold the Integer position of the branch in shownAgences, set where the list
        // binds this listener.
        final int position = (Integer) v.getTag();
        if (agenceFragment.locationOff) {
            AppUtils.openLocationSettings(agenceFragment.getActivity());
        } else {
            agenceFragment.networkAvailable = AppConstants.isNetworkAvailable(agenceFragment.getActivity());

            if (!agenceFragment.networkAvailable) {
                ((MainActivity) agenceFragment.getActivity()).showNetworkError(R.string.network_connection_error_navigation);
            } else {
                final Agence agence = (Agence) agenceFragment.shownAgences.get(position);
                // Without a routeHelper no progress or route request happens.
                if (agenceFragment.routeHelper != null) {
                    agenceFragment.showProgress();
                    agenceFragment.routeHelper.requestRouteFromLastLocation(new LatLng(agence.latitude, agence.longitude));
                    agenceFragment.checkGpsEnabled();
                }
            }
        }
        // The branch popup is dismissed on every path above.
        agenceFragment.agencePopup.dismiss();
    }
}
