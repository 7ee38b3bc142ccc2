/*
 * Sends one typed request through the shared client channel and turns its outcome into calls on a
 * MessagesListener. sendMessageRequest marks a request as pending and keeps the id the channel
 * returns. All three callbacks clear the pending flag, and failure or timeout also reset the id to
 * -1. cancelMessageRequest uses that state to cancel only while a request is outstanding, and
 * every callback checks the listener for null before calling it.
 */
package app.messages.request;

import com.dranora.smartbank.model.M;
import com.fenrero.android.network.request.Request;
import com.fenrero.android.network.request.RequestError;
import com.fenrero.android.network.request.RequestImpl;
import com.dranora.smartbank.model.Messages;

import d.f.a.fenrero.FenreroFacade;

import java.util.List;

public class MessageRequestHandler implements Request.Callback {

	public boolean requestPending;
	/**
	 * -1 means no request id is held; the failure and timeout callbacks restore it.
	 */
	public int requestId=-1;
	public MessagesListener listener;

    public List messageBody = null;

	public MessageRequestHandler(){

	}
	   
	    public void sendMessageRequest(String aType, String content) {
		  RequestImpl messageRequest = null;
		  messageRequest = new RequestImpl(aType, content);
		  // Set before sending so a callback that comes first can clear it.
		  requestPending = true;
		  // The timeout (30 s) is the same value markAsRead passes.
		  requestId = FenreroFacade.getClientChannel().sendRequest(messageRequest, this, M.REQUEST_TIMEOUT);
	  }

	  @Override
	  public void requestDidFailWithError(Request aRequest, RequestError aRequestError) {
		requestPending = false;
		requestId = -1;
		if(listener !=null){
            listener.onMessagesError("Request did fait with errors ==>" + aRequestError.getMessage());
		}
	  }
	  
	  @Override
	  public void requestDidSucceed(Request aRequest) {
	    requestPending = false;
          Messages responseContent = (Messages) aRequest.getResponseContent();

        // Code 100 stores the body and passes it on with the request type, while 300 and 200 are
        // reported as errors. Any other code, or a null listener, leaves the listener uncalled.
        if(listener!=null&&aRequest.getCodeResponse()==100){
            messageBody = responseContent.getMessageBody();
            listener.onMessagesReceived(messageBody,aRequest.getType());
        }else if(listener!=null&&aRequest.getCodeResponse()==300){
            listener.onMessagesError("Error 300");
        }else if(listener!=null&&aRequest.getCodeResponse()==200){
            listener.onMessagesError("Code 200: Message List is empty");
        }
	  }

	  @Override
	  public void requestDidTimeout(Request aRequest) {
		requestPending = false;
		requestId = -1;
        if(listener !=null){
            listener.onMessagesError("Request did timout ==>" + aRequest.toString());
        }
	  }
	  
	public boolean cancelMessageRequest(){
		boolean cancelStatus = false;
		// Both checks are needed because a success clears requestPending but leaves the old id in
		// requestId.
		if (requestPending && requestId != -1 ) {
			FenreroFacade.getClientChannel().cancelRequest(requestId);
			cancelStatus = true;
		} 
		return cancelStatus;
	}

    public interface MessagesListener{
        public void onMessagesReceived(List messageList, String messageNumber);
        public void onMessagesError(String errorMessage);
    }

}
