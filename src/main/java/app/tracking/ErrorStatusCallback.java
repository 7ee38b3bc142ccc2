/*
 * Abstract Cast API callback on a given client that can complete from a bare status code.
 */
package app.tracking;

import com.google.android.gms.cast.Cast;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Status;

public abstract class ErrorStatusCallback extends BaseCallback {
    /**
     * Wraps the code in a Status and sets the result that the subclass builds from it.
     */
    public void deliverStatus(int statusCode) {
        setResult(createResult(new Status(statusCode)));
    }
    public ErrorStatusCallback(GoogleApiClient routeTask) {
        super(Cast.API, routeTask);
    }
}
