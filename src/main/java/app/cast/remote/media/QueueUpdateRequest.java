/*
 * Hands its JSON data to the media channel's b method while holding the client's lock. The reply
 * arrives through the inherited callback, and a send failure completes the request with status
 * 2100.
 */
package app.cast.remote.media;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Status;

import d.e.b.a.a0.cf0;

import java.io.IOException;

import org.json.JSONObject;

public class QueueUpdateRequest extends RemoteMediaClient.RemoteRequest {
    public final RemoteMediaClient manager;
    /**
     * May be null; togglePlayback sends this request with null data for every player state other
     * than 4 and 2.
     */
    public final JSONObject data;

    public void execute() {
        synchronized (this.manager.lock) {
            try {
                this.manager.mediaChannel.b(this.callback, this.data);
            } catch (IOException | cf0.b_2 e) {
                Status status = new Status(2100);
                a(new MediaRequestResultStatus(status));
            }
        }
    }

    public QueueUpdateRequest(RemoteMediaClient manager, GoogleApiClient connection, JSONObject data) {
        super(connection);
        this.manager = manager;
        this.data = data;
    }

    @Override
    public void a(Api.AnyClient client) {
        execute();
    }

}
