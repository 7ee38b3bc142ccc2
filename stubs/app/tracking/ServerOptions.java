// Stand-in for the Play-services sign-in options (SignInOptions of com.google.android.gms.signin): holds the
// requested sign-in settings.
package app.tracking;

/**
 * Holds the requested sign-in settings as fixed values. DEFAULT requests nothing: every flag is
 * false, and both strings and both versions are null.
 */
public class ServerOptions {
    public static final ServerOptions DEFAULT = new ServerOptions(false, false, null, false, null, false, null, null);

    public final boolean offlineAccess;
    public final boolean idTokenRequested;
    public final String serverClientId;
    public final boolean forceCodeForRefreshToken;
    public final String hostedDomain;
    public final boolean waitForAccessTokenRefresh;
    private final Long authApiVersion;
    private final Long realClientVersion;

    public ServerOptions(boolean offlineAccess, boolean idTokenRequested, String serverClientId,
            boolean forceCodeForRefreshToken, String hostedDomain, boolean waitForAccessTokenRefresh,
            Long authApiVersion, Long realClientVersion) {
        this.offlineAccess = offlineAccess;
        this.idTokenRequested = idTokenRequested;
        this.serverClientId = serverClientId;
        this.forceCodeForRefreshToken = forceCodeForRefreshToken;
        this.hostedDomain = hostedDomain;
        this.waitForAccessTokenRefresh = waitForAccessTokenRefresh;
        this.authApiVersion = authApiVersion;
        this.realClientVersion = realClientVersion;
    }

    public Long getAuthApiVersion() {
        return authApiVersion;
    }

    public Long getRealClientVersion() {
        return realClientVersion;
    }
}
