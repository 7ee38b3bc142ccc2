// Stand-in for the Cast SDK class com.google.android.gms.cast.MediaStatus: holds the player state the receiver
// reported and the queue.
package com.google.android.gms.cast;

import java.util.ArrayList;
import java.util.List;

public class MediaStatus {
    public int playerState;
    public int idleReason;
    public long streamPosition;
    public double playbackRate;
    public int currentItemId;
    public boolean queueRepeat;
    public final List<MediaQueueItem> queueItems = new ArrayList<>();

    public int getPlayerState() {
        return playerState;
    }

    public int getIdleReason() {
        return idleReason;
    }

    public long getStreamPosition() {
        return streamPosition;
    }

    public double getPlaybackRate() {
        return playbackRate;
    }

    /** The current item id. */
    public int d2() {
        return currentItemId;
    }

    /** Whether the queue repeats. */
    public boolean p2() {
        return queueRepeat;
    }

    /** The queue item with the given id, or null. */
    public MediaQueueItem c(int itemId) {
        for (MediaQueueItem item : queueItems) {
            if (item.itemId == itemId) {
                return item;
            }
        }
        return null;
    }
}
