// Stand-in for the Google Maps class com.google.android.gms.maps.UiSettings: keeps the settings it is given.
package com.google.android.gms.maps;

public class UiSettings {
    public boolean myLocationButtonEnabled = true;

    public void setMyLocationButtonEnabled(boolean enabled) {
        myLocationButtonEnabled = enabled;
    }
}
