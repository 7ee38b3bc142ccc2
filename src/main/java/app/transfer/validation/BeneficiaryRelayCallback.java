/*
 * Passes request outcomes to a RelayListener and sends nothing itself. Success hands the request
 * to onSuccess3, and errors and timeouts both call onFailure2.
 */
package app.transfer.validation;

import com.fenrero.android.network.request.Request;
import com.fenrero.android.network.request.RequestError;

public class BeneficiaryRelayCallback implements Request.Callback {

    /**
     * Null by default; with no listener, every outcome is dropped.
     */
    public RelayListener listener;

    public interface RelayListener{
         void onSuccess3(Request request);

         void onFailure2();
    }


    @Override
    public void requestDidFailWithError(Request request, RequestError error) {
        if (listener != null) {
            listener.onFailure2();
        }
    }

    @Override
    public void requestDidSucceed(Request request) {
        if (listener != null){
            listener.onSuccess3(request);
        }
    }

    @Override
    public void requestDidTimeout(Request request) {
        if (listener != null ){
            listener.onFailure2();
        }
    }


}
