/*
 * Connects to the fused location provider, tracks the device's location, and starts DirectionsTask
 * lookups whose results are drawn on routeMap and reported through NavigationCallback. initialize
 * must run first: it stores the context, map and callback, resets pendingTasks and builds
 * locationClient with this object as connection and failure listener. Once connected, onConnected
 * starts location updates delivered to onLocationChanged. Routes are requested through fetchRoute,
 * either from a given Location or from the provider's last known location.
 */
package app.directions;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Bundle;
import android.util.Log;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.maps.model.LatLng;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationServices;

import d.f.a.fenrero.FenreroFacade;

import java.util.HashMap;
import java.util.Map;

public class NavigationController implements
        RouteOwner,
        GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener,
        LocationListener
        {

    /**
     * Every call site checks callback for null first, so a controller can run without one.
     */
    public interface NavigationCallback{
        public void onRouteReady();
        public void onRouteFailed();
        public void onLocationChanged(final Location location);
    }
    public Context context;
    public LocationRequest locationRequest;
    /**
     * DirectionsTask reads this to frame the camera, so it must be non-null when a route is drawn.
     */
    public Location lastLocation;
    /**
     * Counts started DirectionsTasks: onPreExecute adds one, a failed task subtracts one, and a
     * route is drawn only while it is exactly 1.
     */
    public int pendingTasks;
    public GoogleApiClient locationClient;
    // Location request built when the class is loaded; the result is not kept
    static {
        new LocationRequest().setInterval(5000L).setFastestInterval(16L).setPriority(100);
    }

    public NavigationCallback callback;
    public com.google.android.gms.maps.model.Polyline polyline;
    /**
     * The task started last; fetchRoute replaces it on every call.
     */
    public DirectionsTask directionsTask;
    public com.google.android.gms.maps.GoogleMap routeMap;

    public NavigationController(){

    }
    public void initialize(Context aContext, com.google.android.gms.maps.GoogleMap aMapView, NavigationCallback aCallback){
        context = aContext;
        routeMap = aMapView;
        callback = aCallback;
        // Resetting the counter means a re-initialized controller starts with no pending tasks.
        pendingTasks = 0;
        // The client is built on FenreroFacade.appContext rather than aContext, with this object
        // registered for both callback types.
        GoogleApiClient.Builder builder = new GoogleApiClient.Builder(FenreroFacade.appContext);
        builder.addApi(LocationServices.API);
        // Register on API callbacks
        builder.addConnectionCallbacks((GoogleApiClient.ConnectionCallbacks) this);
        builder.addOnConnectionFailedListener((GoogleApiClient.OnConnectionFailedListener) this);
        // Build the API client
        locationClient =  builder.build();
    }

    @Override
    public void onConnected(final Bundle bundle) {

        // A new request is built on each connection, asking for an update every 1000 ms.
        locationRequest = new LocationRequest();
        locationRequest.setPriority(100);
        locationRequest.setInterval(1000L);

        // Requesting permission needs context to be an Activity. The request is asynchronous, so
        // the calls below are skipped while permission is not yet granted.
        if (context != null &&
                ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {

            ActivityCompat.requestPermissions((Activity) context, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 10);
            return;
        }

        //Start retrieving the last known position !
        lastLocation = LocationServices.FusedLocationApi.getLastLocation(locationClient);
        //And request location updates
        LocationServices.FusedLocationApi.requestLocationUpdates(locationClient, locationRequest, this);

        // The callback may receive null when the provider has no last location yet.
        if (callback != null)
            callback.onLocationChanged(lastLocation);
    }
    @Override
    public void onConnectionSuspended(int i) {
        // Only logs the suspension cause; location updates are not requested again here.
        Log.e("NavigationDelegate", " onConnectionSuspended ===> "+i);
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {

    }

    /**
     * Routes from the given location to position; a null location reports onRouteFailed instead of
     * starting a task.
     */
    public void onLocationForRoute(LatLng position, Location location){

        if (location != null) {
            fetchRoute(location.getLatitude(), location.getLongitude(),
                    position.latitude,position.longitude, "driving");
        }
        else if (callback != null)
            callback.onRouteFailed();
    }
    /**
     * The coordinates travel as strings under the keys DirectionsTask.doInBackground reads back,
     * e.g. 48.85 becomes "48.85".
     */
    public final void fetchRoute(double startLat, double startLong, double destLat, double destLong, String mode){
        Map source = new HashMap();
        source.put("user_current_lat", String.valueOf(startLat));
        source.put("user_current_long", String.valueOf(startLong));
        source.put("destination_lat", String.valueOf(destLat));
        source.put("destination_long", String.valueOf(destLong));
        source.put("directions_mode", mode);

        // owner is set before execute because onPreExecute casts it and increments pendingTasks.
        directionsTask = new DirectionsTask();
        directionsTask.owner = this;
        directionsTask.execute(new Map[]{source});
    }
    public void requestRouteFromLastLocation(LatLng position){
        try {

            // context must have been set by initialize; any exception here or below is reported as
            // onRouteFailed by the catch.
            int permission = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION);
            LatLng startPosition = null;
            if (permission == PackageManager.PERMISSION_GRANTED) { //ensure a current location is available
                // The provider's answer replaces lastLocation even when it is null, and a null
                // start then sends onRouteFailed.
                lastLocation = LocationServices.FusedLocationApi.getLastLocation(locationClient);
                if (lastLocation != null)
                    startPosition = new LatLng(lastLocation.getLatitude(), lastLocation.getLongitude());
            }

            if (startPosition != null)
                fetchRoute(startPosition.latitude, startPosition.longitude,
                    position.latitude,position.longitude, "driving");
        else{
                if (callback != null)
                    callback.onRouteFailed();
            }
        } catch (Exception e) {
            if (callback != null)
                callback.onRouteFailed();
        }

    }
    /**
     * Builds the client with the same API and listeners as initialize, and only when none exists
     * yet.
     */
    public final void ensureLocationClient(){
        if (locationClient == null) {
            GoogleApiClient.Builder builder = new GoogleApiClient.Builder(FenreroFacade.appContext);
            builder.addApi(LocationServices.API);
// Register on API callbacks
            builder.addConnectionCallbacks((GoogleApiClient.ConnectionCallbacks) this);
            builder.addOnConnectionFailedListener((GoogleApiClient.OnConnectionFailedListener) this);
// Build the API client
            locationClient = builder.build();
        }

    }
    // Keeps the latest reported location
    public void onLocationChanged(Location location){
        // A null location leaves the previous value in place; the callback is not told of updates
        // here.
        if (location != null)
            lastLocation = location;
    }

}
