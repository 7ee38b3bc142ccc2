/*
 * Sends a VerifySwiftCodePays object for checking ("verifierCodeSwift") and reports to an optional
 * listener. onSuccess gets the completed request, while errors and timeouts both call onFailure
 * with no arguments.
 */
package app.transfer.validation;

import com.dranora.smartbank.model.M;
import com.google.common.base.Preconditions;
import com.fenrero.android.network.request.Request;
import com.fenrero.android.network.request.RequestError;
import com.fenrero.android.network.request.RequestImpl;
import com.dranora.smartbank.model.VerifySwiftCodePays;

import d.f.a.fenrero.FenreroFacade;

public class SwiftCodeValidator implements Request.Callback {

    /**
     * Can be assigned directly or through setListener; a null value drops every outcome.
     */
    public SwiftCodeListener listener;

    public interface SwiftCodeListener {

        void onSuccess(Request request);

        void onFailure();
    }

    public void setListener(SwiftCodeListener listener) {
        this.listener = listener;
    }

    @Override
    public void requestDidFailWithError(Request request, RequestError error) {
        if (listener != null) {
            listener.onFailure();
        }
    }

    @Override
    public void requestDidSucceed(Request request) {
        if (listener != null) {
            listener.onSuccess(request);
        }
    }

    @Override
    public void requestDidTimeout(Request request) {
        if (listener != null) {
            listener.onFailure();
        }
    }

    public void verify(VerifySwiftCodePays verif) {
        // A null argument throws NullPointerException, and no request is sent.
        Preconditions.checkNotNull(verif, "parameter cannot be null");

        RequestImpl request = new RequestImpl("verifierCodeSwift",
                verif);

        FenreroFacade.getClientChannel().sendRequest(request, this, M.REQUEST_TIMEOUT);
    }



}
