// Stand-in for the Play-services API call base (BaseImplementation.ApiMethodImpl): keeps the API, the client and
// the result set on it.
package app.tracking;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;

public abstract class BaseCallback {
    public final Api api;
    public final GoogleApiClient client;
    public Result result;

    public BaseCallback(Api api, GoogleApiClient client) {
        this.api = api;
        this.client = client;
    }

    protected abstract Result createResult(Status status);

    public void setResult(Result result) {
        this.result = result;
    }
}
