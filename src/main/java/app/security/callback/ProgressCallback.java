/*
 * Routes a network Request's outcome to one optional listener. Success hands the request on.
 * Failure and timeout both reset views on the listener's fragment directly, hiding its error view
 * and enabling its empty view. While listener is null, every outcome is ignored.
 */
package app.security.callback;

import android.view.View;

import app.request.ui.RequestFragment;

import com.fenrero.android.network.request.Request;
import com.fenrero.android.network.request.RequestError;

public class ProgressCallback implements Request.Callback {


    public interface ProgressListener {
        /**
         * Called when the request succeeds.
         *
         * @param response the completed request.
         */
        void onSuccess(Request response);
    }

    public ProgressListener listener;

    @Override
    public void requestDidSucceed(Request request) {
        if (listener != null)
            listener.onSuccess(request);
    }

    @Override
    public void requestDidFailWithError(Request request, RequestError error) {
        if (listener != null) {
            // On failure the listener must be a RequestFragment.DevisesErrorHandler; any other
            // implementation makes this cast throw ClassCastException.
            RequestFragment.DevisesErrorHandler dOLFragment = (RequestFragment.DevisesErrorHandler) listener;
            dOLFragment.fragment.errorView.setVisibility(View.GONE);
            dOLFragment.fragment.emptyView.setEnabled(true);
        }

    }

    @Override
    public void requestDidTimeout(Request request) {
        if (listener != null) {
            // A timeout takes the same path and has the same cast requirement as a failure.
            RequestFragment.DevisesErrorHandler dOLFragment = (RequestFragment.DevisesErrorHandler) listener;
            dOLFragment.fragment.errorView.setVisibility(View.GONE);
            dOLFragment.fragment.emptyView.setEnabled(true);
        }
    }
}
