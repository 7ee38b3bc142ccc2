/*
 * Sends a validerGenerationMotsPasse request over the FenreroFacade client channel, with this
 * object as callback and M.REQUEST_TIMEOUT as the limit. It then relays the result to listener.
 * The listener must be assigned before fetchPasswordValidation runs; with none set, every outcome
 * is dropped.
 */
package app.network.request;

import com.dranora.smartbank.model.M;
import com.fenrero.android.network.request.Request;
import com.fenrero.android.network.request.RequestError;
import com.fenrero.android.network.request.RequestImpl;

import d.f.a.fenrero.FenreroFacade;

/**
 * Sends the validerGenerationMotsPasse request and reports its outcome.
 */
public class PasswordGenerationRequest implements Request.Callback {

    /**
     * Receives the outcome of the request.
     */
    public interface Listener {
        /**
         * Called when the request succeeded.
         */
        void onPasswordValidated(Request result);

        /**
         * Called when the request failed or timed out.
         */
        void onPasswordFailed();
    }

    public Listener listener;

    /**
     * Builds a fresh RequestImpl per call, so each call sends a separate request answered through
     * the same callbacks.
     */
    public void fetchPasswordValidation() {
        final RequestImpl request = new RequestImpl("validerGenerationMotsPasse" , "validerGenerationMotsPasse");
        FenreroFacade.getClientChannel().sendRequest(request, this, M.REQUEST_TIMEOUT);
    }

    @Override
    public void requestDidFailWithError(Request request, RequestError error) {
        if (listener != null) {
            listener.onPasswordFailed();
        }
    }

    /**
     * The listener receives the completed Request object the channel passed in, unchanged, so it
     * reads the response from that object.
     */
    @Override
    public void requestDidSucceed(Request result) {
        if (listener != null) {
            listener.onPasswordValidated(result);
        }

    }

    @Override
    public void requestDidTimeout(Request result) {
        if (listener != null) {
            listener.onPasswordFailed();
        }

    }

}
