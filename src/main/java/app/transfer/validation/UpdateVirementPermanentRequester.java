/*
 * Sends an update for a permanent transfer under an operation code chosen by the caller, then
 * updates VirementPermanentDetailsFragment from the reply; the listener must be that fragment
 * because every callback casts to it. Errors and timeouts both show crash_toast_text and hide the
 * progress view. A reply hides the progress view, makes the validate button clickable again,
 * handles the response code, and finally hides the keyboard if it is showing.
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
import com.dranora.smartbank.model.UpdateVirementPermanentRequest;

import app.transfer.ui.DialogOkClickListener;
import app.transfer.ui.VirementPermanentDetailsFragment;
import d.f.a.fenrero.FenreroFacade;

public class UpdateVirementPermanentRequester implements Request.Callback {

    /**
     * Public with no setter; a null value turns every callback into a no-op.
     */
    public UpdateVirementPermanentListener listener;

    public interface UpdateVirementPermanentListener{}

    /**
     * code becomes the request's operation name without any check; only the request object is
     * null-checked, and it throws NullPointerException when null.
     */
    public void sendUpdate(String code, UpdateVirementPermanentRequest request){
        Preconditions.checkNotNull(request, "parameter cannot be null");

        RequestImpl requestService = new RequestImpl(code, request);

        FenreroFacade.getClientChannel().sendRequest(requestService, this, M.REQUEST_TIMEOUT);
    }

    @Override
    public void requestDidFailWithError(Request request, RequestError error) {
        // The error itself is not shown; the user sees the generic crash_toast_text.
        if (listener != null) {
            ((VirementPermanentDetailsFragment) listener).showDialog(((VirementPermanentDetailsFragment) listener).getString(R.string.crash_toast_text));

            ((VirementPermanentDetailsFragment) listener).progressView.setVisibility(View.GONE);
        }
    }

    @Override
    public void requestDidSucceed(Request request) {
         if (listener != null) {

             // Guards only the setVisibility call below; the validate button is made clickable
             // whether or not the progress view exists.
             if (((VirementPermanentDetailsFragment) listener).progressView != null)

             ((VirementPermanentDetailsFragment) listener).progressView.setVisibility(View.GONE);

             ((VirementPermanentDetailsFragment) listener).validateButton.setClickable(true);

             switch (request.getCodeResponse()) {
                 // The server's text goes into a dialog built from dialog_layout, whose OK button
                 // gets DialogOkClickListener with the fragment and the dialog. After that, the
                 // validate button is hidden, the password is cleared and its field hidden, and
                 // the guide layout is shown.
                 case 100:
                     String message = (String) request.getResponseContent();
                     Dialog dialog = new Dialog(((VirementPermanentDetailsFragment) listener).getActivity());
                     dialog.setContentView(R.layout.dialog_layout);
                     dialog.setTitle(((VirementPermanentDetailsFragment) listener).getString(R.string.app_name));
                     Button okBtn = (Button) dialog.findViewById(R.id.btn_ok);
                     TextView dialogText = (TextView) dialog.findViewById(R.id.txt_dia);
                     dialogText.setText(message);
                     okBtn.setOnClickListener(new DialogOkClickListener(((VirementPermanentDetailsFragment) listener),dialog));
                     dialog.show();

                     ((VirementPermanentDetailsFragment) listener).validateButton.setVisibility(View.GONE);

                     ((VirementPermanentDetailsFragment) listener).passwordEdit.setText("");

                     ((VirementPermanentDetailsFragment) listener).passwordLayout.setVisibility(View.GONE);

                     ((VirementPermanentDetailsFragment) listener).guideLayout.setVisibility(View.VISIBLE);
                     break;

                 // Codes 200, 300, 400 and 600 each show the server's text, hide the validate
                 // button and clear the password. Unlike code 100, they leave the password field
                 // visible and the guide hidden.
                 case 200:

                     ((VirementPermanentDetailsFragment) listener).showDialog((String) request.getResponseContent());

                     ((VirementPermanentDetailsFragment) listener).validateButton.setVisibility(View.GONE);

                     ((VirementPermanentDetailsFragment) listener).passwordEdit.setText("");
                     break;

                 case 300:

                     ((VirementPermanentDetailsFragment) listener).showDialog((String) request.getResponseContent());

                     ((VirementPermanentDetailsFragment) listener).validateButton.setVisibility(View.GONE);

                     ((VirementPermanentDetailsFragment) listener).passwordEdit.setText("");
                     break;

                 case 400:

                     ((VirementPermanentDetailsFragment) listener).showDialog((String) request.getResponseContent());

                     ((VirementPermanentDetailsFragment) listener).validateButton.setVisibility(View.GONE);

                     ((VirementPermanentDetailsFragment) listener).passwordEdit.setText("");
                     break;

                 case 600:

                     ((VirementPermanentDetailsFragment) listener).showDialog((String) request.getResponseContent());

                     ((VirementPermanentDetailsFragment) listener).validateButton.setVisibility(View.GONE);

                     ((VirementPermanentDetailsFragment) listener).passwordEdit.setText("");
                     break;
             }

             // Runs after every reply, whatever its code.
             if (((VirementPermanentDetailsFragment) listener).keyboard != null && ((VirementPermanentDetailsFragment) listener).keyboard.isShowing()) {

                 ((VirementPermanentDetailsFragment) listener).keyboard.hideAnimated();
             }
         }
    }

    @Override
    public void requestDidTimeout(Request request) {
        // Matches requestDidFailWithError, so a timeout looks the same to the user as an error.
        if (listener != null) {
            ((VirementPermanentDetailsFragment) listener).showDialog(((VirementPermanentDetailsFragment) listener).getString(R.string.crash_toast_text));
            ((VirementPermanentDetailsFragment) listener).progressView.setVisibility(View.GONE);
        }
    }
}
