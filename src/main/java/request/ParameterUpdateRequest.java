/*
 * Sends a Parameter to the server as an "updateParameter" request over the FenreroFacade client
 * channel, and receives the result itself. Every callback does nothing while listener is null.
 * Otherwise it casts listener to ParametersFragment and hides its progress. On success it also
 * shows the server's text in a toast and finishes the hosting activity.
 */
package request;

import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.dranora.smartbank.model.M;
import com.google.common.base.Preconditions;
import com.fenrero.android.network.request.Request;
import com.fenrero.android.network.request.RequestError;
import com.fenrero.android.network.request.RequestImpl;
import com.dranora.smartbank.model.Parameter;

import d.f.a.fenrero.FenreroFacade;
import parameters.ParametersFragment;

public class ParameterUpdateRequest implements Request.Callback {

	/**
	 * Must be set before a reply arrives for the UI to react. Every callback casts it to
	 * ParametersFragment, so it must be one.
	 */
	public ParameterUpdateListener listener;

	public void send(Parameter parameter) {
		// Guava throws a NullPointerException with this message when parameter is null, before any
		// request is built.
		Preconditions.checkNotNull(parameter, "parameter cannot be null");

		Request request = new RequestImpl("updateParameter", parameter);

		// The timeout is M.PARAMERTER_REQUEST_TIMEOUT, so a slow reply ends in requestDidTimeout.
		FenreroFacade.getClientChannel().sendRequest(request, this, M.PARAMERTER_REQUEST_TIMEOUT);
	}

	@Override
	public void requestDidFailWithError(Request request, RequestError error) {
		if (listener != null) {
			((ParametersFragment) listener).hideProgress();
		}
	}

	@Override
	public void requestDidSucceed(Request request) {
		if (listener != null) {
			// The response content is expected to be a String and is shown unchanged to the user.
			String message = (String) request.getResponseContent();
			ParametersFragment parametersFragment = (ParametersFragment) listener;
			parametersFragment.requestProgress.setVisibility(View.GONE);
			FragmentActivity activity = parametersFragment.getActivity();
			// The activity is null once the fragment is detached. In that case no toast is shown
			// and nothing is finished, but progress is still hidden.
			if (activity != null) {
				if (activity.getApplicationContext() != null)
					Toast.makeText(activity.getApplicationContext(), message, Toast.LENGTH_LONG).show();
				// Success closes the whole screen, not only the fragment.
				activity.finish();
			}
			((ParametersFragment) listener).hideProgress();
		}
	}
	
	@Override
	public void requestDidTimeout(Request request) {
		if (listener != null) {
			((ParametersFragment) listener).hideProgress();
		}
	}


	/**
	 * Declares no methods; it only marks the object held in listener.
	 */
	public interface ParameterUpdateListener {

	}
}
