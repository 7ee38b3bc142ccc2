/*
 * Sends a beneficiary deletion request ("validateDeleteBeneficiary") and handles the reply inside
 * BeneficiaryFragment, which the listener field must hold because every callback casts to it.
 * Errors and timeouts both pass the request to onRequestError. A reply first hides the progress
 * view. Code 100 then opens a confirmation dialog that cannot be cancelled, whose OK button is
 * wired to CancelDeleteClickListener, while codes 200 and 300 show a message dialog.
 */
package app.transfer.validation;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.dranora.smartbank.model.M;
import com.google.common.base.Preconditions;
import com.fenrero.android.network.request.Request;
import com.fenrero.android.network.request.RequestError;
import com.fenrero.android.network.request.RequestImpl;
import com.dranora.smartbank.R;
import com.dranora.smartbank.model.BeneficiaryDeleteRequest;

import app.transfer.ui.BeneficiaryFragment;
import app.transfer.ui.CancelDeleteClickListener;
import d.f.a.fenrero.FenreroFacade;

public class BeneficiaryDeleteValidator implements Request.Callback {

    /**
     * Assigned directly, since there is no setter; the empty interface only gives the field its
     * type, and a null value turns every callback into a no-op.
     */
    public BeneficiaryDeleteListener listener;

    public interface BeneficiaryDeleteListener {}

    public void validate(BeneficiaryDeleteRequest request) {
        Preconditions.checkNotNull(request, "parameter cannot be null");

        RequestImpl requestService = new RequestImpl("validateDeleteBeneficiary",
                request);

        FenreroFacade.getClientChannel().sendRequest(requestService, this, M.REQUEST_TIMEOUT);
    }

    @Override
    public void requestDidFailWithError(Request request, RequestError error) {
        if (listener != null){
            ((BeneficiaryFragment)listener).onRequestError(request);
        }
    }

    @Override
    public void requestDidSucceed(Request request) {
        if (listener != null) {

            if (((BeneficiaryFragment)listener).progressView != null)

                ((BeneficiaryFragment)listener).progressView.setVisibility(View.GONE);

            switch (request.getCodeResponse()) {
                case 100:
                    String message = ((BeneficiaryFragment)listener).getString(R.string.request_delete_beneficiary_was_sent);
                    // The dialog is built from dialog_layout so its OK button can carry
                    // CancelDeleteClickListener, which receives both the fragment and this dialog.
                    // setCancelable(false) stops back presses and outside taps from closing it,
                    // which leaves that button as the way out.
                    Dialog dialog = new Dialog(((BeneficiaryFragment)listener).getActivity());
                    dialog.setContentView(R.layout.dialog_layout);
                    dialog.setCancelable(false);
                    dialog.setTitle(((BeneficiaryFragment)listener).getString(R.string.app_name));
                    Button okBtn = (Button) dialog.findViewById(R.id.btn_ok);
                    TextView dialogText = (TextView) dialog.findViewById(R.id.txt_dia);
                    dialogText.setText(message);
                    okBtn.setOnClickListener(new CancelDeleteClickListener(((BeneficiaryFragment)listener), dialog));
                    dialog.show();
                    break;

                // Ignores the response content and shows the generic crash_toast_text.
                case 300:

                    ((BeneficiaryFragment)listener).showMessageDialog(((BeneficiaryFragment)listener).getString(R.string.crash_toast_text));
                    break;

                case 200:

                    // Server text is shown as sent, except that blank or whitespace-only text such
                    // as "  " falls back to crash_toast_text; null content throws
                    // NullPointerException at trim.
                    String errorMsg = (String) request.getResponseContent();

                    if (errorMsg.trim().isEmpty()) {
                        errorMsg = ((BeneficiaryFragment)listener).getString(R.string.crash_toast_text);
                        ((BeneficiaryFragment)listener).showMessageDialog(errorMsg);
                    } else {
                        ((BeneficiaryFragment)listener).showMessageDialog(errorMsg);
                    }
                    break;

            }

        }
    }


    @Override
    public void requestDidTimeout(Request request) {
        if (listener != null){
            ((BeneficiaryFragment)listener).onRequestError(request);
        }
    }



}
