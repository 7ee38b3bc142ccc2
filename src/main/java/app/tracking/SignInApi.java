package app.tracking;

import android.content.Context;
import android.os.Bundle;
import android.os.Looper;

import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.internal.Preconditions;

public final class SignInApi {
    public static final d.e.b.a.p.f.a_2.g clientKeyRef = new d.e.b.a.p.f.a_2.g();
    public static final d.e.b.a.p.f.a_2.g clientKey = new d.e.b.a.p.f.a_2.g();

    public static final d.e.b.a.p.f.a_2.b_2 clientBuilder = new d.e.b.a.p.f.a_2.b_2() {
        @Override
        public d.e.b.a.p.f.a_2.f a(Context context, Looper looper, d.e.b.a.p.i.m clientSettings, Object obj, d.e.b.a.p.f.b_2.b_3 connectionCallbacks, d.e.b.a.p.f.b_2.c_2 connectionFailedListener) {
            SignInOptions signInOptions = (SignInOptions) obj;
            return new SignInClient(context, looper, false, clientSettings, signInOptions.extras, connectionCallbacks, connectionFailedListener);
        }
    };

    public static final d.e.b.a.p.f.a_2.b_2 signInBuilder = new d.e.b.a.p.f.a_2.b_2() {
        @Override
        public d.e.b.a.p.f.a_2.f a(Context context, Looper looper, d.e.b.a.p.i.m clientSettings, Object obj, d.e.b.a.p.f.b_2.b_3 connectionCallbacks, d.e.b.a.p.f.b_2.c_2 connectionFailedListener) {
            if ((ServerOptions) obj == null) {
                ServerOptions defaultOptions = ServerOptions.DEFAULT;
            }

            // the extras are taken from the client settings, not from the passed options
            ServerOptions serverOptions = clientSettings.g;
            Integer sessionId = clientSettings.b();

            Bundle bundle = new Bundle();
            bundle.putParcelable("com.google.android.gms.signin.internal.clientRequestedAccount", clientSettings.a());
            // The session id is added only when present, so its absence shows as a missing key
            // rather than a default value.
            if (sessionId != null) {
                bundle.putInt("com.google.android.gms.common.internal.ClientSettings.sessionId", sessionId.intValue());
            }
            // Without server options the bundle holds only the requested account and possibly the
            // session id.
            if (serverOptions != null) {
                bundle.putBoolean("com.google.android.gms.signin.internal.offlineAccessRequested", serverOptions.offlineAccess);
                bundle.putBoolean("com.google.android.gms.signin.internal.idTokenRequested", serverOptions.idTokenRequested);
                bundle.putString("com.google.android.gms.signin.internal.serverClientId", serverOptions.serverClientId);
                // Always true, whatever the server options say.
                bundle.putBoolean("com.google.android.gms.signin.internal.usePromptModeForAuthCode", true);
                bundle.putBoolean("com.google.android.gms.signin.internal.forceCodeForRefreshToken", serverOptions.forceCodeForRefreshToken);
                bundle.putString("com.google.android.gms.signin.internal.hostedDomain", serverOptions.hostedDomain);
                bundle.putBoolean("com.google.android.gms.signin.internal.waitForAccessTokenRefresh", serverOptions.waitForAccessTokenRefresh);
                // Both versions are optional and written only when non-null, because putLong needs
                // a primitive value.
                if (serverOptions.getAuthApiVersion() != null) {
                    bundle.putLong("com.google.android.gms.signin.internal.authApiSignInModuleVersion", serverOptions.getAuthApiVersion().longValue());
                }
                if (serverOptions.getRealClientVersion() != null) {
                    bundle.putLong("com.google.android.gms.signin.internal.realClientLibraryVersion", serverOptions.getRealClientVersion().longValue());
                }
            }
            return new SignInClient(context, looper, true, clientSettings, bundle, connectionCallbacks, connectionFailedListener);
        }
    };

    static {
        new Scope("profile");
        new Scope("email");
    }

    /**
     * The public Api pairs signInBuilder with clientKey. clientBuilder and clientKeyRef are only
     * null-checked below.
     */
    public static final d.e.b.a.p.f.a_2 signInApi = new d.e.b.a.p.f.a_2("SignIn.API", signInBuilder, clientKey);

    public static class SignInOptions implements d.e.b.a.p.f.a_2.a_3.a_4 {
        public Bundle extras;
    }

    static {
        // the secondary builder and key must not be null
        Preconditions.checkNotNull(clientBuilder, "Cannot construct an Api with a null ClientBuilder");
        Preconditions.checkNotNull(clientKeyRef, "Cannot construct an Api with a null ClientKey");
    }
}
