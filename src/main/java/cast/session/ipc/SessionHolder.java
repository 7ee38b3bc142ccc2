package cast.session.ipc;

import android.os.IInterface;

/**
 * A cast session as the session binders see it: whether it is connected, and the proxy that
 * exposes it to the session provider.
 */
public abstract class SessionHolder {

    public abstract boolean isConnected();

    public abstract IInterface getProxy();
}
