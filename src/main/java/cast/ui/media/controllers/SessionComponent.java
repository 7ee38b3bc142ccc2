package cast.ui.media.controllers;

import app.platform.services.sdk.cast.session.CastSession;
import app.cast.remote.media.RemoteMediaClient;

/**
 * Base for UI components. session holds the remote media client, or null while detached.
 */
public abstract class SessionComponent {

	public RemoteMediaClient session;

	// Called when a connected cast session gets attached to the component
	public void attachSession(CastSession session) {
		// A null session or one without a client leaves the component detached.
		this.session = session != null ? session.getRemoteMediaClient() : null;
	}

	// Called whenever the controller refreshes its components, e.g. on media client updates
	public void onAttached() {
	}

	public void detachSession() {
		this.session = null;
	}

	// Called when the controller forwards its onQueueChanged callback
	public void onQueueChanged() {
	}
}
