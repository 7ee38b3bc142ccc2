/*
 * Runs an account-activation screen. The user types an id, which is sent as a
 * "verifierCompteStatus" request over the FenreroFacade client channel, and the response code
 * decides which panel replaces the input panel. From the SMS and validation panels, more buttons
 * ask the two presenters for a contact mail address or a password validation, and their results
 * come back through the Listener callbacks. The presenters are built in onCreate and attached as
 * listeners only between onResume and onPause. The facade is acquired in onStart and released in
 * onStop, and progressLayout is shown when a request starts and hidden in every result or failure
 * callback.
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
import app.support.ScreenLayoutUtils;
import com.dranora.smartbank.model.M;
import com.fenrero.android.network.request.Request;
import com.fenrero.android.network.request.RequestError;
import com.fenrero.android.network.request.RequestImpl;
import com.dranora.smartbank.NoSlidingMenuActivity;
import com.dranora.smartbank.NoSlidingMenuTabletteActivity;
import com.dranora.smartbank.R;
import app.util.text.format.MessageFormatter;

public class ActivationFragment extends Fragment implements Request.Callback, MailManagerRequest.Listener, PasswordGenerationRequest.Listener {

	/**
	 * Each view field below stays null until onCreateView looks it up in the inflated
	 * activation_layout.
	 */
	public RelativeLayout progressLayout;
	public Button activationButton;
	public EditText idInput;
	public RelativeLayout activationLayout;
	public Button subscriptionButton;
	public RelativeLayout validationLayout;
	public Button contactButton;
	public Button validateButton;
	public RelativeLayout smsLayout;
	public Button contactSmsButton;
	public Button validateSmsButton;
	/**
	 * Created in onCreate; both contact buttons call its fetchMailManager, and the answer arrives
	 * in onMailManagerLoaded or onMailManagerFailed.
	 */
	public MailManagerRequest activationPresenter;
	/**
	 * Created in onCreate; validateSmsButton calls its fetchPasswordValidation, answered through
	 * onPasswordValidated or onPasswordFailed.
	 */
	public PasswordGenerationRequest resetPresenter;
	/**
	 * Assigned only by onPasswordValidated on code 100 and read by
	 * DismissActivationDialogListener, so it is null until such a response arrives.
	 */
	public Dialog dialog;
	public TextView smsTitle;

	@Override
	public void onPause() {
		super.onPause();
		// Detaches the fragment from both presenters while paused. The verification request is not
		// affected, because its callback is the fragment passed straight to sendRequest.
		this.activationPresenter.listener = null;
		this.resetPresenter.listener = null;
	}

	@Override
	public void onResume() {
		super.onResume();
		AppConstants.hideSoftKeyboard(this.idInput);
		// Reattaches on every resume; this relies on onCreate having built both presenters,
		// otherwise these field writes throw NullPointerException.
		this.activationPresenter.listener = this;
		this.resetPresenter.listener = this;
	}

	@Override
	public void onStart() {
		super.onStart();
		FenreroFacade.init(this.getActivity().getApplicationContext());
		// init runs again here with the application context before acquire, and each acquire is
		// matched by the release in onStop.
		FenreroFacade.acquire();

	}

	@Override
	public void onStop() {
		super.onStop();
		FenreroFacade.release();

	}

	/**
	 * Inflates activation_layout without attaching it (attachToRoot false), caches its views in
	 * the fields and wires the key listener and all six buttons.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.activation_layout, container,
				false);

		this.idInput = (EditText) view.findViewById(R.id.activation_id);

		this.progressLayout = (RelativeLayout) view
				.findViewById(R.id.activation_progress);
		this.activationLayout = (RelativeLayout) view
				.findViewById(R.id.activation_layout);
		this.activationButton = (Button) view
				.findViewById(R.id.activation_button);
		this.subscriptionButton = (Button) view
				.findViewById(R.id.abonnement_button);

		this.validationLayout = (RelativeLayout) view
				.findViewById(R.id.validation_layout);
		this.contactButton = (Button) view.findViewById(R.id.contacter_button);
		this.validateButton = (Button) view.findViewById(R.id.valider_button);

		this.smsLayout = (RelativeLayout) view.findViewById(R.id.sms_layout);
		this.contactSmsButton = (Button) view
				.findViewById(R.id.contacter_sms_button);
		this.validateSmsButton = (Button) view
				.findViewById(R.id.valider_sms_button);
		this.smsTitle = (TextView) view.findViewById(R.id.title_sms);

		this.idInput.setOnKeyListener(new View.OnKeyListener() {

			public boolean onKey(View v, int keyCode, KeyEvent event) {
				if ((event.getAction() == KeyEvent.ACTION_DOWN)
						&& (keyCode == KeyEvent.KEYCODE_ENTER)) {
					if (ActivationFragment.validateIdInput(ActivationFragment.this)) {
						// sends a verification request with the received id
						ActivationFragment.sendVerificationRequest(ActivationFragment.this);
					}
					// Enter key-down is consumed even when the id is empty, so that case only
					// shows the field error; other keys and key-up events return false and pass
					// on.
					return true;
				}
				return false;
			}
		});

		this.activationButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				if (ActivationFragment.validateIdInput(ActivationFragment.this)) {
					// hides the soft keyboard
					AppConstants
							.hideSoftKeyboard(ActivationFragment.this.idInput);

					// Unlike the Enter-key path, the request goes out only once
					// FenreroFacade.initialized is set. Before that the click only hides the
					// keyboard.
					if (FenreroFacade.initialized)
						// sends a verification request with the received id
						ActivationFragment.sendVerificationRequest(ActivationFragment.this);
				}
			}
		});

		// Leaves this screen for a subscription flow: the started activity gets the extra "type" =
		// 0, and the current activity is finished.
		this.subscriptionButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// switching the appropriate layout (tablet or mobile)

                Intent intent;

				// Only a screenLayoutType result of exactly 2 selects
				// NoSlidingMenuTabletteActivity; any other value goes to NoSlidingMenuActivity.
				if (ScreenLayoutUtils.screenLayoutType(ActivationFragment.this
						.getActivity().getApplicationContext()) == 2) {

                    intent = new Intent(
                            ActivationFragment.this.getActivity().getApplicationContext(),
                            NoSlidingMenuTabletteActivity.class);
                    intent.putExtra("type", 0);
                    ActivationFragment.this.getActivity().startActivity(intent);
                    ActivationFragment.this.getActivity().finish();
				} else {

					intent = new Intent(
							ActivationFragment.this.getActivity().getApplicationContext(),
							NoSlidingMenuActivity.class);
                    intent.putExtra("type", 0);
                    ActivationFragment.this.getActivity().startActivity(intent);
                    ActivationFragment.this.getActivity().finish();
				}
			}

		});

		// Shows progress and asks for a contact mail address; contactSmsButton below does the same
		// from the SMS panel.
		this.contactButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				ActivationFragment.this.progressLayout
						.setVisibility(android.view.View.VISIBLE);
				ActivationFragment.this.activationPresenter.fetchMailManager();
			}
		});

		// Closes the host activity without sending any request.
		this.validateButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				ActivationFragment.this.getActivity().finish();
			}
		});

		// Asks for a password validation; on code 100, onPasswordValidated opens the confirmation
		// dialog.
		this.validateSmsButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				ActivationFragment.this.progressLayout
						.setVisibility(android.view.View.VISIBLE);
				ActivationFragment.this.resetPresenter
						.fetchPasswordValidation();
			}
		});

		this.contactSmsButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				ActivationFragment.this.progressLayout
						.setVisibility(android.view.View.VISIBLE);
				ActivationFragment.this.activationPresenter.fetchMailManager();
			}
		});

		return view;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// onCreate runs before onCreateView and onResume, so the presenters exist before any
		// listener is attached. The facade is initialised here with the activity and again in
		// onStart with the application context.
		FenreroFacade.init(this.getActivity());

		this.activationPresenter = new MailManagerRequest();
		this.resetPresenter = new PasswordGenerationRequest();
	}

	/**
	 * Shared by the Enter key and the activation button. It sends the id text unchanged and does
	 * not check it, so callers run validateIdInput first.
	 */
	public static void sendVerificationRequest(ActivationFragment fragment) {

		fragment.progressLayout.setVisibility(android.view.View.VISIBLE);

		// Creating a new RequestImpl object with
		// request command "verifierCompteStatus" and user input userID
		RequestImpl request = new RequestImpl("verifierCompteStatus",
				fragment.idInput.getText().toString());

		// The fragment itself is the Request.Callback, so the answer lands in requestDidSucceed,
		// requestDidFailWithError or requestDidTimeout, with M.REQUEST_TIMEOUT passed as the
		// timeout.
		FenreroFacade.getClientChannel().sendRequest(request, fragment, M.REQUEST_TIMEOUT);
	}

	@Override
	public void onMailManagerLoaded(Request request) {
		this.progressLayout.setVisibility(android.view.View.GONE);
		String logMessage = "responseContent " + request.toString();
		switch (request.getCodeResponse()) {
		// Code 100: the response content is cast to String and becomes the mailto recipient, and
		// the user picks a mail app from a chooser.
		case 100:

			String to = (String) request.getResponseContent();

			Intent email = new Intent(Intent.ACTION_SENDTO);
			email.setData(Uri.parse("mailto:" + to));

			startActivity(Intent.createChooser(email, "Send Email"), null);

			break;
		// Code 200 closes the host activity if the fragment is still attached; other codes only
		// hide the progress.
		case 200:

			if (getActivity() != null)
				this.getActivity().finish();

			break;
		}
	}

	@Override
	public void onPasswordValidated(Request request) {
		this.progressLayout.setVisibility(android.view.View.GONE);
		String logMessage = "responseContent " + request.toString();
		switch (request.getCodeResponse()) {
		// Code 100 builds a dialog from dialog_layout showing activation_dialog_message. Its OK
		// button dismisses the dialog and finishes the activity, and the step is skipped when
		// detached.
		case 100:

			if (getActivity() != null) {
				dialog = new Dialog(getActivity());
				dialog.setContentView(R.layout.dialog_layout);
				dialog.setTitle(this.getString(R.string.app_name));
				Button ok = (Button) dialog.findViewById(R.id.btn_ok);
				TextView txt = (TextView) dialog.findViewById(R.id.txt_dia);
				txt.setText(this.getString(R.string.activation_dialog_message));
				ok.setOnClickListener(new DismissActivationDialogListener(this));
				dialog.show();
			}

			break;
		// Code 200 only shows the subscription_time_out toast; other codes just hide the progress.
		case 200:

			if (getActivity() != null)
				Toast.makeText(getActivity().getApplicationContext(),
						R.string.subscription_time_out, Toast.LENGTH_LONG)
						.show();

			break;
		}
	}

	/**
	 * Presenter failure shows the same subscription_time_out toast that every error path in this
	 * class uses.
	 */
	@Override
	public void onPasswordFailed() {
		this.progressLayout.setVisibility(android.view.View.GONE);
		if (getActivity() != null)
			Toast.makeText(getActivity().getApplicationContext(),
					R.string.subscription_time_out, Toast.LENGTH_LONG).show();
	}

	/**
	 * Transport error on the verification request; the RequestError is not inspected.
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
		// Response to verifierCompteStatus; the whole switch is skipped when the fragment is
		// detached, so only the progress is hidden.
		if (getActivity() != null)
			switch (request.getCodeResponse()) {
			case 100:
				// Code 100 appends a space and the response content to the current title text, so
				// a second code-100 response appends again to the already extended title; the SMS
				// panel then replaces the input panel.
				smsTitle.setText(smsTitle.getText() + " "
						+ (String) request.getResponseContent());
				this.smsLayout.setVisibility(android.view.View.VISIBLE);
				this.activationLayout.setVisibility(android.view.View.GONE);
				break;
			// Code 200 uses the response content itself as toast text, so it must be a
			// CharSequence or the cast throws ClassCastException.
			case 200:

				Toast.makeText(this.getActivity(), (CharSequence) request.getResponseContent(),
						Toast.LENGTH_LONG).show();

				break;

			// Code 300 swaps in the validation panel, whose valider button closes the activity.
			case 300:

				this.validationLayout.setVisibility(android.view.View.VISIBLE);
				this.activationLayout.setVisibility(android.view.View.GONE);
				break;

			// Code 400 shows subscription_time_out; any unlisted code changes nothing beyond the
			// hidden progress.
			case 400:
				Toast.makeText(getActivity().getApplicationContext(),
						R.string.subscription_time_out, Toast.LENGTH_LONG)
						.show();

				break;
			}
	}

	/**
	 * A timeout is handled exactly like an error.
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
	 * Returns false and sets a red error message on the field only when
	 * MessageFormatter.textEquals reports the text equal to ""; otherwise the field is left as it
	 * is.
	 */
	public static boolean validateIdInput(ActivationFragment fragment) {

		boolean valid = true;
		if (MessageFormatter.textEquals(fragment.idInput, "")) {
			valid = false;
			fragment.idInput.setError(AppConstants.redHtml(fragment.getString(R.string.no_id)));
		}
		return valid;
	}

	@Override
	public void onDestroy() {
		// Releases the facade only when the host activity is finishing, not when it is destroyed
		// for a configuration change.
		if (getActivity().isFinishing())
			FenreroFacade.releaseIfUnused();
		super.onDestroy();
	}
}
