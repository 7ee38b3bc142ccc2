/*
 * Declares the callbacks for a cast session's lifecycle; each receives the affected SessionHolder,
 * and most add one value: a session id, an int error or reason code, or the wasSuspended flag.
 */
package cast.session.ipc;

/**
 * Receives the session lifecycle events SessionManagerListener decodes from the session manager.
 */
public interface SessionEventListener {

    void onSessionStarting(SessionHolder session);

    void onSessionStarted(SessionHolder session, String sessionId);

    void onSessionStartFailed(SessionHolder session, int error);

    void onSessionEnding(SessionHolder session);

    void onSessionEnded(SessionHolder session, int error);

    void onSessionStartedWithId(SessionHolder session, String sessionId);

    void onSessionResumed(SessionHolder session, boolean wasSuspended);

    void onSessionResumeFailed(SessionHolder session, int error);

    void onSessionSuspended(SessionHolder session, int reason);
}
