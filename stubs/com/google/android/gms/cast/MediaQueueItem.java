// Stand-in for the Cast SDK class com.google.android.gms.cast.MediaQueueItem: a queue entry and its media.
package com.google.android.gms.cast;

public class MediaQueueItem {
    public final int itemId;
    private final MediaInfo media;

    public MediaQueueItem(int itemId, MediaInfo media) {
        this.itemId = itemId;
        this.media = media;
    }

    public MediaInfo getMedia() {
        return media;
    }
}
