/*
 * Sends a "validerVirementPermanent" request with itself as callback and applies the reply to the
 * TransferFragment held in listener. Any success reply hides the progress view, re-enables the
 * validate button, acts on the response code and hides the custom keyboard if shown. Code 100
 * unchecks the permanent box, shows a blocking dialog, clears the form and rebuilds transfer tasks
 * and account loaders. Errors and timeouts both go to onValidationError.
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
import com.dranora.smartbank.model.ValiderVirementPermanentRequest;

import d.e.b.a.a0.AppUtils;
import app.transfer.ui.TransferFragment;
import app.util.chunk.ErrorDialogHelper;
import d.f.a.fenrero.FenreroFacade;

/**
 * Send a command ValiderVirementPermanent
 */
public class PermanentTransferValidator implements Request.Callback {

    /**
     * Declared as an empty interface but cast to TransferFragment on every use, so only a
     * TransferFragment works here; null makes every callback do nothing.
     */
    public PermanentTransferListener listener;

    public void submit(ValiderVirementPermanentRequest command) {
        // A null command throws NullPointerException before any request is sent.
        Preconditions.checkNotNull(command, "parameter cannot be null");

        RequestImpl request = new RequestImpl("validerVirementPermanent", command);
        // Replies arrive through the three Request.Callback methods below.
        FenreroFacade.getClientChannel().sendRequest(request, this, M.REQUEST_TIMEOUT); // 30 s
    }

    @Override
    public void requestDidFailWithError(Request origin, RequestError error) {
        // Only the request reaches onValidationError; the progress view and button are not reset
        // here as they are on success.
        if (listener != null)
            ((TransferFragment) listener).onValidationError(origin);
    }

    @Override
    public void requestDidSucceed(Request origin) {
        if (listener != null) {
            PermanentTransferListener listener = this.listener; // code 100 clears the field through releaseTransferTasks
            // Reset before the switch, so it happens for every code, including ones the switch
            // does not list.
            RelativeLayout progressView = ((TransferFragment) listener).progressView;
            if (progressView != null) {
                progressView.setVisibility(View.GONE);
            }
            ((TransferFragment) listener).validateButton.setClickable(true);

            int codeResponse = origin.getCodeResponse();

            switch (codeResponse) {
                // Dialog, form reset, then tasks released before being rebuilt and loaders
                // released before accounts reload.
                case 100:

                    ((TransferFragment) listener).permanentCheckbox.setChecked(false);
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
                // Codes 400 and 600 both show the subscription_time_out string.
                case 400:
                    ((TransferFragment) listener).showDialog(((TransferFragment) listener).getActivity().getResources().getString(R.string.subscription_time_out));
                    break;

                case 600:
                    ((TransferFragment) listener).showDialog(((TransferFragment) listener).getActivity().getResources().getString(R.string.subscription_time_out));
                    break;
                // Last case, so no break; shows the helper's dialog with the service phone and
                // email.
                case 4000:
                    ErrorDialogHelper
                            .getInstance().showDialog(((TransferFragment) listener).getActivity(),
                            3,
                                    AppUtils.servicePhone(),
                            AppUtils.serviceEmail());
            }

            // Runs after every code, and only when a keyboard exists and is showing.
            if(((TransferFragment) listener).customKeyboard!=null){
                if (((TransferFragment) listener).customKeyboard.isShowing()) {
                    ((TransferFragment) listener).customKeyboard.hideAnimated();
                }
            }


        }
    }

    /**
     * A timeout is reported through the same onValidationError as an error.
     */
    @Override
    public void requestDidTimeout(Request origin) {
        // Timeout
        if (listener != null)
            ((TransferFragment) listener).onValidationError(origin);
    }

    /**
     * Marker only; implementers must also be a TransferFragment for the casts above to succeed.
     */
    public static interface PermanentTransferListener {
    }
}
