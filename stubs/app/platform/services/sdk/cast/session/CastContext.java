// Stand-in for the Cast framework class CastContext (renamed into this package): the one context of the process,
// with its session manager.
package app.platform.services.sdk.cast.session;

import android.content.Context;

public class CastContext {
    private static CastContext instance;
    private final SessionManager sessionManager = new SessionManager();

    public static synchronized CastContext getInstance(Context context) {
        if (instance == null) {
            instance = new CastContext();
        }
        return instance;
    }

    public SessionManager getSessionManager() {
        return sessionManager;
    }
}
