/*
 * Sends an international transfer for validation ("validerVirementInternational") and updates
 * TransferFragment from the reply; the listener must be that fragment because every callback casts
 * to it. Errors and timeouts both go to onValidationTimeout. A reply hides the progress view,
 * makes the validate button clickable again, handles the response code, and finally hides the
 * custom keyboard if it is showing.
 */
package app.transfer.validation;

import android.view.View;

import com.dranora.smartbank.model.M;
import com.google.common.base.Preconditions;
import com.fenrero.android.network.request.Request;
import com.fenrero.android.network.request.RequestError;
import com.fenrero.android.network.request.RequestImpl;
import com.dranora.smartbank.R;
import com.dranora.smartbank.model.VirementInternationalRequest;

import d.e.b.a.a0.AppUtils;
import app.transfer.ui.TransferFragment;
import app.util.chunk.ErrorDialogHelper;
import d.f.a.fenrero.FenreroFacade;

public class InternationalTransferValidator implements Request.Callback {

    public InternationalTransferListener listener;

    public interface InternationalTransferListener{
    }

    @Override
    public void requestDidFailWithError(Request request, RequestError error) {
        // Errors and timeouts both go to onValidationTimeout with the request.
        if (listener != null) {
            ((TransferFragment) listener).onValidationTimeout(request);
        }
    }

    @Override
    public void requestDidSucceed(Request request) {
        if (listener != null){
            InternationalTransferListener listener = this.listener; // code 100 clears the field through releaseTransferTasks
            if (((TransferFragment) listener).progressView != null)

                ((TransferFragment) listener).progressView.setVisibility(View.GONE);

            ((TransferFragment)listener).validateButton.setClickable(true);

            // Response codes other than 100, 200, 300 and 4000 get only the resets above and the
            // keyboard check below.
            switch (request.getCodeResponse()) {
                // Shows the server's text in a blocking dialog, then resets the screen in this
                // order: clear the form, release and re-create the transfer tasks, release the
                // loaders, and reload the accounts.
                case 100:
                    ((TransferFragment) listener).showBlockingDialog((String) request.getResponseContent());
                    ((TransferFragment) listener).clearForm();
                    ((TransferFragment) listener).releaseTransferTasks();
                    ((TransferFragment) listener).initTransferTasks();
                    ((TransferFragment) listener).releaseLoaders();
                    ((TransferFragment) listener).loadAccounts();
                    break;

                case 200:

                    ((TransferFragment) listener).showDialog((String) request.getResponseContent());

                    break;

                // Shows the fixed subscription_time_out text and ignores the response content.
                case 300:

                    ((TransferFragment)listener).showDialog(((TransferFragment)listener).getActivity().getResources().getString(R.string.subscription_time_out));

                    break;

                // The customer-service phone and e-mail come from AppUtils, not from the response.
                case 4000:

                     // Passes 3 and the service contact details to the ErrorDialogHelper
                     // singleton, shown in the fragment's activity.
                     ErrorDialogHelper.getInstance().showDialog(((TransferFragment) listener).getActivity(), 3, AppUtils.servicePhone(), AppUtils.serviceEmail());

                    break;
            }

            // Runs after every response code, including codes the switch does not handle.
            if (((TransferFragment) listener).customKeyboard != null && ((TransferFragment) listener).customKeyboard.isShowing()) {

                ((TransferFragment) listener).customKeyboard.hideAnimated();
            }

        }
    }

    @Override
    public void requestDidTimeout(Request request) {
        if (listener != null) {
            ((TransferFragment) listener).onValidationTimeout(request);
        }
    }

    /**
     * A null argument throws NullPointerException; the reply arrives through the callbacks above.
     */
    public void validate(VirementInternationalRequest vir) {
        Preconditions.checkNotNull(vir, "parameter cannot be null");

        RequestImpl requ = new RequestImpl("validerVirementInternational", vir);

        FenreroFacade.getClientChannel().sendRequest(requ, this, M.REQUEST_TIMEOUT);
    }
}
