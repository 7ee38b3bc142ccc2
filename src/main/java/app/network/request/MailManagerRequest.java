/*
 * Sends a getMailGestionnaire request over the FenreroFacade client channel, registering itself as
 * the callback with M.REQUEST_TIMEOUT. It relays the channel's answer to listener. Set listener
 * before calling fetchMailManager; if it is null when the answer arrives, the outcome is dropped.
 */
package app.network.request;

import com.dranora.smartbank.model.M;
import com.fenrero.android.network.request.Request;
import com.fenrero.android.network.request.RequestError;
import com.fenrero.android.network.request.RequestImpl;

import d.f.a.fenrero.FenreroFacade;

/**
 * Sends the getMailGestionnaire request and reports its outcome.
 */
public class MailManagerRequest implements Request.Callback {

    /**
     * Receives the outcome of the request.
     */
    public interface Listener {
        /**
         * Called when the request succeeded.
         */
        void onMailManagerLoaded(Request result);

        /**
         * Called when the request failed or timed out.
         */
        void onMailManagerFailed();
    }

    public Listener listener;

    /**
     * Each call builds and sends a new request, and every answer comes back through the same
     * callback methods on this object.
     */
    public void fetchMailManager() {
        final RequestImpl request = new RequestImpl("getMailGestionnaire" , "getMailGestionnaire");
        FenreroFacade.getClientChannel().sendRequest(request, this, M.REQUEST_TIMEOUT);
    }

    @Override
    public void requestDidFailWithError(Request request, RequestError error) {
        if (listener != null) {
            listener.onMailManagerFailed();
        }
    }

    @Override
    public void requestDidSucceed(Request result) {
        if (listener != null) {
            listener.onMailManagerLoaded(result);
        }

    }

    @Override
    public void requestDidTimeout(Request result) {
        if (listener != null) {
            listener.onMailManagerFailed();
        }

    }

}
