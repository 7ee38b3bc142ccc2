/*
 * Asks the server to validate adding a beneficiary identified by a number string
 * ("validBeneficiaryAddition") and forwards the result to an optional listener. onSuccess4
 * receives the completed request, and both an error and a timeout map to onFailure3, which gets
 * neither the request nor the error.
 */
package app.transfer.validation;

import com.dranora.smartbank.model.M;
import com.google.common.base.Preconditions;
import com.fenrero.android.network.request.Request;
import com.fenrero.android.network.request.RequestError;
import com.fenrero.android.network.request.RequestImpl;

import d.f.a.fenrero.FenreroFacade;

public class BeneficiaryAdditionValidator implements Request.Callback {


    /**
     * May be null; every callback checks it and does nothing when it is missing.
     */
    public BeneficiaryAdditionListener listener;

    public interface BeneficiaryAdditionListener {

        void onSuccess4(Request request);
        void onFailure3();

    }

    public void setListener(BeneficiaryAdditionListener listener) {
        this.listener = listener;
    }

    @Override
    public void requestDidFailWithError(Request request, RequestError error) {
        if (listener != null) {
            listener.onFailure3();
        }
    }

    @Override
    public void requestDidSucceed(Request request) {
        if (listener != null) {
            listener.onSuccess4(request);
        }
    }

    @Override
    public void requestDidTimeout(Request request) {
        if (listener != null) {
            listener.onFailure3();
        }
    }

    public void validate(String number) {
        // A null number throws NullPointerException, and nothing is sent.
        Preconditions.checkNotNull(number, "parameter cannot be null");

        RequestImpl request = new RequestImpl("validBeneficiaryAddition",
                number);

        FenreroFacade.getClientChannel().sendRequest(request, this, M.REQUEST_TIMEOUT);
    }




}
