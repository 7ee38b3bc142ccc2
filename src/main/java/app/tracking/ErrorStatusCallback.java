package app.tracking;

import com.google.android.gms.common.api.Status;

public abstract class ErrorStatusCallback extends BaseCallback {
    public void deliverStatus(int statusCode) {
        // Wraps the code in a new Status and passes the created result to setResult.
        setResult(createResult(new Status(statusCode)));
    }
    public ErrorStatusCallback(d.e.b.a.p.f.b_2 routeTask) {
        super(d.e.b.a.o.a_2.b, routeTask);
    }
}
