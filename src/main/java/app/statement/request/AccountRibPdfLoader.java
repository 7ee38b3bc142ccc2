/*
 * Sends one "accountRibPdf" request through the client channel and relays the outcome to
 * RibPdfListener: success gives the response bytes, while failure and timeout both give
 * onRibPdfError. loading and requestId record the request in flight so cancelRibPdf can cancel it,
 * and every callback clears loading.
 */
package app.statement.request;

import com.dranora.smartbank.model.M;
import com.google.common.base.Preconditions;
import com.fenrero.android.network.request.Request;
import com.fenrero.android.network.request.RequestError;
import com.fenrero.android.network.request.RequestImpl;
import com.dranora.smartbank.model.AccountRibPdf;

import d.f.a.fenrero.FenreroFacade;

public class AccountRibPdfLoader implements Request.Callback
{
    public RibPdfListener listener;

    /**
     * -1 means nothing has been sent. The id is not reset after completion, so cancelRibPdf also
     * checks loading.
     */
    public int requestId = -1;

    public volatile boolean loading = false;

    public AccountRibPdfLoader()
    {
        loading = false;
    }

    public void requestRibPdf(AccountRibPdf anAccountRibPdf)
    {
        Preconditions.checkNotNull(anAccountRibPdf, "anAccountRibPdf cannot be null");
        RequestImpl request = new RequestImpl("accountRibPdf", anAccountRibPdf);
        // Set before sending so a callback that comes first can clear it.
        loading = true;
        requestId = FenreroFacade.getClientChannel().sendRequest(request , this , M.REQUEST_TIMEOUT);
    }

    /**
     * Returns true only when it asked the channel to cancel, that is, a request was sent and no
     * callback has arrived yet. loading stays true until a callback clears it.
     */
    public boolean cancelRibPdf()
    {
        boolean ret = false;
        if (loading && requestId != -1)
        {
            FenreroFacade.getClientChannel().cancelRequest(requestId);
            ret = true;
        }
        return ret;
    }

    @Override
    public void requestDidFailWithError (Request request , RequestError requestError)
    {
        loading = false;
        if (listener != null)
            listener.onRibPdfError();
    }

    @Override
    public void requestDidSucceed (Request request)
    {
        loading = false;
        // The cast runs before the listener check, so content that is not a byte[] throws
        // ClassCastException even when no listener is set.
        byte[] pdfContent = (byte[])request.getResponseContent();
        if (listener != null)
            listener.onPdfReceived(pdfContent);
    }

    @Override
    public void requestDidTimeout (Request request)
    {
        loading = false;
        if (listener != null)
            listener.onRibPdfError();
    }

    public interface RibPdfListener
    {
        void onPdfReceived(byte[] pdfContent);
        void onRibPdfError();
    }

}
