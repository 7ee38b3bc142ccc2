/*
 * Sends an amount check ("verifierMontant") for a foreign transfer and, from the reply, updates
 * the TransferFragment's screen directly. The listener field must hold that fragment: the empty
 * AmountListener interface only gives the field its type, and every callback casts to
 * TransferFragment. Errors and timeouts both call showAmountTimeoutError. A reply hides the
 * progress view and makes the amount's next button clickable again, then branches on the response
 * code to show a preview or a dialog. Codes other than 100, 200 and 300 get only those two resets.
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
import com.dranora.smartbank.model.VerfierMontant;

import app.transfer.ui.TransferFragment;
import d.f.a.fenrero.FenreroFacade;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class AmountVerifier implements Request.Callback {

    /**
     * Public with no setter, so it is assigned directly; the casts below throw ClassCastException
     * for any AmountListener that is not a TransferFragment.
     */
    public AmountListener listener;

    public interface AmountListener{
    }

    @Override
    public void requestDidFailWithError(Request request, RequestError error) {
        // Errors and timeouts share showAmountTimeoutError.
        if (listener != null) {
            ((TransferFragment) listener).showAmountTimeoutError();
        }
    }

    @Override
    public void requestDidSucceed(Request request) {
        // With a null listener the reply is dropped, so the progress view and the next button stay
        // as they were.
        if (listener != null){
            // This brace-less if guards only the setVisibility call below; the button reset that
            // follows runs either way.
            if (((TransferFragment) listener).progressView != null)

                ((TransferFragment) listener).progressView.setVisibility(View.GONE);

            ((TransferFragment) listener).montantNextButton.setClickable(true);

            switch (request.getCodeResponse()) {
                case 100:
                    // Parallel lists for showVirementPreview; each row adds one label and one
                    // value, so the indexes of the two lists pair up.
                    List<String> labels = new ArrayList<String>();
                    List<String> values = new ArrayList<String>();
                    String montantt = null;
                    // Reads the typed foreign amount as an integer string; text such as "12.5", or
                    // an empty field, throws NumberFormatException out of this callback.
                    float a = Float.valueOf(Integer.valueOf(((TransferFragment) listener).foreignAmountEdit.getText().toString()));
                    float b = a % 1;
                    Log.e("Montant", " " + b);
                    // French formatting groups thousands with a space-like separator and uses a
                    // comma for decimals, so 1234567 reads "1 234 567".
                    NumberFormat formatter = NumberFormat.getNumberInstance(Locale.FRENCH);
                    if (b == 0.0f) {
                        montantt = formatter.format(a);
                    } else {
                        // Allows up to two decimals in the French form, e.g. 12.5 is shown as
                        // "12,5".
                        formatter.setMinimumFractionDigits(0);
                        formatter.setMaximumFractionDigits(2);
                        montantt = formatter.format(a);
                    }
                    // The currency row appears only when a currency with a non-empty label is
                    // selected.
                    if (((TransferFragment) listener).selectedDevise != null && ((TransferFragment) listener).selectedDevise.getLibelle() != null && !((TransferFragment) listener).selectedDevise.getLibelle().isEmpty()) {
                        labels.add(((TransferFragment) listener).getResources().getString(R.string.devise_text));
                        values.add(((TransferFragment) listener).selectedDevise.getLibelle());
                    }
                    labels.add(((TransferFragment) listener).getResources().getString(R.string.montant));
                    values.add(montantt);
                    // The economic-reason row needs both a selected reason and a non-empty label;
                    // here the value is added before its label, which still keeps the pair
                    // aligned.
                    if (((TransferFragment) listener).selectedMotif != null) {
                        if (((TransferFragment) listener).selectedMotif.libelle != null && !((TransferFragment) listener).selectedMotif.libelle.isEmpty()) {
                            values.add(((TransferFragment) listener).selectedMotif.libelle);
                            labels.add(((TransferFragment) listener).getResources().getString(R.string.motif_economique));
                         }
                    }
                    // The execution date row is always present and uses the date text exactly as
                    // displayed.
                    labels.add(((TransferFragment) listener).getResources().getString(R.string.date_execution));
                    values.add(((TransferFragment) listener).foreignExecutionDateView.getText().toString());

                    // The fee-type and fee-account rows are each optional and are added only for a
                    // non-empty label; the lists then go to showVirementPreview with the value 3.
                    if (((TransferFragment) listener).selectedFrais != null && ((TransferFragment) listener).selectedFrais.getLibelle() != null && !((TransferFragment) listener).selectedFrais.getLibelle().isEmpty()) {
                        labels.add(((TransferFragment) listener).getResources().getString(R.string.frais));
                        values.add(((TransferFragment) listener).selectedFrais.getLibelle());
                    }

                    if (((TransferFragment) listener).selectedFraisAccount != null && ((TransferFragment) listener).selectedFraisAccount.getLibelle() != null && !((TransferFragment) listener).selectedFraisAccount.getLibelle().isEmpty()) {
                        labels.add(((TransferFragment) listener).getResources().getString(R.string.compte_frais));
                        values.add(((TransferFragment) listener).selectedFraisAccount.getLibelle());
                    }

                    ((TransferFragment) listener).showVirementPreview(labels, values, 3);
                    break;

                // Casts the response content to String and shows it unchanged in a dialog.
                case 200:

                   ((TransferFragment) listener).showDialog((String) request.getResponseContent());

                    break;

                // Shows the fixed subscription_time_out text instead of the response content.
                case 300:

                    ((TransferFragment)listener).showDialog(((TransferFragment)listener).getActivity().getResources().getString(R.string.subscription_time_out));
                    break;
            }

        }
    }

    @Override
    public void requestDidTimeout(Request request) {
        if (listener != null){
            ((TransferFragment) listener).showAmountTimeoutError();
        }
    }

    /**
     * A null argument throws NullPointerException before anything is sent; the reply comes back
     * through the three callbacks above.
     */
    public void verify(VerfierMontant montant) {
        Preconditions.checkNotNull(montant, "parameter cannot be null");

        RequestImpl request = new RequestImpl("verifierMontant", montant);

        FenreroFacade.getClientChannel().sendRequest(request, this, M.REQUEST_TIMEOUT);
    }


}
