// Stand-in for the Cast SDK class com.google.android.gms.cast.MediaInfo: holds its stream type and duration.
package com.google.android.gms.cast;

public class MediaInfo {
    private final int streamType;
    private final long streamDuration;

    public MediaInfo(int streamType, long streamDuration) {
        this.streamType = streamType;
        this.streamDuration = streamDuration;
    }

    public int getStreamType() {
        return streamType;
    }

    public long getStreamDuration() {
        return streamDuration;
    }
}
