/*
 * Runs one directions lookup off the main thread and draws the result on the owning
 * NavigationController's map. doInBackground reads the coordinate strings from its single Map
 * parameter, fetches and parses the route with DirectionsFetcher, and records any exception in
 * error. onPostExecute then either draws a red polyline and frames the camera, or releases the
 * task from its owner. onPreExecute and the failure path keep the owner's pendingTasks counter.
 */
package app.directions;

import android.graphics.Color;
import android.os.AsyncTask;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.PolylineOptions;

import com.google.android.gms.maps.CameraUpdateFactory;

import java.util.ArrayList;
import java.util.Map;

/**
 * Task responsible of background lookup for directions from a
 * Google Maps webservice.
 */
public class DirectionsTask extends AsyncTask {

    // ------------------------------------------------------------------------
    // Fields

    /** The exception that might have occurred during {@link AsyncTask#doInBackground(Object[])} call. */
    public Exception error;

    /** The owner that renders the route when task is ended. */
    public RouteOwner owner;

    // ------------------------------------------------------------------------
    // Task business methods

    /**
     * {@inheritDoc}
     */
    @Override
    public Object doInBackground(final Object[] parameters) {
        // Cast parameters
        final Map source = ((Map[])parameters)[0];
        final ArrayList result;
        try {
            // Both coordinates arrive as decimal strings, e.g. "48.85"; a missing key or
            // non-numeric text throws here and is reported through error instead of a result.
            LatLng startPoint = new LatLng(Double.valueOf((String) source.get("user_current_lat")), Double.valueOf((String) source.get("user_current_long")));
            LatLng endPoint = new LatLng(Double.valueOf((String) source.get("destination_lat")), Double.valueOf((String) source.get("destination_long")));

            DirectionsFetcher fetcher = new DirectionsFetcher();
            String mode = (String) source.get("directions_mode");

            // A null document from a failed fetch makes parseSteps throw, so a failed request also
            // ends in the catch below; a response without step elements yields an empty list
            // instead.
            result = fetcher.parseSteps(
                    fetcher.fetchDirections(startPoint,
                            endPoint));

        }
        catch (final Exception e) {
            // The exception is kept on the task so onPostExecute takes the failure branch;
            // returning null means points is null there.
            error = e;
            return null;
        }
        return result;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onPostExecute(final Object result) {
        // Null after a failure, but only used on the error == null path.
        ArrayList points = (ArrayList) result;
        // If task was successfully cancelled, it's not a real
        // failure.
        if (isCancelled()) {
            // Returning here skips both branches, so a cancelled task neither draws nor changes
            // the owner's pendingTasks.
            return;
        }
        // If successful
        if (error == null && owner != null) {
            // Variable declaration
            final NavigationController view = (NavigationController) owner;
            // The route is drawn only when exactly one task is counted as pending; with 0 or 2 or
            // more nothing happens, and this branch leaves the counter as it is.
            if (view.pendingTasks == 1) {
                // An empty list, from a response with no steps, or a missing map reports
                // onRouteFailed instead.
                if (points.size() > 0 && view.routeMap != null) {
                    if (view.callback != null)
                        view.callback.onRouteReady();
                    // Points are added in list order: for each step its start, its decoded
                    // polyline points, then its end, so the line follows the route.
                    PolylineOptions widthline = new PolylineOptions().width(5.0F).color(Color.RED);
                    for (int z = 0; z < points.size(); z++) {
                        widthline.add((LatLng) points.get(z));
                    }

                    // Removing the previous polyline first keeps a single route on the map.
                    if (view.polyline != null)
                        view.polyline.remove();
                    view.polyline = view.routeMap.addPolyline(widthline);

                    // Clears the owner on the controller's current task, which is this one unless
                    // fetchRoute has started another since.
                    view.directionsTask.owner = null;

                    // The camera frames the last device location and the route's final point with
                    // 150 pixels of padding; lastLocation must be non-null by now.
                    LatLng from = new LatLng(view.lastLocation.getLatitude(), view.lastLocation.getLongitude());
                    LatLng to = (LatLng) points.get(points.size() - 1);
                    if (to != null) {
                        LatLngBounds.Builder builder = new LatLngBounds.Builder();
                        builder.include(from);
                        builder.include(to);
                        LatLngBounds rect = builder.build();
                        view.routeMap.moveCamera(CameraUpdateFactory.newLatLngBounds(rect, 150));
                    } else
                        view.routeMap.moveCamera(CameraUpdateFactory.newLatLngBounds((LatLngBounds) null, 150));

                } else if (view.callback != null)
                    view.callback.onRouteFailed();
            }
        }
        else {
            // Variable declaration
            final NavigationController activity = (NavigationController) owner;
            // A failure with no owner has no counter or task to update.
            if (activity == null) {
                return;
            }
            if (activity.directionsTask != null) {
                activity.directionsTask.owner = null;
            }
            // The counter is only lowered while positive, so it never goes below zero.
            if(activity.pendingTasks > 0) {
                --activity.pendingTasks;
            }
        }
    }

    @Override
    public void onPreExecute() {
        // owner must be set before execute, as fetchRoute does; each started task adds one to
        // pendingTasks.
        NavigationController controller = (NavigationController) owner;
        controller.pendingTasks++;
    }
}
