/*
 * Tracks and controls media on a cast session through a single media channel. State queries read
 * the channel's latest status under a shared lock. Commands are RemoteRequest subclasses that
 * sendRequest enqueues on the GoogleApiClient, so setConnection must supply a connection first or
 * checkConnection throws. setConnection also registers this object for channel messages and points
 * the StatusDispatcher at the same connection. Progress listeners are grouped into one
 * ProgressTimer per interval; each timer's task reposts itself on the main-thread Handler and
 * calls notifyProgressListeners.
 */
package app.cast.remote.media;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaQueueItem;
import com.google.android.gms.cast.MediaStatus;
import com.google.android.gms.cast.Cast;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.Preconditions;

import d.e.b.a.a0.cf0;
import d.e.b.a.a0.df0;
import d.e.b.a.a0.ef0;
import d.e.b.a.a0.ff0;
import d.e.b.a.a0.ne0;
import d.e.b.a.a0.pe0;

import java.io.IOException;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;

public class RemoteMediaClient implements Cast.MessageReceivedCallback {
    static {
        // Reads the channel's constant A; the value itself is not used.
        String namespace = cf0.A;
    }
    /**
     * Null until setConnection supplies one; checkConnection rejects commands while it is null.
     */
    public GoogleApiClient connection;
    /**
     * Source of every status read here and target of every request; checked non-null in the
     * constructor.
     */
    public final cf0 mediaChannel;
    public PendingResult pendingRequest;
    /**
     * Adds and removes this object as the message callback for the channel's b value on a
     * connection.
     */
    public final Cast.CastApi sessionListener;
    /**
     * Copy-on-write, so adding or removing a listener while the list is being iterated does not
     * throw.
     */
    public final List listeners = new CopyOnWriteArrayList();
    /**
     * Maps each ProgressListener to the one ProgressTimer it belongs to; addProgressListener
     * refuses a listener already present here.
     */
    public final Map progressTrackers = new ConcurrentHashMap();
    /**
     * Holds one ProgressTimer per distinct interval, keyed by the boxed Long interval and shared
     * by all listeners with that interval.
     */
    public final Map trackersByInterval = new ConcurrentHashMap();
    /**
     * Guards reads of the channel's state and each request's channel call. Java monitors are
     * reentrant, so a method holding the lock can call getMediaStatus or getMediaInfo, which lock
     * it again.
     */
    public final Object lock = new Object();
    /**
     * Runs the ProgressTimer tasks on the main looper; setConnection clears everything posted to
     * it when it drops a connection.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Installed on the channel in the constructor; setConnection keeps it pointing at the current
     * connection.
     */
    public final StatusDispatcher statusDispatcher;

    public interface MediaClientListener {

        void onStatusChanged();

        void onMediaChanged();

        void onQueueChanged();

        void onPlaybackPaused();

        void onPlaybackResumed();

        void onPlaybackStopped();

    }

    /**
     * Result type of every request here, implemented by MediaRequestResultImpl and
     * MediaRequestResultStatus.
     */
    public interface MediaRequestResult extends Result {
    }

    public interface PendingResult {
    }

    public interface ProgressListener {
        /**
         * Receives the values that notifyProgressListeners chooses, such as (0, 0) when the player
         * is not playing and the status has no non-zero d2().
         */
        void onProgress(long progress, long duration);
    }

    /**
     * Set as the channel's c in the constructor; its connection field mirrors
     * RemoteMediaClient.connection and is null while there is none.
     */
    public class StatusDispatcher implements df0 {
        public GoogleApiClient connection;
        public long lastRequestId = 0L;

        /**
         * ResultCallback bound to one request id, so a failed status can be traced back to that
         * request.
         */
        public final class StatusCallback implements ResultCallback {
            public final long requestId;

            /**
             * Casts the result to Status, so only a Status may be delivered. Successful statuses
             * are ignored; a failure reaches each tracker in the channel's k with the id, the
             * status code and null.
             */
            @Override
            public void onResult(Result result) {
                Status status = (Status) result;
                if (!status.isSuccess()) {
                    cf0 channel = RemoteMediaClient.this.mediaChannel;
                    long requestId = this.requestId;
                    int statusCode = status.getStatusCode();
                    // Reports the failed request to every tracker of the channel.
                    for (ff0 tracker : channel.k) {
                        tracker.a(requestId, statusCode, null);
                    }
                }
            }

