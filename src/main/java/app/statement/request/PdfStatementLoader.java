/*
 * Downloads a statement PDF by sending a "downloadStatementPdf" request with the given
 * PdfStatementInformation. Success is reported through onResponse with the Request, and failure or
 * timeout through onDone. loading, readable through isLoading, is true from just before the send
 * until a callback clears it or the send throws.
 */
package app.statement.request;

import com.dranora.smartbank.model.M;
import com.google.common.base.Preconditions;
import com.fenrero.android.network.request.Request;
import com.fenrero.android.network.request.RequestError;
import com.fenrero.android.network.request.RequestImpl;
import com.dranora.smartbank.model.PdfStatementInformation;

import d.f.a.fenrero.FenreroFacade;
import app.statement.listener.ResponseListener;

public class PdfStatementLoader implements Request.Callback
{
    /**
     * volatile, so a write from a callback thread is seen by readers of isLoading.
     */
    public volatile boolean loading = false;

    public ResponseListener listener;

    public boolean isLoading ()
    {
        return loading;
    }

    public PdfStatementLoader ()
    {
        loading = false;
    }

    @Override
    public void requestDidFailWithError (Request request , RequestError requestError)
    {
        // Failure and timeout both end in onDone, with no error detail.
        loading = false;
        if (listener != null)
            listener.onDone();
    }

    @Override
    public void requestDidSucceed (Request request)
    {
        loading = false;
        if (listener != null) {
            listener.onResponse(request);
        }
    }

    @Override
    public void requestDidTimeout (Request request)
    {
        loading = false;
        if (listener != null)
            listener.onDone();
    }

    public void downloadPdf(PdfStatementInformation pdfInfo)
    {
        Preconditions.checkNotNull(pdfInfo, "parameter cannot be null");
        RequestImpl request = new RequestImpl("downloadStatementPdf", pdfInfo);
        // The flag is set before sending so a callback can clear it; it is reset if sendRequest throws.
        loading = true;
        try {
            FenreroFacade.getClientChannel().sendRequest(request , this , M.REQUEST_TIMEOUT);
        } catch (RuntimeException e) {
            loading = false;
            throw e;
        }
    }
}
