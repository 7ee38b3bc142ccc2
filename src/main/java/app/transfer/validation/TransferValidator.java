/*
 * Sends a "validerVirement" request with itself as callback and applies the reply to the
 * TransferFragment held in listener. A success reply hides the progress view, re-enables the
 * validate button, acts on the response code, then hides the custom keyboard if shown. Code 100
 * shows a blocking dialog, clears the form and rebuilds transfer tasks and account loaders; unlike
 * PermanentTransferValidator there is no checkbox step and no case for 600. Errors and timeouts
 * both go to onValidationFailed.
 */
package app.transfer.validation;

import android.view.View;
import android.widget.RelativeLayout;

import com.dranora.smartbank.model.M;
import com.google.common.base.Preconditions;
import com.fenrero.android.network.request.Request;
import com.fenrero.android.network.request.RequestError;
import com.fenrero.android.network.request.RequestImpl;
import com.dranora.smartbank.R;
import com.dranora.smartbank.model.ValiderVirementRequest;

import d.e.b.a.a0.AppUtils;
import app.transfer.ui.TransferFragment;
import app.util.chunk.ErrorDialogHelper;
import d.f.a.fenrero.FenreroFacade;

/**
 * Send a command ValiderVirement
 */
public class TransferValidator implements Request.Callback {

    /**
     * Cast to TransferFragment on each use; null turns every callback into a no-op.
     */
    public TransferListener listener;

    public void submit(ValiderVirementRequest command) {
        // A null command throws NullPointerException before anything is sent.
        Preconditions.checkNotNull(command, "parameter cannot be null");

        RequestImpl request = new RequestImpl("validerVirement", command);
        FenreroFacade.getClientChannel().sendRequest(request, this, M.REQUEST_TIMEOUT); // 30 s
    }

    @Override
    public void requestDidFailWithError(Request origin, RequestError error) {
        // The error itself is not passed on, only the request.
        if (listener != null)
            ((TransferFragment) listener).onValidationFailed(origin);


    }

    @Override
    public void requestDidSucceed(Request origin) {
        if (listener != null) {
            TransferListener listener = this.listener; // code 100 clears the field through releaseTransferTasks

            // Done before the switch so every code, listed or not, ends with the progress hidden
            // and the button usable.
            RelativeLayout progressView = ((TransferFragment) listener).progressView;
            if (progressView != null) {
                progressView.setVisibility(View.GONE);
            }
            ((TransferFragment) listener).validateButton.setClickable(true);

            int codeResponse = origin.getCodeResponse();

            switch (codeResponse) {
                // Tasks are released before re-init and loaders before accounts reload.
                case 100:

                    ((TransferFragment) listener).showBlockingDialog((String) origin.getResponseContent());
                    ((TransferFragment) listener).clearForm();
                    ((TransferFragment) listener).releaseTransferTasks();
                    ((TransferFragment) listener).initTransferTasks();


                    ((TransferFragment) listener).releaseLoaders();
                    ((TransferFragment) listener).loadAccounts();


                    break;
                case 200:

                    ((TransferFragment) listener).showDialog((String) origin.getResponseContent());


                    break;
                case 300:

                    ((TransferFragment) listener).showDialog((String) origin.getResponseContent());

                    break;
                // Code 600 is not handled here, so it gets only the reset and keyboard step.
                case 400:
                    ((TransferFragment) listener).showDialog(((TransferFragment) listener).getActivity().getResources().getString(R.string.subscription_time_out));
                    break;

                // Last case, so no break; the dialog gets the service phone and email.
                case 4000:
                    ErrorDialogHelper
                            .getInstance().showDialog(((TransferFragment) listener).getActivity(),
                                    3,
                                    AppUtils.servicePhone(),
                                    AppUtils.serviceEmail());
            }

            if(((TransferFragment) listener).customKeyboard!=null){
                if (((TransferFragment) listener).customKeyboard.isShowing()) {
                    ((TransferFragment) listener).customKeyboard.hideAnimated();
                }
            }


        }
    }

    /**
     * Empty marker; the implementer must be a TransferFragment for the casts to succeed.
     */
    public interface TransferListener {

    }


    /**
     * A timeout reuses onValidationFailed, like an error.
     */
    @Override
    public void requestDidTimeout(Request origin) {
        // Timeout
        if (listener != null)
            ((TransferFragment) listener).onValidationFailed(origin);
    }
}
