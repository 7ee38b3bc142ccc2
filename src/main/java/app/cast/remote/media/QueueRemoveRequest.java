/*
 * Passes an array of ids to the client's media channel under the client's lock. The inherited
 * callback turns the reply into a result, and an IOException or cf0.b_2 yields a 2100 status
 * result instead.
 */
package app.cast.remote.media;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Status;

import d.e.b.a.a0.cf0;

import java.io.IOException;

public class QueueRemoveRequest extends RemoteMediaClient.RemoteRequest {
    public final RemoteMediaClient manager;
    /**
     * Stored as given, not copied, so later changes to the caller's array reach the channel call.
     */
    public final long[] ids;

    public void execute() {
        synchronized (this.manager.lock) {
            try {
                this.manager.mediaChannel.a(this.callback, this.ids);
            } catch (IOException | cf0.b_2 e) {
                Status status = new Status(2100);
                a(new MediaRequestResultStatus(status));
            }
        }
    }

    public QueueRemoveRequest(RemoteMediaClient manager, GoogleApiClient connection, long[] ids) {
        super(connection);
        this.manager = manager;
        this.ids = ids;
    }

    @Override
    public void a(Api.AnyClient client) {
        execute();
    }

}
