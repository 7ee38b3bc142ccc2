/*
 * Submits a foreign beneficiary for validation ("validBeneficiaryEtrangerAddition") and forwards
 * the reply to an optional listener. Success calls onSuccess2 with the request, and errors and
 * timeouts both call onFailure with that same request.
 */
package app.transfer.validation;

import com.dranora.smartbank.model.M;
import com.google.common.base.Preconditions;
import com.fenrero.android.network.request.Request;
import com.fenrero.android.network.request.RequestError;
import com.fenrero.android.network.request.RequestImpl;
import com.dranora.smartbank.model.BeneficiaireEtrangerAdd;

import d.f.a.fenrero.FenreroFacade;

public class ForeignBeneficiaryValidator implements Request.Callback {

    /**
     * Public, and also settable through setListener; a null value makes the callbacks no-ops.
     */
    public ForeignBeneficiaryValidationListener listener;

    public interface ForeignBeneficiaryValidationListener {

        void onSuccess2(Request request);
        void onFailure(Request request);

    }

    public void setListener(ForeignBeneficiaryValidationListener listener) {
        this.listener = listener;
    }



    @Override
    public void requestDidFailWithError(Request request, RequestError error) {
            // The RequestError is not passed on, so the listener cannot tell an error from a
            // timeout.
            if (listener != null) {
                listener.onFailure(request);
            }
    }

    @Override
    public void requestDidSucceed(Request request) {
        if (listener != null) {
            listener.onSuccess2(request);
        }
    }

    @Override
    public void requestDidTimeout(Request request) {
        if (listener != null) {
            listener.onFailure(request);
        }
    }



    public void validate(BeneficiaireEtrangerAdd foreignBeneficiary) {
        // A null argument throws NullPointerException before anything is sent.
        Preconditions.checkNotNull(foreignBeneficiary, "parameter cannot be null");

        RequestImpl request = new RequestImpl("validBeneficiaryEtrangerAddition",
                foreignBeneficiary);

        FenreroFacade.getClientChannel().sendRequest(request, this, M.REQUEST_TIMEOUT);
    }
}
