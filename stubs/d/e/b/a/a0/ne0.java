// Stand-in for a Cast SDK internal (obfuscated d.e.b.a.a0.ne0, an API call on a client): runs on the client it is enqueued
// on and keeps the result it is given.
package d.e.b.a.a0;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;

public abstract class ne0 extends PendingResult {
    public final GoogleApiClient client;

    public ne0(GoogleApiClient client) {
        this.client = client;
    }

    /** Makes the result for a failure status. */
    public abstract Result b(Status status);

    /** Runs the call on the client. */
    public abstract void a(Api.AnyClient client);

    /** Sets the result. */
    public void a(Result result) {
        this.result = result;
    }
}
