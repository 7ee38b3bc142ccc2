// Stand-in for the Cast framework class SessionManager (renamed into this package): keeps the registered
// listeners by session class and the current session (none until one is set; no receiver is ever discovered).
package app.platform.services.sdk.cast.session;

import cast.session.ipc.SessionEventListener;

import java.util.LinkedHashMap;
import java.util.Map;

public class SessionManager {
    public final Map<SessionEventListener, Class> listeners = new LinkedHashMap<>();
    public CastSession currentSession;

    public CastSession getCurrentSession() {
        return currentSession;
    }

    public void addSessionListener(SessionEventListener listener, Class sessionClass) {
        listeners.put(listener, sessionClass);
    }

    public void removeSessionListener(SessionEventListener listener, Class sessionClass) {
        if (listeners.get(listener) == sessionClass) {
            listeners.remove(listener);
        }
    }
}
