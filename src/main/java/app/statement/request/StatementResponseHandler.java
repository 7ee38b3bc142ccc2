/*
 * Handles a request's response by driving a ChequierOrderFragment, so a listener of any other type
 * fails with ClassCastException. Failure and timeout both call onRequestTimeout. Success hides the
 * progress view and shows the response string in a dialog chosen by the response code.
 */
package app.statement.request;

import android.view.View;

import com.fenrero.android.network.request.Request;
import com.fenrero.android.network.request.RequestError;

import app.account.detail.ChequierOrderFragment;

public class StatementResponseHandler implements Request.Callback
{
    public StatementResponseListener listener;

    public boolean loading = false;

    @Override
    public void requestDidFailWithError (Request request , RequestError requestError)
    {
        loading = false;
        if (listener != null)
            ((ChequierOrderFragment)listener).onRequestTimeout();
    }

    @Override
    public void requestDidSucceed (Request request)
    {
        loading = false;
        // The casts run before the listener check, so a response that is not a String throws even
        // when no listener is set.
        String subscription = (String)request.getResponseContent();
        int code = request.getCodeResponse();
        if (listener != null) {
            ((ChequierOrderFragment)listener).progressView.setVisibility(View.GONE);

            // Codes 100 and 200 are shown as success, 300 as failure
            switch (code) {
                case 100:
                    ((ChequierOrderFragment) listener).showMessageDialog(subscription, true);
                    break;
                case 300:
                    ((ChequierOrderFragment) listener).showMessageDialog(subscription,false);
                    break;
                case 200:
                    ((ChequierOrderFragment) listener).showMessageDialog(subscription,true);
                    break;
                // Any other code shows no dialog, though the progress view is already hidden.
                default:
                    break;
            }

        }
    }

    @Override
    public void requestDidTimeout (Request request)
    {
        loading = false;
        if (listener != null)
            ((ChequierOrderFragment)listener).onRequestTimeout();
    }

    public interface StatementResponseListener
    {
    }
}