            public StatusCallback(long requestId) {
                this.requestId = requestId;
            }
        }
    }

    /**
     * One repeating tick per interval; its set holds every listener registered with that interval.
     */
    public class ProgressTimer {
        public boolean running;
        public final Set listeners = new HashSet();
        public final long interval;
        public final Runnable task;

        /**
         * Removing the pending task first stops a second start from running two posting loops. It
         * also restarts the delay, so the next tick comes a full interval later.
         */
        public void start() {
            RemoteMediaClient.this.mainHandler.removeCallbacks(this.task);
            this.running = true;
            RemoteMediaClient.this.mainHandler.postDelayed(this.task, this.interval);
        }

        /**
         * Removing the posted task ends the loop, since each run only reposts itself.
         */
        public void stop() {
            RemoteMediaClient.this.mainHandler.removeCallbacks(this.task);
            this.running = false;
        }

        public ProgressTimer(long interval) {
            this.interval = interval;
            // The TimerTask is used only as a Runnable. With an interval of 1000 it first runs
            // 1000 after start, then reposts itself every 1000 until stop is called or
            // setConnection clears the handler.
            this.task = new TimerTask() {
                @Override
                public void run() {
                    RemoteMediaClient.notifyProgressListenersOf(ProgressTimer.this.getOuter(), ProgressTimer.this.listeners);
                    RemoteMediaClient.this.mainHandler.postDelayed(this, ProgressTimer.this.interval);
                }
            };
        }

        /**
         * Returns the live set, not a copy.
         */
        public static Set getListeners(ProgressTimer timer) {
            return timer.listeners;
        }

        private RemoteMediaClient getOuter() {
            return RemoteMediaClient.this;
        }
    }

    /**
     * Base of the media requests. Subclasses make their channel call from a(Api.AnyClient) and
     * hand callback to the channel, so the reply becomes this request's result.
     */
    public abstract static class RemoteRequest extends ne0 {
        public ef0 callback;

        /**
         * Builds the failure result that sendRequest passes on when enqueue throws
         * IllegalStateException.
         */
        @Override
        public Result b(Status status) {
            return new MediaRequestResultStatus(status);
        }

        public RemoteRequest(GoogleApiClient connection) {
            super(connection);
            // Created in the constructor, so it exists before any subclass call runs. A JSONObject
            // reply is kept, any other reply object is passed on as null, and the code becomes the
            // Status.
            this.callback = new ef0() {
                public void a(long requestId, int statusCode, Object result) {
                    JSONObject jsonObject = result instanceof JSONObject ? (JSONObject) result : null;
                    RemoteRequest.this.a(new MediaRequestResultImpl(new Status(statusCode), jsonObject));
                }
            };
        }
    }

    public static final class MediaRequestResultImpl implements MediaRequestResult {
        public final Status status;

        public MediaRequestResultImpl(Status status, JSONObject data) {
            this.status = status;
        }

        @Override
        public Status getStatus() {
            return this.status;
        }
    }

    /**
     * mediaChannel must be non-null or checkNotNull throws. The dispatcher is assigned to the
     * channel's c before any connection exists, so its connection stays null until setConnection.
     */
    public RemoteMediaClient(cf0 mediaChannel, Cast.CastApi sessionListener) {
        this.sessionListener = sessionListener;
        this.statusDispatcher = new StatusDispatcher();
        Preconditions.checkNotNull(mediaChannel);
        this.mediaChannel = mediaChannel;
        // Gives the channel's l an a_2 whose a() does nothing.
        this.mediaChannel.l = new cf0.a_2() {
            public final void a() {
            }
        };
        pe0 channel = this.mediaChannel;
        channel.c = this.statusDispatcher;
        if (channel.c == null) {
            channel.a();
        }
    }

    /**
     * Null is ignored. Adding the same listener twice stores it twice, and each removeListener
     * call takes out one copy.
     */
    public void addListener(MediaClientListener listener) {
        Preconditions.checkMainThread("Must be called from the main thread.");
        if (listener != null) {
            this.listeners.add(listener);
        }
    }

    public void removeListener(MediaClientListener listener) {
        Preconditions.checkMainThread("Must be called from the main thread.");
        if (listener != null) {
            this.listeners.remove(listener);
        }
    }

