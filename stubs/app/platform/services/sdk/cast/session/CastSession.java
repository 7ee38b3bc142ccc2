// Stand-in for the Cast framework class CastSession (renamed into this package): a session with the media client
// it was given.
package app.platform.services.sdk.cast.session;

import android.os.IInterface;

import app.cast.remote.media.RemoteMediaClient;
import cast.session.ipc.SessionHolder;

public class CastSession extends SessionHolder {
    private final RemoteMediaClient remoteMediaClient;
    private final boolean connected;

    public CastSession(RemoteMediaClient remoteMediaClient, boolean connected) {
        this.remoteMediaClient = remoteMediaClient;
        this.connected = connected;
    }

    public RemoteMediaClient getRemoteMediaClient() {
        return remoteMediaClient;
    }

    @Override
    public boolean isConnected() {
        return connected;
    }

    @Override
    public IInterface getProxy() {
        return null;
    }
}
