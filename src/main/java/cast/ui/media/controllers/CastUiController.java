package cast.ui.media.controllers;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import app.platform.services.sdk.cast.session.CastContext;
import app.platform.services.sdk.cast.session.CastSession;
import cast.session.ipc.SessionEventListener;
import cast.session.ipc.SessionHolder;
import app.platform.services.sdk.cast.session.SessionManager;
import app.cast.remote.media.RemoteMediaClient;
import com.google.android.gms.common.internal.Preconditions;

import com.google.android.gms.cast.framework.media.ImageHints;

import app.platform.services.sdk.controls.ActivityCallback;
import app.platform.services.sdk.controls.ImageCallback;
import app.platform.services.sdk.controls.ImageWithHintsCallback;
import app.platform.services.sdk.controls.IntTextCallback;
import app.platform.services.sdk.controls.IntTextFormatCallback;
import app.platform.services.sdk.controls.PlaceholderImageCallback;
import app.platform.services.sdk.controls.SeekBarLabel;
import app.platform.services.sdk.controls.TimeTextCallback;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Keeps UI components bound to views in sync with the current cast session. An instance is constructed with the
 * {@link Activity} hosting the components.
 * <p>
 * While a connected cast session provides a {@link RemoteMediaClient}, every bound {@link SessionComponent} is
 * attached to it and refreshed on each media client callback; the callbacks are also forwarded to the listener set
 * with {@link #setCastListener}. When the session goes away the components are detached again.
 * </p>
 */
@SuppressWarnings("ALL")
public class CastUiController implements SessionEventListener, RemoteMediaClient.MediaClientListener {

	/**
	 * Null whenever no media client is attached. hasSession() and clearUi() depend on this.
	 */
	public RemoteMediaClient session;
	public RemoteMediaClient.MediaClientListener uiListener;
	public final SessionManager sessionManager;
	public final Activity activity;

	// Collections
	public final Map viewCallbacks = new HashMap<View,List<SessionComponent>>();
	public final Set seekBarLabels = new HashSet<SeekBarLabel>();

	public CastUiController(Activity activity) {
		this.activity = activity;

		// Get a ref to the Cast Context
		CastContext castContext = CastContext.getInstance(activity);

		// Set the session manager
		sessionManager = castContext.getSessionManager();
		// Only CastSession events arrive here. detach() removes the registration.
		sessionManager.addSessionListener(this, CastSession.class);
		// Attempt session resumption
		resumeFromSession(sessionManager.getCurrentSession());
	}

	/**
	 * Binds a {@link View} element with a component that knows the hosting {@link Activity}.
	 */
	public void bindView(View view) {
		Preconditions.checkMainThread("Must be called from the main thread.");
		addCallback(view, new ActivityCallback(view, activity));
	}

	/**
	 * Binds a {@link View} element with a specific {@link Integer} value
	 */
	public void bindTextInt(View view, int value) {
		Preconditions.checkMainThread("Must be called from the main thread.");
		addCallback(view, new IntTextCallback(view, value));
	}

	/**
	 * Binds a {@link View} element with a specific {@link Integer} value through a formatting text component
	 */
	public void bindTextFromInt(View view, int resId) {
		Preconditions.checkMainThread("Must be called from the main thread.");
		addCallback(view, new IntTextFormatCallback(view, resId));
	}

	/**
	 * Binds a {@link View} element with a specific {@link Long} value
 	 */
	public void bindTextToTime(View view, long value) {
		Preconditions.checkMainThread("Must be called from the main thread.");
		addCallback(view, new TimeTextCallback(view, value));
	}

	/**
	 * Binds a {@link View} element with the negated {@link Long} value
	 */
	public void bindRemainingTime(View view, long value) {
		Preconditions.checkMainThread("Must be called from the main thread.");
		Preconditions.checkMainThread("Must be called from the main thread.");
		// The negated value is passed to the same time component as bindTextToTime.
		addCallback(view, new TimeTextCallback(view, -value));
	}

	/**
	 * Binds an {@link ImageView} element.
	 */
	public void bindImageView(ImageView view) {
		Preconditions.checkMainThread("Must be called from the main thread.");
		addCallback(view, new ImageCallback(view, activity));
	}

	/**
	 * Binds an {@link ImageView} element by supplying placeholder {@link Drawable} objects.
	 */
	public void bindImageWithPlaceholders(ImageView view, Drawable placeHolder, Drawable connectingPlaceHolder,
												 Drawable errorRecovery, View nullModeWidgetGroup, boolean showGroupWhenNotNull) {
		Preconditions.checkMainThread("Must be called from the main thread.");
		addCallback(view, new PlaceholderImageCallback(view, activity, placeHolder, connectingPlaceHolder, errorRecovery,
				nullModeWidgetGroup, showGroupWhenNotNull));
	}

	/**
	 * Binds an {@link ImageView} element by supplying image resize {@link ImageHints}.
	 */
	public void bindImageWithHints(ImageView view, ImageHints imageHints, View nullModeWidgetGroup) {
		Preconditions.checkMainThread("Must be called from the main thread.");
		addCallback(view, new ImageWithHintsCallback(view, activity, imageHints, 0, nullModeWidgetGroup));
	}

	/**
	 * Sets the listener that receives the forwarded media client callbacks.
	 */
	public void setCastListener(RemoteMediaClient.MediaClientListener listener) {

		Preconditions.checkMainThread("Must be called from the main thread.");
		uiListener = listener;
	}

	/**
	 * Clean up controller.
	 */
	public void detach() {
		Preconditions.checkMainThread("Must be called from the main thread.");
		// Components are detached before the map is cleared, so each gets detachSession.
		clearUi();
		viewCallbacks.clear();
		sessionManager.removeSessionListener(this, CastSession.class);
		uiListener = null;
	}

	/**
	 * Returns true if a remote media client of a connected cast session is attached.
	 */
	public boolean hasSession() {
		Preconditions.checkMainThread("Must be called from the main thread.");
		return session != null;
	}

	@Override
	public void onSessionStarting(SessionHolder session) {

	}

	@Override
	public void onSessionStartFailed(SessionHolder session, int code) {

	}

	@Override
	public void onSessionStarted(SessionHolder session, String sessionID) {
		resumeFromSession(session);
	}

	@Override
	public void onSessionEnding(SessionHolder session) {

	}

	@Override
	public void onSessionResumed(SessionHolder session, boolean wasSuspended) {
		resumeFromSession(session);
	}

	@Override
	public void onSessionResumeFailed(SessionHolder session, int code) {
		// A failed resume, a suspension and an end all detach the UI. Repeated calls do nothing
		// once detached.
		clearUi();
	}

	@Override
	public void onSessionSuspended(SessionHolder session, int code) {
		clearUi();
	}

	@Override
	public void onSessionEnded(SessionHolder session, int code) {
		clearUi();
	}

	@Override
	public void onSessionStartedWithId(SessionHolder sessionHolder, String sessionId) {

	}

	@Override
	public void onStatusChanged() {
		// Components refresh before the outer listener is told, so it sees updated views.
		notifyCallbacks();
		if (uiListener != null) {
			uiListener.onStatusChanged();
		}
	}

	@Override
	public void onQueueChanged() {
		// Queue changes reach components through onQueueChanged, not onAttached.
		for (List<SessionComponent> list : (Collection<List<SessionComponent>>) viewCallbacks.values()) {
			for (SessionComponent callback : list) {
				callback.onQueueChanged();
			}
		}
		if (uiListener != null) {
			uiListener.onQueueChanged();
		}
	}

	@Override
	public void onPlaybackPaused() {
		notifyCallbacks();
		if (uiListener != null) {
			uiListener.onPlaybackPaused();
		}
	}

	@Override
	public void onPlaybackResumed() {
		notifyCallbacks();
		if (uiListener != null) {
			uiListener.onPlaybackResumed();
		}
	}

	@Override
	public void onPlaybackStopped() {
		notifyCallbacks();
		if (uiListener != null) {
			uiListener.onPlaybackStopped();
		}
	}

	@Override
	public void onMediaChanged() {
		notifyCallbacks();
		if (uiListener != null) {
			uiListener.onMediaChanged();
		}
	}

	/**
	 * Joins a cast session through its available {@link SessionHolder} info object.
	 */
	public final void resumeFromSession(SessionHolder session) {
		// Once a client is attached, later start or resume events are ignored until clearUi()
		// runs. Only one client is held at a time.
		if(!hasSession()) {

			// Sessions that are disconnected or not a CastSession are ignored.
			if (session instanceof CastSession && session.isConnected()) {
				CastSession castSession = (CastSession) session;
				this.session = castSession.getRemoteMediaClient();
				// A session without a media client leaves hasSession() false, so a later event can
				// still attach.
				if (this.session != null) {
					Preconditions.checkMainThread("Must be called from the main thread.");
					// The listener is added to the client directly. clearUi() takes it off again
					// through removeListener.
					this.session.listeners.add(this);
					for (List<SessionComponent> list : (Collection<List<SessionComponent>>) viewCallbacks.values()) {
						for (SessionComponent callback : list) {
							callback.attachSession(castSession);
						}
					}
					// Runs only after every component is attached, so each refresh sees a session.
					notifyCallbacks();
				}
			}
		}
	}

	/**
	 * This method registers a new {@link SessionComponent} to an associated view; a view may hold several components.
	 * <p>
	 * When an attached session exists, the new component is attached to the current session and all components
	 * receive a call to {@link SessionComponent#onAttached()}.
 	 *
	 * @param view the view to add
	 * @param callback the corresponding {@link SessionComponent} handler
	 */
	public final void addCallback(View view, SessionComponent callback) {
		// No callbacks for this view yet, create and register a list
		List<SessionComponent> viewCallbacks = (List<SessionComponent>) this.viewCallbacks.get(view);

		// A view may hold several components. Its list is created on first use.
		if (viewCallbacks == null) {
			viewCallbacks = new ArrayList<>();
			this.viewCallbacks.put(view, viewCallbacks);
		}

		viewCallbacks.add(callback);

		// Call an update callback if session already exists
		if (hasSession()) {
			callback.attachSession(sessionManager.getCurrentSession());
			// This refreshes every registered component, not only the new one.
			notifyCallbacks();
		}
	}

	/**
	 * Distributes the update notification to every registered component.
	 */
	public final void notifyCallbacks() {
		for (List<SessionComponent> list : (Collection<List<SessionComponent>>) viewCallbacks.values()) {
			for (SessionComponent callback : list) {
				callback.onAttached();
			}
		}
	}

	/**
	 * Detaches every registered {@link SessionComponent} and stops listening to the media client.
	 */
	public final void clearUi() {
		// With nothing attached there is nothing to detach, so the call returns early.
		if(!hasSession()) {
			return;
		}

		for (List<SessionComponent> list : (Collection<List<SessionComponent>>) viewCallbacks.values()) {
			for (SessionComponent callback : list) {
				callback.detachSession();
			}
		}
		// The listener is removed and the field nulled after the components are detached.
		// hasSession() then turns false, and the next start or resume can attach again.
		session.removeListener(this);
		session = null;
	}

}
