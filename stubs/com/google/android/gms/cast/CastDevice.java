// Stand-in for the Cast SDK class com.google.android.gms.cast.CastDevice: a receiver device, by id.
package com.google.android.gms.cast;

public class CastDevice {
    private final String deviceId;

    public CastDevice(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getDeviceId() {
        return deviceId;
    }
}
