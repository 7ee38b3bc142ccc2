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

import d.e.b.a.a0.v7;
import d.e.b.a.b0.d_2;
import d.e.b.a.b0.e_2;

import d.f.a.fenrero.FenreroFacade;

import java.util.HashMap;
import java.util.Map;

/**
 * Fetches driving routes from the last known location and reports through NavigationCallback. It
 * also receives the callbacks registered in initialize.
 */
public class NavigationController implements
        RouteOwner,
        d.e.b.a.p.f.b_2.b_3, d.e.b.a.p.f.b_2.c_2,
        d_2
        {

    public interface NavigationCallback{
        public void onRouteReady();
        public void onRouteFailed();
        public void onLocationChanged(final Location location);
    }
    public Context context;
    public LocationRequest locationRequest;
    public Location lastLocation;
    public int pendingTasks;
    public d.e.b.a.p.f.b_2 locationClient;
    // Location request built when the class is loaded; the result is not kept
    static {
        new LocationRequest().b(5000L).a(16L).a(100);
    }

    public NavigationCallback callback;
    public d.e.b.a.c0.h.c_2 polyline;
    public DirectionsTask directionsTask;
    public d.e.b.a.c0.b_2 routeMap;

    public NavigationController(){

    }
    public void initialize(Context aContext, d.e.b.a.c0.b_2 aMapView, NavigationCallback aCallback){
        context = aContext;
        routeMap = aMapView;
        callback = aCallback;
        // Resets the pending task count that DirectionsTask increments and decrements.
        pendingTasks = 0;
        // The client is built on FenreroFacade.appContext rather than aContext, with this object
        // registered for both callback types.
        d.e.b.a.p.f.b_2.a_2 builder = new d.e.b.a.p.f.b_2.a_2(FenreroFacade.appContext);
        builder.a(e_2.c);
        // Register on API callbacks
        builder.a((d.e.b.a.p.f.b_2.b_3) this);
        builder.a((d.e.b.a.p.f.b_2.c_2) this);
        // Build the API client
        locationClient =  builder.a();
    }

    @Override
    public void a(final Bundle bundle) {

        locationRequest = new LocationRequest();
        locationRequest.a(100);
        locationRequest.b(1000L);

        // Requesting permission needs context to be an Activity. The request is asynchronous, so
        // the calls below run without waiting for the answer.
        if (context != null &&
                ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {

            ActivityCompat.requestPermissions((Activity) context, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 10);
        }

        //Start retrieving the last known position !
        lastLocation = ((v7) e_2.d_4).a(locationClient);
        //And request location updates
        ((v7) e_2.d_4).a(locationClient, locationRequest, this);

        // lastLocation may be null here and is passed on as is.
        if (callback != null)
            callback.onLocationChanged(lastLocation);
    }
    @Override
    public void a(int i) {
        Log.e("NavigationDelegate", " onConnectionSuspended ===> "+i);
    }

    @Override
    public void a(ConnectionResult connectionResult) {

    }

    public void onLocationForRoute(LatLng position, Location location){

        // Without a location the route fails at once. Otherwise position must be non-null.
        if (location != null) {
            fetchRoute(location.getLatitude(), location.getLongitude(),
                    position.latitude,position.longitude, "driving");
        }
        else if (callback != null)
            callback.onRouteFailed();
    }
    public final void fetchRoute(double startLat, double startLong, double destLat, double destLong, String mode){
        // Values are stored as strings because DirectionsTask reads them back with Double.valueOf
        // under the same keys.
        Map source = new HashMap();
        source.put("user_current_lat", String.valueOf(startLat));
        source.put("user_current_long", String.valueOf(startLong));
        source.put("destination_lat", String.valueOf(destLat));
        source.put("destination_long", String.valueOf(destLong));
        source.put("directions_mode", mode);

        // Replaces any earlier task reference without cancelling that task. execute must run on
        // the main thread.
        directionsTask = new DirectionsTask();
        directionsTask.owner = this;
        directionsTask.execute(new Map[]{source});
    }
    public void requestRouteFromLastLocation(LatLng position){
        // Any failure, including a missing permission or an absent last location, ends in
        // onRouteFailed when a callback is set.
        try {

            int permission = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION);
            LatLng startPosition = null;
            if (permission == PackageManager.PERMISSION_GRANTED) { //ensure a current location is available
                lastLocation = ((v7) e_2.d_4).a(locationClient);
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
    public final void ensureLocationClient(){
        // Builds the client only once, in the same way as initialize.
        if (locationClient == null) {
            d.e.b.a.p.f.b_2.a_2 builder = new d.e.b.a.p.f.b_2.a_2(FenreroFacade.appContext);
            builder.a(e_2.c);
// Register on API callbacks
            builder.a((d.e.b.a.p.f.b_2.b_3) this);
            builder.a((d.e.b.a.p.f.b_2.c_2) this);
// Build the API client
            locationClient = builder.a();
        }

    }
    // Keeps the latest reported location
    public void a(Location location){
        // Null reports are ignored, so lastLocation keeps the last non-null value.
        if (location != null)
            lastLocation = location;
    }

}
