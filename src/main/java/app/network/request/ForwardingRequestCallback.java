package app.network.request;

import com.fenrero.android.network.request.Request;
import com.fenrero.android.network.request.RequestError;

import app.security.callback.ResultCallback;

/**
 * Forwards the outcome of a request to its {@link ResultCallback.Listener}.
 */
public class ForwardingRequestCallback implements Request.Callback {

	/**
	 * Listener is an empty marker interface. The callbacks cast it to ResultCallback.Listener, so any
	 * listener assigned here must implement that type or the cast throws.
	 */
	public interface Listener{}
	public Listener listener;

	@Override
	public void requestDidFailWithError(Request request, RequestError error) {
		if (listener != null) {
			((ResultCallback.Listener) listener).onFailure();
		}
	}

	@Override
	public void requestDidSucceed(Request result) {
		if (listener != null) {
			((ResultCallback.Listener) listener).onSuccess(result);
		}

	}

	@Override
	public void requestDidTimeout(Request result) {
		if (listener != null) {
			((ResultCallback.Listener) listener).onFailure();
		}

	}
}