    /**
     * Returns false for null or for a listener already registered under any interval. Listeners
     * with the same interval share a timer: adding A and B at 500 and C at 1000 makes two timers.
     * The timer starts only if media is active, and restarting a shared timer that is already
     * running pushes its next tick a full interval out.
     */
    public boolean addProgressListener(ProgressListener listener, long interval) {
        Preconditions.checkMainThread("Must be called from the main thread.");
        if (listener == null) {
            return false;
        }
        if (this.progressTrackers.containsKey(listener)) {
            return false;
        }
        ProgressTimer progressTimer = (ProgressTimer) this.trackersByInterval.get(interval);
        if (progressTimer == null) {
            progressTimer = new ProgressTimer(interval);
            this.trackersByInterval.put(interval, progressTimer);
        }
        progressTimer.listeners.add(listener);
        this.progressTrackers.put(listener, progressTimer);
        if (isMediaActive()) {
            progressTimer.start();
        }
        return true;
    }

    /**
     * The listener must not be null, since ConcurrentHashMap.remove throws on a null key; an
     * unregistered listener changes nothing. When the last listener of a timer leaves, the timer
     * is dropped from trackersByInterval and its posting stops.
     */
    public void removeProgressListener(ProgressListener listener) {
        boolean z = false;
        Preconditions.checkMainThread("Must be called from the main thread.");
        ProgressTimer progressTimer = (ProgressTimer) this.progressTrackers.remove(listener);
        if (progressTimer != null) {
            progressTimer.listeners.remove(listener);
            if (!progressTimer.listeners.isEmpty()) {
                z = true;
            }
            if (!z) {
                this.trackersByInterval.remove(Long.valueOf(progressTimer.interval));
                progressTimer.stop();
            }
        }
    }

    /**
     * True if any of the four checks holds, so a status with a non-zero d2() counts as active even
     * with player state 1.
     */
    public boolean isMediaActive() {
        Preconditions.checkMainThread("Must be called from the main thread.");
        return isBuffering() || isPlaying() || isPaused() || hasMediaDuration();
    }

    /**
     * Buffering means player state 4; false when there is no status.
     */
    public boolean isBuffering() {
        Preconditions.checkMainThread("Must be called from the main thread.");
        MediaStatus status = getMediaStatus();
        return status != null && status.getPlayerState() == 4;
    }

    /**
     * Stream type 2 counts as live; false when there is no media info.
     */
    public boolean isLiveStream() {
        Preconditions.checkMainThread("Must be called from the main thread.");
        MediaInfo mediaInfo = getMediaInfo();
        return mediaInfo != null && mediaInfo.getStreamType() == 2;
    }

    /**
     * True only when a status exists and its d2() is non-zero.
     */
    public boolean hasMediaDuration() {
        Preconditions.checkMainThread("Must be called from the main thread.");
        MediaStatus status = getMediaStatus();
        return (status == null || status.d2() == 0) ? false : true;
    }

    /**
     * Player state 3 counts as paused, and so does a live stream whose idle reason is 2.
     */
    public boolean isPaused() {
        Preconditions.checkMainThread("Must be called from the main thread.");
        MediaStatus status = getMediaStatus();
        return status != null && (status.getPlayerState() == 3 || (isLiveStream() && getIdleReason() == 2));
    }

    public boolean isPlaying() {
        Preconditions.checkMainThread("Must be called from the main thread.");
        MediaStatus status = getMediaStatus();
        return status != null && status.getPlayerState() == 2;
    }

    public boolean isQueueLoop() {
        Preconditions.checkMainThread("Must be called from the main thread.");
        MediaStatus status = getMediaStatus();
        return status == null || !status.p2() ? false : true;
    }

    /**
     * May return null, and every caller here checks for it.
     */
    public MediaStatus getMediaStatus() {
        MediaStatus mediaStatus;
        synchronized (this.lock) {
            Preconditions.checkMainThread("Must be called from the main thread.");
            mediaStatus = this.mediaChannel.j_2;
        }
        return mediaStatus;
    }

    public MediaInfo getMediaInfo() {
        MediaInfo mediaInfo;
        synchronized (this.lock) {
            Preconditions.checkMainThread("Must be called from the main thread.");
            mediaInfo = this.mediaChannel.c();
        }
        return mediaInfo;
    }

