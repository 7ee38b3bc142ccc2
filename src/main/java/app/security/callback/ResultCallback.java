/*
 * Turns the three Request outcomes into two listener calls: success passes the request on, while
 * an error and a timeout both become onFailure.
 */
package app.security.callback;

import com.fenrero.android.network.request.Request;
import com.fenrero.android.network.request.RequestError;

/**
 * Forwards the outcome of a request to its listener.
 */
public class ResultCallback implements Request.Callback {


    public interface Listener {
        void onSuccess(Request request);

        void onFailure();
    }


    public Listener listener;

    @Override
    public void requestDidSucceed(Request request) {
        if (listener != null)
            listener.onSuccess(request);
    }

    @Override
    public void requestDidFailWithError(Request request, RequestError error) {
        // The RequestError is dropped here, so the listener cannot tell an error from a timeout.
        if (listener != null)
            listener.onFailure();
    }

    @Override
    public void requestDidTimeout(Request request) {
        if (listener != null)
            listener.onFailure();
    }
}
