/*
 * Sends a transfer amount check ("verifierMontantVirement") and, from the reply, updates
 * TransferFragment directly; the listener must be that fragment because every callback casts to
 * it. Errors and timeouts both call showTimeoutError. A reply first hides the progress view and
 * unlocks the amount button, the execution date, and the amount and reason fields. Code 100 then
 * builds a preview for showVirementPreview, and codes 200, 300 and 400 show the server's text in a
 * dialog.
 */
package app.transfer.validation;

import android.util.Log;
import android.view.View;

import com.dranora.smartbank.model.M;
import com.google.common.base.Preconditions;
import com.fenrero.android.network.request.Request;
import com.fenrero.android.network.request.RequestError;
import com.fenrero.android.network.request.RequestImpl;
import com.dranora.smartbank.R;
import com.dranora.smartbank.model.VerifierMontantVirementRequest;

import app.extra.lib.core.date.DateUtils;
import app.transfer.ui.TransferFragment;
import d.f.a.fenrero.FenreroFacade;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class TransferAmountValidator implements Request.Callback {

    /**
     * Public with no setter; the empty interface only gives the field its type, and a null value
     * makes the callbacks no-ops.
     */
    public TransferAmountListener listener;

    public interface TransferAmountListener{
    }

    @Override
    public void requestDidFailWithError(Request request, RequestError error) {
        if (listener != null) {
            ((TransferFragment) listener).showTimeoutError();
        }
    }

    @Override
    public void requestDidSucceed(Request request) {
        if ( listener != null) {

            // This brace-less if covers only the setVisibility call; the unlocking lines below run
            // whenever a listener is set.
            if (((TransferFragment) listener).progressView != null)

                ((TransferFragment) listener).progressView.setVisibility(View.GONE);

            ((TransferFragment) listener).montantNextButton.setClickable(true);
            ((TransferFragment) listener).dateExecution.setClickable(true);
            ((TransferFragment) listener).montantEdit.setFocusableInTouchMode(true);
            ((TransferFragment) listener).montantEdit.setFocusable(true);
             ((TransferFragment) listener).motifEdit.setFocusableInTouchMode(true);
            ((TransferFragment) listener).motifEdit.setFocusable(true);

            switch (request.getCodeResponse()) {

                case 100:
                    List<String> labels = new ArrayList<String>();
                    List<String> values = new ArrayList<String>();
                    String montantt = null;
                    // The amount field must hold an integer string; "12.50" or empty text throws
                    // NumberFormatException here, after the fields have already been unlocked.
                    float a = Float.valueOf(Integer.valueOf(((TransferFragment) listener).montantEdit.getText().toString()));
                    float b = a % 1;
                    Log.e("Montant", " " + b);
                    // French grouping turns 1500 into "1 500", and with the " XPF" suffix added
                    // below, the value reads "1 500 XPF".
                    NumberFormat formatter = NumberFormat.getNumberInstance(Locale.FRENCH);
                    if (b == 0.0f) {
                        montantt = formatter.format(a);
                    } else {
                        formatter.setMinimumFractionDigits(0);
                        formatter.setMaximumFractionDigits(2);
                        montantt = formatter.format(a);
                    }
                    // The amount and reason labels go in first, then their values in the same
                    // order, so rows 0 and 1 pair up.
                    labels.add(((TransferFragment) listener).getResources().getString(R.string.montant));
                    labels.add(((TransferFragment) listener).getResources().getString(R.string.motif));
                    values.add(montantt + " XPF");
                    values.add(((TransferFragment) listener).motifEdit.getText().toString());
                    // For a permanent transfer, the rows added are periodicity, then the first and
                    // last execution dates when each is non-empty, and the preview receives 2.
                    // Otherwise a single execution-date row is added and the preview receives 1.
                    if (((TransferFragment) listener).isPermanentActive) {
                        labels.add(((TransferFragment) listener).getResources().getString(R.string.periodicity));
                        values.add(((TransferFragment) listener).periodiciteText.getText().toString());
                        if (((TransferFragment) listener).premiereExecutionDate != null && !((TransferFragment) listener).premiereExecutionDate.isEmpty()) {
                            labels.add(((TransferFragment) listener).getResources().getString(R.string.date_premiere_execution));
                            values.add(DateUtils.format(((TransferFragment) listener).premiereExecutionDate, true));
                        }
                        if (((TransferFragment) listener).derniereExecutionDate != null && !((TransferFragment) listener).derniereExecutionDate.isEmpty()) {
                            labels.add(((TransferFragment) listener).getResources().getString(R.string.date_derniere_execution));
                            values.add(DateUtils.format(((TransferFragment) listener).derniereExecutionDate, false));
                        }
                        values.add(((TransferFragment) listener).dateExecution.getText().toString());

                        ((TransferFragment) listener).showVirementPreview(labels, values, 2);
                    } else {
                        labels.add(((TransferFragment) listener).getResources().getString(R.string.date_execution));
                        values.add(((TransferFragment) listener).dateExecution.getText().toString());
                        ((TransferFragment) listener).showVirementPreview(labels, values, 1);
                    }
                    break;

                // Codes 200, 300 and 400 all show the response content, cast to String, in a
                // dialog; other codes change nothing beyond the fields unlocked above.
                case 200:

                    ((TransferFragment) listener).showDialog((String) request.getResponseContent());

                    break;

                case 300:

                    ((TransferFragment) listener).showDialog((String) request.getResponseContent());

                    break;

                case 400:

                    ((TransferFragment) listener).showDialog((String) request.getResponseContent());

                    break;
            }

        }
    }

    @Override
    public void requestDidTimeout(Request request) {
        if ( listener != null){
            ((TransferFragment) listener).showTimeoutError();
        }
    }

    /**
     * A null argument throws NullPointerException before the request is built.
     */
    public void verify(VerifierMontantVirementRequest req) {
        Preconditions.checkNotNull(req, "parameter cannot be null");

        RequestImpl request = new RequestImpl("verifierMontantVirement", req);

        FenreroFacade.getClientChannel().sendRequest(request, this, M.REQUEST_TIMEOUT);
    }


}
