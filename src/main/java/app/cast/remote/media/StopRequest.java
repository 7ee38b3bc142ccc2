/*
 * When run, this request calls the client's media channel with its JSON data and fixed arguments
 * while holding the client's lock. An IOException or cf0.b_2 ends it with a 2100 status result
 * instead of a channel reply.
 */
package app.cast.remote.media;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Status;

import d.e.b.a.a0.cf0;

import java.io.IOException;

import org.json.JSONObject;

public class StopRequest extends RemoteMediaClient.RemoteRequest {
    public final RemoteMediaClient manager;
    public final JSONObject data;

    public void execute() {
        synchronized (this.manager.lock) {
            try {
                // Matches PlayRequest's call except for -1 in place of 1 as the fifth argument.
                this.manager.mediaChannel.a(this.callback, 0, -1L, null, -1, null, this.data);
            } catch (IOException | cf0.b_2 e) {
                Status status = new Status(2100);
                a(new MediaRequestResultStatus(status));
            }
        }
    }

    public StopRequest(RemoteMediaClient manager, GoogleApiClient connection, JSONObject data) {
        super(connection);
        this.manager = manager;
        this.data = data;
    }

    @Override
    public void a(Api.AnyClient client) {
        execute();
    }
}
