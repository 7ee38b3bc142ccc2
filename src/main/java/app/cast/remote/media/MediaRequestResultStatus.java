/*
 * Pairs a Status with the media result type; the request classes build one with code 2100 when a
 * channel call throws.
 */
package app.cast.remote.media;

import com.google.android.gms.common.api.Status;

public class MediaRequestResultStatus implements RemoteMediaClient.MediaRequestResult {
    public final Status status;

    public MediaRequestResultStatus(Status status) {
        this.status = status;
    }

    @Override
    public Status getStatus() {
        return this.status;
    }
}
