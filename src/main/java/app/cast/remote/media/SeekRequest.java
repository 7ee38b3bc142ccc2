/*
 * Carries a position, an int mode and optional JSON, which it hands together to the media channel
 * under the client's lock when the connection runs it. RemoteMediaClient.seek builds it with mode
 * 0 and null data and returns it for the caller to await. A send failure completes it with status
 * 2100.
 */
package app.cast.remote.media;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Status;

import d.e.b.a.a0.cf0;

import java.io.IOException;

import org.json.JSONObject;

public class SeekRequest extends RemoteMediaClient.RemoteRequest {
    public final RemoteMediaClient manager;
    public final long position;
    public final JSONObject customData;
    public final int repeatMode;

    public void execute() {
        synchronized (this.manager.lock) {
            try {
                this.manager.mediaChannel.a(this.callback, this.position, this.repeatMode, this.customData);
            } catch (IOException | cf0.b_2 e) {
                Status status = new Status(2100);
                a(new MediaRequestResultStatus(status));
            }
        }
    }

    /**
     * Parameters come in the order position, repeatMode, customData, the same order the channel
     * call uses.
     */
    public SeekRequest(RemoteMediaClient manager, GoogleApiClient connection, long position, int repeatMode, JSONObject customData) {
        super(connection);
        this.manager = manager;
        this.position = position;
        this.repeatMode = repeatMode;
        this.customData = customData;
    }

    @Override
    public void a(Api.AnyClient client) {
        execute();
    }

}
