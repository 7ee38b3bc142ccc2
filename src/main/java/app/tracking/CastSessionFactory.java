/*
 * Builds a GoogleApiClient for one cast device from the Cast API, its listener and the caller's
 * connection callbacks.
 */
package app.tracking;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.cast.Cast;
import com.google.android.gms.cast.CastDevice;
import com.google.android.gms.cast.framework.CastOptions;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;

public class CastSessionFactory{
    public GoogleApiClient createCastSession(Context androidContext, CastDevice castDevice, CastOptions castOptions, Cast.Listener castListener, GoogleApiClient.ConnectionCallbacks connectionCallback, GoogleApiClient.OnConnectionFailedListener connectionFailedListener){
        Bundle i = new Bundle();

        // The notification flag is true only when castOptions, its media options and their
        // notification options are all non-null, so a null castOptions yields false rather than a
        // NullPointerException.
        i.putBoolean("com.google.android.gms.cast.EXTRA_CAST_FRAMEWORK_NOTIFICATION_ENABLED", castOptions != null && castOptions.getCastMediaOptions() != null && castOptions.getCastMediaOptions().getNotificationOptions() != null);
        GoogleApiClient.Builder builder = new GoogleApiClient.Builder(androidContext);
        Api cast = Cast.API;
        Cast.CastOptions.Builder builder2 = Cast.CastOptions.builder(castDevice, castListener);
        // The bundle is attached to builder2 before the options are built from it.
        builder2.extras = i;
        Cast.CastOptions build = builder2.build();

        builder.addApi(cast, build);
        builder.addConnectionCallbacks(connectionCallback);
        builder.addOnConnectionFailedListener(connectionFailedListener);
        // The client is built but not connected, so connecting is left to the caller, whose
        // callbacks report the outcome.
        return builder.build();
    }
}
