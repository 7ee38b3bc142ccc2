/*
 * Sends a "validerUpdateAbonnementDocuments" request through the FenreroFacade client channel and
 * relays the outcome to an optional SubscriptionCallback. Both failure and timeout become onError.
 * Success passes the response text and code. Set the callback before submit, or the results are
 * dropped.
 */
package app.subscription.request;

import d.f.a.fenrero.FenreroFacade;
import com.dranora.smartbank.model.M;
import com.google.common.base.Preconditions;
import com.fenrero.android.network.request.Request;
import com.fenrero.android.network.request.RequestError;
import com.fenrero.android.network.request.RequestImpl;
import com.dranora.smartbank.model.ValiderUpdateAbonnementDocumentsRequest;

public class SubscriptionDocumentsRequest implements Request.Callback {
	
	/**
	 * When this is null, all three outcomes are silently ignored.
	 */
	public SubscriptionCallback callback;
	public interface SubscriptionCallback{
		public void onResponse(String response, int codeResponse);
		public void onError();
	}
	
	public void submit(ValiderUpdateAbonnementDocumentsRequest subscriptionRequest){
		// A null request throws NullPointerException before anything is sent.
		Preconditions.checkNotNull(subscriptionRequest, "anAccountRibPdf cannot be null");
        
        Request request =  new RequestImpl(
                "validerUpdateAbonnementDocuments", subscriptionRequest);
        
        // This object gets the success, failure and timeout callbacks, with M.REQUEST_TIMEOUT as
        // the limit.
        FenreroFacade.getClientChannel().sendRequest(request, this, M.REQUEST_TIMEOUT);

	}

	@Override
	public void requestDidFailWithError(Request request, RequestError error) {
		if(callback != null){
			callback.onError();
		}
		
	}

	@Override
	public void requestDidSucceed(Request request) {
		// The cast assumes the response content is a String.
		String response = (String) request.getResponseContent();
		int codeResponse = request.getCodeResponse();
		if(callback != null){
			callback.onResponse(response , codeResponse);
		}
		
		
	}

	@Override
	public void requestDidTimeout(Request request) {
		if(callback != null){
			callback.onError();
		}
		
	}
}
