// Stand-in for the Play-services class com.google.android.gms.location.LocationServices.
package com.google.android.gms.location;

import com.google.android.gms.common.api.Api;

public final class LocationServices {
    public static final Api API = new Api("LocationServices.API", null, new Api.ClientKey());
    /**
     * Here FusedLocationApi is made with new on a concrete stub class, whereas in Play services
     * FusedLocationProviderApi is an interface and this field holds an implementation of it.
     */
    public static final FusedLocationProviderApi FusedLocationApi = new FusedLocationProviderApi();

    private LocationServices() {
    }
}
