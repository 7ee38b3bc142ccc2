/*
 * Sends a permanent transfer reference for a pre-update check
 * ("verifyUpdateDossierVirementPermanent") and updates VirementPermanentDetailsFragment from the
 * reply; the listener must be that fragment because every callback casts to it. Errors and
 * timeouts both call showSubscriptionTimeout. On code 100, the fragment's modifyMode flag chooses
 * the path. In modify mode, the edit fields are swapped for read-only views and the password field
 * is shown; otherwise a delete confirmation dialog opens. Codes 200 and 300 show a dialog.
 */
package app.transfer.validation;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;

import com.dranora.smartbank.model.M;
import com.google.common.base.Preconditions;
import com.fenrero.android.network.request.Request;
import com.fenrero.android.network.request.RequestError;
import com.fenrero.android.network.request.RequestImpl;
import com.dranora.smartbank.R;

import app.transfer.ui.DeletePermanentClickListener;
import app.transfer.ui.DialogDismissListener;
import app.transfer.ui.VirementPermanentDetailsFragment;
import d.f.a.fenrero.FenreroFacade;

public class UpdatePermanentVerifier implements Request.Callback {

    /**
     * Assigned directly, since there is no setter; a null value makes every callback do nothing.
     */
    public UpdatePermanentListener listener;

    public interface UpdatePermanentListener {}

    /**
     * A null reference throws NullPointerException before anything is sent.
     */
    public void verify(String reference){
        Preconditions.checkNotNull(reference, "parameter cannot be null");

        RequestImpl request = new RequestImpl("verifyUpdateDossierVirementPermanent", reference);

        FenreroFacade.getClientChannel().sendRequest(request, this, M.REQUEST_TIMEOUT);
    }

    @Override
    public void requestDidFailWithError(Request request, RequestError error) {
        if (listener != null) {
            ((VirementPermanentDetailsFragment) listener).showSubscriptionTimeout();
        }
    }

    @Override
    public void requestDidSucceed(Request request) {
        if (listener != null) {
            // Guards only the setVisibility call that follows; the switch runs either way.
            if (((VirementPermanentDetailsFragment) listener).progressView != null)

            ((VirementPermanentDetailsFragment) listener).progressView.setVisibility(View.GONE);

            switch (request.getCodeResponse()) {

                case 100:
                    // Modify mode hides the amount, reason and last-execution editors and the edit
                    // buttons, shows the password field, and copies each editor's text into its
                    // matching read-only view.
                    if (((VirementPermanentDetailsFragment) listener).modifyMode) {

                        ((VirementPermanentDetailsFragment) listener).amountEditLayout.setVisibility(View.GONE);
                        ((VirementPermanentDetailsFragment) listener).reasonEditLayout.setVisibility(View.GONE);
                        ((VirementPermanentDetailsFragment) listener).lastExecutionLayout.setVisibility(View.GONE);
                        ((VirementPermanentDetailsFragment) listener).editButtonsLayout.setVisibility(View.GONE);
                        ((VirementPermanentDetailsFragment) listener).passwordLayout.setVisibility(View.VISIBLE);
                        ((VirementPermanentDetailsFragment) listener).amountView.setVisibility(View.VISIBLE);
                        ((VirementPermanentDetailsFragment) listener).reasonView.setVisibility(View.VISIBLE);
                        ((VirementPermanentDetailsFragment) listener).lastExecutionView.setVisibility(View.VISIBLE);
                        ((VirementPermanentDetailsFragment) listener).amountView.setText(((VirementPermanentDetailsFragment) listener).amountEdit.getText().toString());
                        ((VirementPermanentDetailsFragment) listener).reasonView.setText(((VirementPermanentDetailsFragment) listener).reasonEdit.getText().toString());
                        ((VirementPermanentDetailsFragment) listener).lastExecutionView.setText(((VirementPermanentDetailsFragment) listener).lastExecutionEditView.getText().toString());

                    } else {
                        ((VirementPermanentDetailsFragment) listener).dialog = new Dialog(((VirementPermanentDetailsFragment) listener).getActivity());
                        ((VirementPermanentDetailsFragment) listener).dialog.setContentView(R.layout.dialog_delete_virement);
                        ((VirementPermanentDetailsFragment) listener).dialog.setTitle(((VirementPermanentDetailsFragment) listener).getString(R.string.app_name));
                        // The dialog is kept in the fragment's dialog field rather than in a local
                        // variable. The yes handler (DeletePermanentClickListener) and the no
                        // handler (DialogDismissListener) are each built with only the fragment.
                        Button yes = (Button) ((VirementPermanentDetailsFragment) listener).dialog.findViewById(R.id.btn_yes);
                        yes.setOnClickListener(new DeletePermanentClickListener(((VirementPermanentDetailsFragment) listener)));
                        Button no = (Button) ((VirementPermanentDetailsFragment) listener).dialog.findViewById(R.id.btn_no);
                        no.setOnClickListener(new DialogDismissListener(((VirementPermanentDetailsFragment) listener)));
                        ((VirementPermanentDetailsFragment) listener).dialog.show();
                    }

                    break;
                // Shows the server's text unchanged.
                case 200:
                    ((VirementPermanentDetailsFragment) listener).showDialog((String) request.getResponseContent());
                    break;
                // Shows the generic crash_toast_text instead of the response content.
                case 300:
                    ((VirementPermanentDetailsFragment) listener).showDialog(((VirementPermanentDetailsFragment) listener).getString(R.string.crash_toast_text));
                    break;

            }

        }
    }

    @Override
    public void requestDidTimeout(Request request) {
        if (listener != null){
            ((VirementPermanentDetailsFragment) listener).showSubscriptionTimeout();
        }
    }
}