    /**
     * Returns 0 when there is no media info.
     */
    public long getStreamDuration() {
        long duration = 0;
        synchronized (this.lock) {
            Preconditions.checkMainThread("Must be called from the main thread.");
            MediaInfo mediaInfo = getMediaInfo();
            if (mediaInfo != null) {
                duration = mediaInfo.getStreamDuration();
            }
        }
        return duration;
    }

    /**
     * Returns 0 with no media info or when the channel's i is 0. Returns the reported position
     * when the rate is 0 or the state is not 2. While playing, it adds elapsed time multiplied by
     * the rate: a reported position of 10000, 2000 elapsed and rate 1.5 give 13000, capped to
     * 12000 for a duration of 12000.
     */
    public long getApproximateStreamPosition() {
        long position = 0;
        synchronized (this.lock) {
            Preconditions.checkMainThread("Must be called from the main thread.");
            MediaInfo mediaInfo = this.mediaChannel.c();
            if (mediaInfo != null && this.mediaChannel.i != 0) {
                long streamDuration;
                double playbackRate = this.mediaChannel.j_2.getPlaybackRate();
                long streamPosition = this.mediaChannel.j_2.getStreamPosition();
                int playerState = this.mediaChannel.j_2.getPlayerState();
                if (playbackRate == 0.0d || playerState != 2) {
                    position = streamPosition;
                } else {
                    streamDuration = mediaInfo.getStreamDuration();
                    // Time passed since the channel's last status update.
                    position = this.mediaChannel.e.b() - this.mediaChannel.i;
                    // A clock reading earlier than i counts as no time passed, which falls back to
                    // the reported position.
                    if (position < 0) {
                        position = 0;
                    }
                    if (position == 0) {
                        position = streamPosition;
                    } else {
                        position = ((long) (((double) position) * playbackRate)) + streamPosition;
                        // A duration of 0 or less applies no cap; only a negative sum is floored
                        // to 0.
                        if (streamDuration > 0 && position > streamDuration) {
                            position = streamDuration;
                        } else if (position < 0) {
                            position = 0;
                        }
                    }
                }
            }
        }
        return position;
    }

    /**
     * Returns 1 when there is no status.
     */
    public int getPlayerState() {
        int playerState;
        synchronized (this.lock) {
            Preconditions.checkMainThread("Must be called from the main thread.");
            MediaStatus mediaStatus = getMediaStatus();
            if (mediaStatus != null) {
                playerState = mediaStatus.getPlayerState();
            } else {
                playerState = 1;
            }
        }
        return playerState;
    }

    /**
     * Returns 0 when there is no status.
     */
    public int getIdleReason() {
        int idleReason;
        synchronized (this.lock) {
            Preconditions.checkMainThread("Must be called from the main thread.");
            MediaStatus mediaStatus = getMediaStatus();
            if (mediaStatus != null) {
                idleReason = mediaStatus.getIdleReason();
            } else {
                idleReason = 0;
            }
        }
        return idleReason;
    }

    /**
     * Requires the main thread and a connection, else it throws IllegalStateException. The request
     * itself is returned as the PendingResult to wait on. Its channel call takes only the
     * callback, and an IOException completes it with status 2100.
     */
    public com.google.android.gms.common.api.PendingResult requestStatus() {
        Preconditions.checkMainThread("Must be called from the main thread.");
        checkConnection();
        RemoteRequest remoteRequest = new RemoteRequest(this.connection) {
            public void execute() {
                synchronized (RemoteMediaClient.this.lock) {
                    try {
                        RemoteMediaClient.this.mediaChannel.a(this.callback);
                    } catch (IOException e) {
                        Status status = new Status(2100);
                        a(new MediaRequestResultStatus(status));
                    }
                }
            }

            @Override
            public void a(Api.AnyClient client) {
                execute();
            }
        };
        sendRequest(remoteRequest);
        return remoteRequest;
    }

    /**
     * Sends a SeekRequest with mode 0 and no custom data; throws IllegalStateException if there is
     * no connection.
     */
    public com.google.android.gms.common.api.PendingResult seek(long position) {
        Preconditions.checkMainThread("Must be called from the main thread.");
        checkConnection();
        SeekRequest seekRequest = new SeekRequest(this, this.connection, position, 0, null);
        sendRequest(seekRequest);
        return seekRequest;
    }

