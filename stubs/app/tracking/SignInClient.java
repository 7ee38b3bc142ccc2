// Stand-in for the Play-services sign-in client (com.google.android.gms.signin.internal.SignInClientImpl): holds
// what it was built with; it signs nobody in.
package app.tracking;

import android.content.Context;
import android.os.Bundle;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.internal.ClientSettings;

/**
 * Stores the context, looper, settings, options bundle and connection callbacks it is built with,
 * and acts on none of them.
 */
public class SignInClient implements Api.Client {
    public final Context context;
    public final Looper looper;
    public final boolean requiresSignIn;
    public final ClientSettings settings;
    public final Bundle signInOptions;
    public final GoogleApiClient.ConnectionCallbacks connectionCallbacks;
    public final GoogleApiClient.OnConnectionFailedListener connectionFailedListener;

    public SignInClient(Context context, Looper looper, boolean requiresSignIn, ClientSettings settings, Bundle signInOptions,
            GoogleApiClient.ConnectionCallbacks connectionCallbacks, GoogleApiClient.OnConnectionFailedListener connectionFailedListener) {
        this.context = context;
        this.looper = looper;
        this.requiresSignIn = requiresSignIn;
        this.settings = settings;
        this.signInOptions = signInOptions;
        this.connectionCallbacks = connectionCallbacks;
        this.connectionFailedListener = connectionFailedListener;
    }
}
