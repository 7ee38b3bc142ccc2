/*
 * Runs a forgotten-password screen on forget_password_layout. An id is sent as the same
 * "verifierCompteStatus" request, and the response code swaps the input panel for an SMS or
 * validation panel. From there, the presenters fetch a contact mail address or a password
 * validation, and a successful validation shows a dialog built around reset_dialog_message.
 * Presenter listeners are attached only between onResume and onPause. The facade is acquired in
 * onStart and released in onStop. Unlike ActivationFragment, this screen has no subscription
 * button, and requestDidSucceed changes panels without checking that the fragment is attached.
 */
package app.activation;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import d.f.a.fenrero.FenreroFacade;
import app.network.request.MailManagerRequest;
import app.network.request.PasswordGenerationRequest;
import app.support.AppConstants;
import com.dranora.smartbank.model.M;
import com.fenrero.android.network.request.Request;
import com.fenrero.android.network.request.RequestError;
import com.fenrero.android.network.request.RequestImpl;
import com.dranora.smartbank.R;
import app.util.text.format.MessageFormatter;

public class ResetPasswordFragment extends Fragment implements
		Request.Callback, MailManagerRequest.Listener,
		PasswordGenerationRequest.Listener {

	/**
	 * View fields stay null until onCreateView assigns them from forget_password_layout.
	 */
	public RelativeLayout progressLayout;
	public Button activationButton;
	public EditText idInput;
	public RelativeLayout activationLayout;
	public RelativeLayout validationLayout;
	public Button contactButton;
	public Button validateButton;
	/**
	 * Built in onCreate; both contact buttons call its fetchMailManager.
	 */
	public MailManagerRequest activationPresenter;
	/**
	 * Built in onCreate; validateSmsButton calls its fetchPasswordValidation.
	 */
	public PasswordGenerationRequest resetPresenter;
	/**
	 * Assigned only on a code-100 password validation and read by DismissResetDialogListener when
	 * OK is tapped.
	 */
	public Dialog dialog;
	public RelativeLayout smsLayout;
	public Button contactSmsButton;
	public Button validateSmsButton;
	public TextView smsTitle;

	@Override
	public void onPause() {
		super.onPause();
		// Clears both presenter listeners while paused; the verification request still reports to
		// the fragment directly through sendRequest.
		this.activationPresenter.listener = null;
		this.resetPresenter.listener = null;
	}

	@Override
	public void onResume() {
		super.onResume();
		AppConstants.hideSoftKeyboard(this.idInput);
		// Needs the presenters from onCreate, which the Fragment lifecycle always runs before
		// onResume.
		this.activationPresenter.listener = this;
		this.resetPresenter.listener = this;
	}

	@Override
	public void onStart() {
		super.onStart();
		FenreroFacade.init(this.getActivity().getApplicationContext());
		// Each acquire here pairs with the release in onStop; init is repeated with the
		// application context first.
		FenreroFacade.acquire();

	}

	@Override
	public void onStop() {
		super.onStop();
		FenreroFacade.release();

	}

	/**
	 * Inflates forget_password_layout unattached, caches the views and wires the key listener and
	 * five buttons.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.forget_password_layout, container,
				false);

		this.idInput = (EditText) view.findViewById(R.id.activation_id);

		this.progressLayout = (RelativeLayout) view
				.findViewById(R.id.activation_progress);
		this.activationLayout = (RelativeLayout) view
				.findViewById(R.id.activation_layout);
		this.activationButton = (Button) view
				.findViewById(R.id.activation_button);

		this.validationLayout = (RelativeLayout) view
				.findViewById(R.id.validation_layout);
		this.contactButton = (Button) view.findViewById(R.id.contacter_button);
		this.validateButton = (Button) view.findViewById(R.id.valider_button);
		
		this.smsLayout = (RelativeLayout) view
				.findViewById(R.id.sms_layout);
		this.contactSmsButton = (Button) view.findViewById(R.id.contacter_sms_button);
		this.validateSmsButton = (Button) view.findViewById(R.id.valider_sms_button);
		this.smsTitle = (TextView) view.findViewById(R.id.title_sms);


		this.idInput.setOnKeyListener(new View.OnKeyListener() {

			public boolean onKey(View v, int keyCode, KeyEvent event) {
				if ((event.getAction() == KeyEvent.ACTION_DOWN)
						&& (keyCode == KeyEvent.KEYCODE_ENTER)) {
					if (ResetPasswordFragment.validateIdInput(ResetPasswordFragment.this)) {
						// sends a verification request with the received id
						ResetPasswordFragment.sendVerificationRequest(ResetPasswordFragment.this);
					}
					// Enter key-down is consumed whether or not the id is valid; other events fall
					// through with false.
					return true;
				}
				return false;
			}
		});

		this.activationButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// No FenreroFacade.initialized check here, so a valid id is sent at once.
				if (ResetPasswordFragment.validateIdInput(ResetPasswordFragment.this)) {
					// hides the soft keyboard
					AppConstants
							.hideSoftKeyboard(ResetPasswordFragment.this.idInput);
					// sends a verification request with the received id
					ResetPasswordFragment.sendVerificationRequest(ResetPasswordFragment.this);
				}
			}
		});

		// Shows progress and requests a contact mail address, the same as contactSmsButton below.
		this.contactButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				ResetPasswordFragment.this.progressLayout
						.setVisibility(android.view.View.VISIBLE);
				ResetPasswordFragment.this.activationPresenter.fetchMailManager();
			}
		});

		// Finishes the host activity directly.
		this.validateButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				ResetPasswordFragment.this.getActivity().finish();
			}
		});
		this.contactSmsButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				ResetPasswordFragment.this.progressLayout
						.setVisibility(android.view.View.VISIBLE);
				ResetPasswordFragment.this.activationPresenter.fetchMailManager();
			}
		});
		// Requests password validation; code 100 in onPasswordValidated opens the reset dialog.
		this.validateSmsButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				ResetPasswordFragment.this.progressLayout
						.setVisibility(android.view.View.VISIBLE);
				ResetPasswordFragment.this.resetPresenter
						.fetchPasswordValidation();
			}
		});
		return view;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Runs before onCreateView and onResume, so the presenters exist before listeners are set.
		FenreroFacade.init(this.getActivity());

		this.activationPresenter = new MailManagerRequest();
		this.resetPresenter = new PasswordGenerationRequest();
	}

	/**
	 * Shared by the Enter key and the activation button; callers check the id with validateIdInput
	 * first, since the text is sent as typed.
	 */
	public static void sendVerificationRequest(ResetPasswordFragment fragment) {

		fragment.progressLayout.setVisibility(android.view.View.VISIBLE);

		// Creating a new RequestImpl object with
		// request command "verifierCompteStatus" and user input userID
		RequestImpl request = new RequestImpl("verifierCompteStatus",
				fragment.idInput.getText().toString());

		// The fragment is the Request.Callback, so results arrive in requestDidSucceed,
		// requestDidFailWithError or requestDidTimeout.
		FenreroFacade.getClientChannel().sendRequest(request, fragment, M.REQUEST_TIMEOUT);
	}

	@Override
	public void onMailManagerLoaded(Request request) {
		this.progressLayout.setVisibility(android.view.View.GONE);
		String logMessage = "responseContent " + request.toString();
		// When detached, only the progress is hidden and the response code is ignored.
		if (getActivity() != null)
			switch (request.getCodeResponse()) {
			// Code 100 casts the response content to String and opens a mail chooser addressed to
			// it.
			case 100:

				String to = (String) request.getResponseContent();

				Intent email = new Intent(Intent.ACTION_SENDTO);
				email.setData(Uri.parse("mailto:" + to));

				startActivity(Intent.createChooser(email, "Send Email"), null);
				break;
			// Code 200 finishes the host activity; other codes do nothing.
			case 200:

				getActivity().finish();
				break;
			}
	}

	@Override
	public void onPasswordValidated(Request request) {
		this.progressLayout.setVisibility(android.view.View.GONE);
		String logMessage = "responseContent " + request.toString();
		// The guard covers the whole switch, so the dialog is only built while the fragment is
		// attached.
		if (getActivity() != null)
			switch (request.getCodeResponse()) {
			// Code 100 shows reset_dialog_message in a dialog whose OK button dismisses it and
			// finishes the activity.
			case 100:
				dialog = new Dialog(getActivity());
				dialog.setContentView(R.layout.dialog_layout);
				dialog.setTitle(this.getString(R.string.app_name));
				Button ok = (Button) dialog.findViewById(R.id.btn_ok);
				TextView txt = (TextView) dialog.findViewById(R.id.txt_dia);
				txt.setText(this.getString(R.string.reset_dialog_message));
				ok.setOnClickListener(new DismissResetDialogListener(this));
				dialog.show();
				break;
			// Code 200 shows the subscription_time_out toast.
			case 200:

				if (getActivity() != null)
					Toast.makeText(getActivity().getApplicationContext(),
							R.string.subscription_time_out, Toast.LENGTH_LONG)
							.show();

				break;
			}
	}

	/**
	 * Presenter failure shows the shared subscription_time_out toast.
	 */
	@Override
	public void onPasswordFailed() {
		this.progressLayout.setVisibility(android.view.View.GONE);
		if (getActivity() != null)
			Toast.makeText(getActivity().getApplicationContext(),
					R.string.subscription_time_out, Toast.LENGTH_LONG).show();
	}

	/**
	 * The RequestError is not inspected; every transport failure shows the same toast.
	 */
	@Override
	public void requestDidFailWithError(Request request, RequestError error) {
		this.progressLayout.setVisibility(android.view.View.GONE);

		if (getActivity() != null)
			Toast.makeText(getActivity().getApplicationContext(),
					R.string.subscription_time_out, Toast.LENGTH_LONG).show();
	}

	@Override
	public void requestDidSucceed(Request request) {

		MessageFormatter.builder("responseContent ").append(request.toString()).toString();

		this.progressLayout.setVisibility(android.view.View.GONE);

		// No attachment check around the switch; only the toasts check getActivity, while the
		// panel changes run even when detached.
		switch (request.getCodeResponse()) {
		case 100:
			// Appends a space and the response content to the existing title, so repeated code-100
			// responses keep extending it; the SMS panel then replaces the input panel.
			smsTitle.setText(smsTitle.getText()+ " "+
						(String) request.getResponseContent());
			this.smsLayout.setVisibility(android.view.View.VISIBLE);
			this.activationLayout.setVisibility(android.view.View.GONE);
			break;
		// Code 200 casts the response content to CharSequence for the toast text, so any other
		// content type throws ClassCastException.
		case 200:
			if (getActivity() != null)
				Toast.makeText(this.getActivity(),
						(CharSequence) request.getResponseContent(),
						Toast.LENGTH_LONG).show();
			break;
		// Code 300 shows the validation panel, whose valider button finishes the activity.
		case 300:

			this.validationLayout.setVisibility(android.view.View.VISIBLE);
			this.activationLayout.setVisibility(android.view.View.GONE);
			break;

		// Code 400 shows subscription_time_out; unlisted codes only hide the progress.
		case 400:

			if (getActivity() != null)
				Toast.makeText(getActivity().getApplicationContext(),
						R.string.subscription_time_out, Toast.LENGTH_LONG)
						.show();

			break;
		}

	}

	/**
	 * A timeout is treated the same as an error.
	 */
	@Override
	public void requestDidTimeout(Request request) {
		this.progressLayout.setVisibility(android.view.View.GONE);

		if (getActivity() != null)
			Toast.makeText(getActivity().getApplicationContext(),
					R.string.subscription_time_out, Toast.LENGTH_LONG).show();
	}

	@Override
	public void onMailManagerFailed() {
		this.progressLayout.setVisibility(android.view.View.GONE);

		if (getActivity() != null)
			Toast.makeText(getActivity().getApplicationContext(),
					R.string.subscription_time_out, Toast.LENGTH_LONG).show();
	}

	/**
	 * Sets a red error message and returns false only when MessageFormatter.textEquals reports the
	 * id text equal to ""; any other text passes.
	 */
	public static boolean validateIdInput(ResetPasswordFragment fragment) {

		boolean valid = true;
		if (MessageFormatter.textEquals(fragment.idInput, "")) {
			valid = false;
			fragment.idInput.setError(AppConstants.redHtml(fragment.getString(R.string.no_id)));
		}
		return valid;
	}

	@Override
	public void onDestroy() {
		// Releases the facade only if the host activity is finishing, not when it is recreated.
		if (getActivity().isFinishing())
			FenreroFacade.releaseIfUnused();
		super.onDestroy();
	}
}