    /**
     * For example, player state 3, or no status (which gives 1), sends QueueUpdateRequest. Both
     * requests carry null data, and nothing is returned to await.
     */
    public void togglePlayback() {
        Preconditions.checkMainThread("Must be called from the main thread.");
        int playerState = getPlayerState();
        // Buffering (4) or playing (2) takes the load request, any other state the update request.
        if (playerState == 4 || playerState == 2) {
            Preconditions.checkMainThread("Must be called from the main thread.");
            checkConnection();
            sendRequest(new QueueLoadRequest(this, this.connection, null));
        } else {
            Preconditions.checkMainThread("Must be called from the main thread.");
            checkConnection();
            sendRequest(new QueueUpdateRequest(this, this.connection, null));
        }
    }

    /**
     * Passing the same instance does nothing. The old connection is detached first: the channel's
     * a() runs, this object's message callbacks are removed and the dispatcher loses its
     * connection. Then every pending handler post is dropped, which halts all progress timers.
     * Passing null only detaches; a non-null connection registers this object for the channel's b
     * and is handed to the dispatcher.
     */
    public void setConnection(GoogleApiClient connection) throws IOException {
        if (this.connection != connection) {
            GoogleApiClient previousConnection = this.connection;
            if (previousConnection != null) {
                this.mediaChannel.a();
                Cast.CastApi listener = this.sessionListener;
                String sessionId = this.mediaChannel.b;
                Preconditions.checkMainThread("Must be called from the main thread.");
                listener.removeMessageReceivedCallbacks(previousConnection, sessionId);
                this.statusDispatcher.connection = null;
                this.mainHandler.removeCallbacksAndMessages(null);
            }
            this.connection = connection;
            connection = this.connection;
            if (connection != null) {
                Cast.CastApi listener = this.sessionListener;
                String sessionId2 = this.mediaChannel.b;
                Preconditions.checkMainThread("Must be called from the main thread.");
                listener.setMessageReceivedCallbacks(connection, sessionId2, this);
                this.statusDispatcher.connection = this.connection;
            }
        }
    }

    /**
     * Does nothing while buffering or paused. It iterates a copy, so a listener may remove itself
     * during onProgress. While playing, it reports the approximate position and stream duration,
     * recomputed for each listener. Otherwise a non-zero d2() reports 0 and the duration of the
     * item status.c(d2()) returns, or nothing if that item or its media is null. With neither,
     * each listener gets (0, 0).
     */
    public final void notifyProgressListeners(Set progressListeners) {
        if (true ^ (isBuffering() || isPaused())) {
            Set hashSet = new HashSet(progressListeners);
            if (isPlaying()) {
                for (ProgressListener listener : (Set<ProgressListener>) hashSet) {
                    listener.onProgress(getApproximateStreamPosition(), getStreamDuration());
                }
                return;
            } else if (hasMediaDuration()) {
                Preconditions.checkMainThread("Must be called from the main thread.");
                MediaStatus mediaStatus = getMediaStatus();
                MediaQueueItem item = mediaStatus == null ? null : mediaStatus.c(mediaStatus.d2());
                if (item != null && item.getMedia() != null) {
                    for (ProgressListener listener : (Set<ProgressListener>) hashSet) {
                        listener.onProgress(0, item.getMedia().getStreamDuration());
                    }
                }
                return;
            } else {
                for (ProgressListener listener : (Set<ProgressListener>) hashSet) {
                    listener.onProgress(0, 0);
                }
                return;
            }
        }
    }

    /**
     * Static entry point that the ProgressTimer task uses to reach the instance method.
     */
    public static void notifyProgressListenersOf(RemoteMediaClient client, Set progressListeners) {
        client.notifyProgressListeners(progressListeners);
    }

    /**
     * Enqueues on the current connection. An IllegalStateException from enqueue fails the request
     * at once with a 2100 result built by b. Any other Throwable, including one thrown while
     * failing the request, is dropped, and the same request is returned in every case.
     */
    public final RemoteRequest sendRequest(RemoteRequest remoteRequest) {
        try {
            try {
                this.connection.enqueue(remoteRequest);
            } catch (IllegalStateException e) {
                Status status = new Status(2100);
                remoteRequest.a(remoteRequest.b(status));
            }
        } catch (Throwable ignored) {
            return remoteRequest;
        }
        return remoteRequest;
    }

    /**
     * Throws IllegalStateException when no connection has been set, before any request is built.
     */
    public final void checkConnection() {
        if (this.connection == null) {
            throw new IllegalStateException("No connection");
        }
    }
}
