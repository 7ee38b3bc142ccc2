/*
 * Sends an "accountStatement" request built from the given statement request and forwards the
 * outcome to RequestListener. Success passes the whole Request to onRequest, while failure and
 * timeout both call onFinished. No state is kept, so overlapping requests share one listener and
 * cannot be told apart here.
 */
package app.statement.request;

import com.dranora.smartbank.model.M;
import com.google.common.base.Preconditions;
import com.fenrero.android.network.request.Request;
import com.fenrero.android.network.request.RequestError;
import com.fenrero.android.network.request.RequestImpl;
import com.dranora.smartbank.model.AccountStatementPdfRequest;

import d.f.a.fenrero.FenreroFacade;
import app.statement.listener.RequestListener;

public class AccountStatementPdfLoader implements Request.Callback {
    public RequestListener listener;

    public void requestStatementPdf(AccountStatementPdfRequest statementPdfRequest) {
        Preconditions.checkNotNull(statementPdfRequest, "parameter cannot be null");
        RequestImpl request = new RequestImpl("accountStatement", statementPdfRequest);
        // Every loader in this package passes the same timeout (30 s).
        FenreroFacade.getClientChannel().sendRequest(request, this, M.REQUEST_TIMEOUT);
    }

    /**
     * The RequestError is not passed on, so the listener cannot tell a failure from a timeout.
     */
    @Override
    public void requestDidFailWithError(Request request, RequestError requestError) {
        if (listener != null) {
            listener.onFinished();
        }
    }

    @Override
    public void requestDidSucceed(Request request) {
        if (listener != null) {
            listener.onRequest(request);
        }
    }

    @Override
    public void requestDidTimeout(Request request) {
        if (listener != null) {
            listener.onFinished();
        }
    }

}
