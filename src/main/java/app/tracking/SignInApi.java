/*
 * Defines the SignIn API entry point and the client builders behind it. signInBuilder turns a
 * connection's ClientSettings into a Bundle of sign-in flags and builds a SignInClient with it.
 * clientBuilder instead builds a SignInClient from the Bundle held in a SignInOptions. Static
 * initializers run top to bottom, so the builders and keys exist before signInApi and the final
 * checks use them.
 */
package app.tracking;

import android.content.Context;
import android.os.Bundle;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.common.internal.Preconditions;

public final class SignInApi {
    /**
     * clientKeyRef is paired with clientBuilder and is only checked below, while clientKey is the
     * key that signInApi is registered with.
     */
    public static final Api.ClientKey clientKeyRef = new Api.ClientKey();
    public static final Api.ClientKey clientKey = new Api.ClientKey();

    public static final Api.AbstractClientBuilder clientBuilder = new Api.AbstractClientBuilder() {
        @Override
        public Api.Client buildClient(Context context, Looper looper, ClientSettings clientSettings, Object obj, GoogleApiClient.ConnectionCallbacks connectionCallbacks, GoogleApiClient.OnConnectionFailedListener connectionFailedListener) {
            // The options object must be a SignInOptions or the cast throws. Its extras Bundle is
            // passed on as is, with false as the third argument.
            SignInOptions signInOptions = (SignInOptions) obj;
            return new SignInClient(context, looper, false, clientSettings, signInOptions.extras, connectionCallbacks, connectionFailedListener);
        }
    };

    public static final Api.AbstractClientBuilder signInBuilder = new Api.AbstractClientBuilder() {
        @Override
        public Api.Client buildClient(Context context, Looper looper, ClientSettings clientSettings, Object obj, GoogleApiClient.ConnectionCallbacks connectionCallbacks, GoogleApiClient.OnConnectionFailedListener connectionFailedListener) {
            if ((ServerOptions) obj == null) {
                ServerOptions defaultOptions = ServerOptions.DEFAULT;
            }

            // the extras are taken from the client settings, not from the passed options
            ServerOptions serverOptions = clientSettings.signInOptions;
            Integer sessionId = clientSettings.getClientSessionId();

            Bundle bundle = new Bundle();
            bundle.putParcelable("com.google.android.gms.signin.internal.clientRequestedAccount", clientSettings.getAccount());
            // The session id is written only when the settings carry one, so readers must treat
            // this key as optional.
            if (sessionId != null) {
                bundle.putInt("com.google.android.gms.common.internal.ClientSettings.sessionId", sessionId.intValue());
            }
            // Without server options the bundle holds only the account and the session id. With
            // them, each flag is copied and usePromptModeForAuthCode is always set to true.
            if (serverOptions != null) {
                bundle.putBoolean("com.google.android.gms.signin.internal.offlineAccessRequested", serverOptions.offlineAccess);
                bundle.putBoolean("com.google.android.gms.signin.internal.idTokenRequested", serverOptions.idTokenRequested);
                bundle.putString("com.google.android.gms.signin.internal.serverClientId", serverOptions.serverClientId);
                bundle.putBoolean("com.google.android.gms.signin.internal.usePromptModeForAuthCode", true);
                bundle.putBoolean("com.google.android.gms.signin.internal.forceCodeForRefreshToken", serverOptions.forceCodeForRefreshToken);
                bundle.putString("com.google.android.gms.signin.internal.hostedDomain", serverOptions.hostedDomain);
                bundle.putBoolean("com.google.android.gms.signin.internal.waitForAccessTokenRefresh", serverOptions.waitForAccessTokenRefresh);
                // The two version longs are added only when non-null, because putLong takes a
                // primitive and unboxing null would throw.
                if (serverOptions.getAuthApiVersion() != null) {
                    bundle.putLong("com.google.android.gms.signin.internal.authApiSignInModuleVersion", serverOptions.getAuthApiVersion().longValue());
                }
                if (serverOptions.getRealClientVersion() != null) {
                    bundle.putLong("com.google.android.gms.signin.internal.realClientLibraryVersion", serverOptions.getRealClientVersion().longValue());
                }
            }
            // Unlike clientBuilder, this path passes true as the third SignInClient argument,
            // along with the bundle built here.
            return new SignInClient(context, looper, true, clientSettings, bundle, connectionCallbacks, connectionFailedListener);
        }
    };

    static {
        new Scope("profile");
        new Scope("email");
    }

    /**
     * Registered under clientKey with signInBuilder, not with clientBuilder.
     */
    public static final Api signInApi = new Api("SignIn.API", signInBuilder, clientKey);

    /**
     * Options for clientBuilder, whose extras become the bundle of the built client.
     */
    public static class SignInOptions implements Api.ApiOptions.HasOptions {
        public Bundle extras;
    }

    static {
        // the secondary builder and key must not be null
        Preconditions.checkNotNull(clientBuilder, "Cannot construct an Api with a null ClientBuilder");
        Preconditions.checkNotNull(clientKeyRef, "Cannot construct an Api with a null ClientKey");
    }
}
