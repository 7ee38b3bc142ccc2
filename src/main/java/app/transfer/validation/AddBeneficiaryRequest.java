/*
 * Sends a beneficiary to the server as an "addNewbeneficiary" request and passes the outcome to
 * one registered listener. Success hands the finished request to onSuccess5, while an error and a
 * timeout both end in onFailure4 with no detail. When no listener is set, every outcome is
 * dropped.
 */
package app.transfer.validation;

import com.dranora.smartbank.model.M;
import com.google.common.base.Preconditions;
import com.fenrero.android.network.request.Request;
import com.fenrero.android.network.request.RequestError;
import com.fenrero.android.network.request.RequestImpl;
import com.dranora.smartbank.model.Beneficiary;

import d.f.a.fenrero.FenreroFacade;

public class AddBeneficiaryRequest implements Request.Callback {

    /**
     * Public, and also set through setListener; a null value means replies are ignored.
     */
    public AddBeneficiaryListener listener;

    public interface AddBeneficiaryListener {

        void onSuccess5(Request request);

        void onFailure4();
    }

    public void setListener(AddBeneficiaryListener listener) {
        this.listener = listener;
    }

    @Override
    public void requestDidFailWithError(Request request, RequestError error) {
        if (listener != null) {
            listener.onFailure4();
        }
    }

    @Override
    public void requestDidSucceed(Request request) {
        if (listener != null) {
            listener.onSuccess5(request);
        }
    }

    @Override
    public void requestDidTimeout(Request request) {
        if (listener != null) {
            listener.onFailure4();
        }
    }

    public void addBeneficiary(Beneficiary beneficiary) {
        // A null beneficiary throws NullPointerException here, before any request is built or
        // sent.
        Preconditions.checkNotNull(beneficiary, "parameter cannot be null");

        RequestImpl request = new RequestImpl("addNewbeneficiary",
                beneficiary);

        FenreroFacade.getClientChannel().sendRequest(request, this, M.REQUEST_TIMEOUT);
    }
}
