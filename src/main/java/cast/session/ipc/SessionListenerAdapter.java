/*
 * Holds the event target and class filter that the inherited listener stub reads when it forwards
 * incoming session events.
 */
package cast.session.ipc;

public class SessionListenerAdapter extends SessionManagerListener.SessionManagerListenerStub {

    public final SessionEventListener target;
    public final Class targetClass;

    public SessionListenerAdapter(SessionEventListener target, Class targetClass) {
        this.target = target;
        this.targetClass = targetClass;
    }
}
