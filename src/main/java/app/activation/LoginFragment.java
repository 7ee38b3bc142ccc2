/*
 * Runs a login screen with a text field for the login, a password field that is filled only
 * through a custom numeric keypad, and buttons to validate, register or recover a password.
 * Validating, from the button or the keypad's enter key, checks both fields with validateInputs
 * and copies them into savedLogin and savedPassword. submitLogin then builds a one-time code from
 * bytes held by SecureBindingManager and sends a "login" request through the client channel,
 * keeping its id in pendingRequestId. The Request.Callback methods get the outcome, and
 * requestDidSucceed branches on the response code to store the account, show a message or dialog,
 * or open another activity. onResume acquires the channel and onPause releases it, cancelling any
 * pending request first.
 */
package app.activation;

import android.app.Activity;
import org.greenrobot.eventbus.EventBus;
import android.content.Intent;
import android.graphics.Typeface;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.dranora.smartbank.model.M;
import com.google.common.base.Preconditions;
import com.fenrero.android.network.request.Request;
import com.fenrero.android.network.request.RequestError;
import com.fenrero.android.network.request.RequestImpl;
import com.dranora.smartbank.HomeActivity;
import com.dranora.smartbank.NoSlidingMenuActivity;
import com.dranora.smartbank.NoSlidingMenuTabletteActivity;
import com.dranora.smartbank.R;
import com.dranora.smartbank.SmartBankApplication;
import com.dranora.smartbank.model.AccountInfo;
import com.dranora.smartbank.model.Login;
import com.dranora.smartbank.model.ServiceClient;
import com.dranora.smartbank.model.UserAccount;

import app.ui.dialog.MessageDialogFragment;
import ui.progress2.LoadListener;
import d.f.a.fenrero.FenreroFacade;
import app.ui.beneficiary.event.EventMessage;
import app.ui.beneficiary.event.EventType;
import app.security.SecureBindingManager;
import app.util.chunk.ErrorDialogHelper;
import app.account.store.AdviserStore;
import app.account.store.UserAccountStore;
import app.support.AppConstants;
import app.support.NumericKeyboard;
import app.support.ScreenLayoutUtils;
import d.e.b.a.a0.AppUtils;
import d.g.a.a.c.b_2;
import app.crypto.result.e_2;
import d.g.a.a.e.c.a_2;

/**
 * Acts as the click listener for all three buttons and as the callback for the login request it
 * sends, so onClick and the request methods all run against the same view fields.
 */
public class LoginFragment extends Fragment implements View.OnClickListener, Request.Callback {

	public EditText loginField;
	public EditText passwordField;
	public Button validateButton;
	public Button registerButton;
	public Button forgotPasswordButton;
	/**
	 * These flags are set by the focus listeners, by validateInputs and by a 1000 response code.
	 * Only validateInputs decides whether a login is sent.
	 */
	public boolean isLoginValid;
	public boolean isPasswordValid;

	/**
	 * Created lazily by showKeyboard on the first touch or focus of the password field. Every
	 * other use checks it for null first, except the keypad listener, which can only fire once the
	 * keypad exists.
	 */
	public NumericKeyboard keyboardHelper;

	public RelativeLayout loginContainer;

	public static String requestTag = "request";

	/**
	 * When true, onDestroy shrinks parentLayout by two fifths of keyboardOffset.
	 */
	public boolean needsLayoutAdjust = false;
	public int keyboardOffset;
	/**
	 * Taken from parentLayout in onCreateView so that onDestroy can change its height and apply it
	 * again.
	 */
	public ViewGroup.LayoutParams parentLayoutParams;
	public FrameLayout parentLayout;

	public RelativeLayout progressLayout;

	/**
	 * Holds the id returned by sendRequest. The value -1 means no request was sent, and onPause
	 * only cancels when it differs from -1.
	 */
	public int pendingRequestId = -1;

	/**
	 * A copy of the inputs taken just before submitLogin, which reads these fields rather than the
	 * EditTexts.
	 */
	public String savedLogin;
	public String savedPassword;

	@Override
	public void onStop() {
		super.onStop();
		// Clears any error bubbles left on the fields and hides the system keyboard while the
		// screen is no longer visible.
		loginField.setError(null);
		passwordField.setError(null);
		AppConstants.hideSoftKeyboard(passwordField);
	}

	@Override
	public void onStart() {
		super.onStart();

		FenreroFacade.init(getActivity().getApplicationContext());

		// With TYPE_NULL the system input method does not edit the field, so text reaches the
		// password only through the custom keypad listener. The transformation still masks what is
		// typed.
		passwordField.setInputType(InputType.TYPE_NULL);
		passwordField.setTransformationMethod(PasswordTransformationMethod.getInstance());

	}

	@Override
	public void onResume() {
		// The channel is initialised and acquired before super.onResume(). The matching release is
		// in onPause.
		FenreroFacade.init(getActivity().getApplicationContext());
		FenreroFacade.acquire();
		super.onResume();
	}

	@Override
	public void onPause() {

		// If a communication is pending, we abort it :
		if (pendingRequestId != -1) {
			FenreroFacade.getClientChannel().cancelRequest(pendingRequestId);
		}

		// Always runs, whether or not a request was cancelled, so each onResume acquire has one
		// release.
		FenreroFacade.release();
		super.onPause();

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		View view = inflater.inflate(R.layout.login_layout, container, false);

		this.progressLayout = (RelativeLayout) view.findViewById(R.id.login_progress);
		this.loginContainer = (RelativeLayout) view.findViewById(R.id.login_layout);

		passwordField = (EditText) view.findViewById(R.id.mp);
		loginField = (EditText) view.findViewById(R.id.login);
		// The parent container is looked up in the hosting activity, not in the inflated view. Its
		// layout params are kept for the height change in onDestroy.
		parentLayout = (FrameLayout) getActivity().findViewById(R.id.login_fragment);
		this.parentLayoutParams = parentLayout.getLayoutParams();


		// The progress overlay starts hidden. submitLogin shows it, and every request callback
		// hides it.
		progressLayout.setVisibility(View.GONE);

		// TRACKING
		try {
			SmartBankApplication.getInstance().logEvent("Screen", "Ouverture", AppConstants.loginLabel);
		} catch (Exception e) {
			// Tracking failures are ignored.
		}

		// Load the saved account matching the login type :
		UserAccountStore accountStore = UserAccountStore.getInstance();
		UserAccount account = null;
		// The loginType argument picks which saved account fills the login field. 1 uses
		// retrieveAccount, 2 and 3 read entries 1 and 2 of loadAccounts, and any other value
		// leaves the field empty.
		int type = getArguments().getInt("loginType");

		// We will show saved login in account source button :
		switch (type) {
			case 1 :
			account = accountStore.retrieveAccount(getActivity());
			break;

			case 2 :
			account = (UserAccount) accountStore.loadAccounts(getContext()).get(1);
			break;

			case 3 :
			account = (UserAccount) accountStore.loadAccounts(getContext()).get(2);
			break;
		}

		// Set the login value if one was found :
		if (account != null) {
			// A null login from a saved account leaves the field empty and isLoginValid unchanged.
			String login = account.getLogin();
			if (login != null) {
				loginField.setText(login);
				isLoginValid = true;
			}
		}

		loginField.setTypeface(Typeface.SANS_SERIF);

		loginField.addTextChangedListener(new ErrorClearingWatcher(loginField));

		loginField.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			public void onFocusChange(View v, boolean hasFocus) {
				if (!hasFocus) {
					/* User has unfocused login. */

					// Hide soft keyboard :
					AppConstants.hideSoftKeyboard(passwordField);

					// Only an empty login is rejected here, and whitespace-only text counts as
					// filled. validateInputs runs the same check again before sending.
					if (loginField.getText().toString().equals("")) {
						loginField.setError(AppConstants.redHtml(getString(R.string.not_empty_user_name)));
						isLoginValid = false;
					} else {
						isLoginValid = true;
					}
				} else {
					/*
					 * User has focused login, we hide password area.
					 */
					if ((keyboardHelper != null) && keyboardHelper.isShowing()) {
						// Taking focus on the login field hides the custom keypad, so the password
						// keypad and the system keyboard are not shown together.
						keyboardHelper.hideAnimated();
					}
				}
			}
		});

		loginField.setOnKeyListener(new View.OnKeyListener() {

			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				// Consumes only the ENTER key-down, moving focus to the password field. Returning
				// true stops the field from handling the enter itself, and every other key returns
				// false for default handling.
				if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_ENTER)) {
					loginField.clearFocus();
					passwordField.requestFocus();
					return true;
				} else {
					return false;
				}
			}
		});

		/* Password zone */
		passwordField.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Each touch on the password field hides the system keyboard, opens the custom
				// keypad and takes focus away from the login field.
				AppConstants.hideSoftKeyboard(passwordField);

				showKeyboard(LoginFragment.this);

				loginField.clearFocus();

				// Returning false lets the EditText still handle the touch, so it gains focus and
				// places the caret that the keypad listener reads with getSelectionStart.
				return false;
			}
		});

		passwordField.addTextChangedListener(new ErrorClearingWatcher(passwordField));

		passwordField.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			public void onFocusChange(View v, boolean hasFocus) {
				if (!hasFocus) {
					/* User has unfocused pwd. */
					if ((keyboardHelper != null) && keyboardHelper.isShowing()) {
						// Leaving the password field hides the keypad and flags an empty password.
						// The minimum length is only checked later, in validateInputs.
						keyboardHelper.hideAnimated();
					}
					if (passwordField.getText().toString().equals("")) {
						passwordField.setError(AppConstants.redHtml(getString(R.string.login_View_No_Password_Text)));
						isPasswordValid = false;
					} else {
						isPasswordValid = true;
					}
				} else {
					/*
					 * User has focus on password field. We hide soft keyboard
					 * and show our own keypad :
					 */
					showKeyboard(LoginFragment.this);

					// Hide soft keyboard :
					AppConstants.hideSoftKeyboard(passwordField);
				}
			}
		});


		validateButton = (Button) view.findViewById(R.id.validate_button);
		registerButton = (Button) view.findViewById(R.id.register_button);
		forgotPasswordButton = (Button) view.findViewById(R.id.mdp_perdu);

		// All three buttons share this fragment's onClick, which tells them apart by view id.
		registerButton.setOnClickListener(this);

		registerButton.setEnabled(true);

		validateButton.setOnClickListener(this);

		validateButton.setEnabled(true);

		forgotPasswordButton.setOnClickListener(this);

		forgotPasswordButton.setEnabled(true);

		// A touch anywhere in the form hides the keypad. Returning false lets the touched child
		// still receive the event.
		loginContainer.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {

				if ((keyboardHelper != null) && keyboardHelper.isShowing()) {
					keyboardHelper.hideAnimated();
				}
				return false;
			}
		});

		loginField.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Clicking the login field clears its error bubble right away, even before any
				// text changes.
				loginField.setError(null);
			}
		});
		TextView text = (TextView) view.findViewById(R.id.text);

		return view;
	}

	/**
	 * Clears the field's error once some text has been entered.
	 */
	public class ErrorClearingWatcher implements TextWatcher {
		/**
		 * One watcher is attached to each field, and it only touches the field it was given.
		 */
		public EditText watchedField;

		public ErrorClearingWatcher(EditText f) {
			// A null field throws NullPointerException here, so a missing view fails when the
			// watcher is built and not at the first keystroke.
			Preconditions.checkNotNull(f, "EditText cannot be null");
			watchedField = f;
		}

		public void afterTextChanged(Editable s) {
			// An error is cleared only when the text is not empty. Deleting down to an empty field
			// keeps any error already shown.
			if ((s != null) && (s.length() > 0)) {
				if (watchedField.getError() != null) {
					watchedField.setError(null);
				}
			}
		}

		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			// Nothing to do.
		}

		public void onTextChanged(CharSequence s, int start, int before, int count) {
			// Nothing to do.
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Initialises the communication facade with the activity and sets up the
		// SecureBindingManager singleton before any view exists. submitLogin later reads stored
		// bytes from it.
		FenreroFacade.init(getActivity());
		SecureBindingManager.getInstance(getActivity()).initialize();
	}

	/**
	 * Copies both fields into savedLogin and savedPassword. The keypad's enter path calls it
	 * before submitLogin.
	 */
	public final void saveInputs() {
		this.savedLogin = this.loginField.getText().toString();
		this.savedPassword = this.passwordField.getText().toString();
	}

	public void showNetworkError() {
		// Shows a dialog with a single OK button saying there is no network. Both keypad enter and
		// the validate button call this instead of sending when isNetworkAvailable is false.
		messageDialog = MessageDialogFragment.newInstance(getResources().getString(R.string.network_problem_tittle), getResources().getString(R.string.network_connection_error_login),
				getResources().getString(R.string.ok_button), null, null, -1, true, false, false);
		messageDialog.show(getActivity());
		// The listener is set after show(). Either callback drops the references in both
		// directions so the dialog and this fragment do not keep each other.
		messageDialog.listener = new LoadListener() {
			@Override
			public void onLoadStarted() {
				messageDialog.listener = null;
				messageDialog = null;
			}

			@Override
			public void onLoadFinished() {
				messageDialog.listener = null;
				messageDialog = null;
			}
		};
	}

	public MessageDialogFragment messageDialog;

	@Override
	public void onDestroy() {
		/* Release the fenrero communication channel. */

		if (getActivity().isFinishing()) {
			// We won't need to contact server later :
			FenreroFacade.releaseIfUnused();
		}

		if (needsLayoutAdjust) {
			// Integer arithmetic applies here, so a keyboardOffset of 500 removes 500 * 2 / 5 =
			// 200 pixels from the parent's height.
			parentLayoutParams.height -= keyboardOffset * 2 / 5;
			parentLayout.setLayoutParams(parentLayoutParams);
		}

		super.onDestroy();
	}

	/**
	 * Shows the password keyboard.
	 */
	public static void showKeyboard(LoginFragment pl) {

		// The keypad is built once per fragment with keyboardListener for key presses and an
		// ExpandableViewController for this fragment as its callback. Later calls reuse it.
		if (pl.keyboardHelper == null) {
			pl.keyboardHelper = new NumericKeyboard(pl.getActivity(), pl.keyboardListener, true);
			pl.keyboardHelper.callback = new ExpandableViewController(pl);
		}

		// The fade-in animation plays only when show() returns true.
		if (pl.keyboardHelper.show()) {
			pl.keyboardHelper.playFadeIn();
		}
	}

	/**
	 * Password keypad listener. When user hits enter, we validate displayed
	 * operation.
	 */
	public KeyboardView.OnKeyboardActionListener keyboardListener = new KeyboardView.OnKeyboardActionListener() {

		@Override
		public void swipeUp() {
		}

		@Override
		public void swipeRight() {
		}

		@Override
		public void swipeLeft() {
		}

		@Override
		public void swipeDown() {
		}

		@Override
		public void onText(CharSequence text) {
		}

		@Override
		public void onRelease(int primaryCode) {
		}

		@Override
		public void onPress(int primaryCode) {
		}

		@Override
		public void onKey(int primaryCode, int[] keyCodes) {
			// The caret position comes from the field's selection start. Each key edits the
			// Editable in place at that position rather than replacing the whole text.
			Editable editable = passwordField.getText();
			int caretPos = passwordField.getSelectionStart();

			// Delete removes the single character before the caret, and only when the text is not
			// empty and the caret is past 0. For "1234" with the caret at 4 this gives "123".
			// After each delete, clear or digit, callback.onHide is called when a callback is set.
			if (primaryCode == Keyboard.KEYCODE_DELETE) {
				// Delete key
				if ((editable != null) && (editable.length() > 0) && (caretPos > 0)) {
					editable.delete(caretPos - 1, caretPos);
				}

				if (keyboardHelper.callback != null) {
					keyboardHelper.callback.onHide();
				}
			} else if (primaryCode == 4896) {
				// Clear key
				editable.clear();

				if (keyboardHelper.callback != null) {
					keyboardHelper.callback.onHide();
				}
			} else if (primaryCode == -10) {
				// User has pressed enter. We hide keyboard and submit the
				// login :
				keyboardHelper.hideAnimated();
				passwordField.clearFocus();

				if (AppConstants.isNetworkAvailable(getActivity())) {
					if (validateInputs()) {
						saveInputs();
						submitLogin();
					}
				} else {
					showNetworkError();
				}
			} else {
				// Any other code is inserted at the caret as the character with that code. A
				// primaryCode of 55, for example, inserts "7".
				editable.insert(caretPos, Character.toString((char) primaryCode));

				if (keyboardHelper.callback != null) {
					keyboardHelper.callback.onHide();
				}
			}
		}
	};

	public final void submitLogin() {
		Login login = new Login();

		// The label suffix is set from savedLogin, so saveInputs or the equivalent assignments must run
		// before this method.
		SecureBindingManager.getInstance(getActivity()).suffix = savedLogin;

		SecureBindingManager secManager = SecureBindingManager.getInstance(getActivity());
		byte[] storedSv = secManager.getStoredBytes(secManager.getSvLabel());
		byte[] storedDv = secManager.getStoredBytes(secManager.getDvLabel());
		String userFp = secManager.getFingerprint(SecureBindingManager.digipassData);

		String otp = "";
		// dv starts as an empty array and is passed to the generator together with the stored SV
		// and DV bytes and the user fingerprint.
		byte[] dv = "".getBytes();

		// Generate the OTP sent along with the login request :
		e_2 result = b_2.a(storedSv, storedDv, 0x00L, 2, dv, 0, null, false, null, false, null, false,

		userFp, null, false, (byte) 0, false);

		a_2.c(dv);

		// The bytes from result.a() are stored under the DV label and persisted before the result
		// code is checked, so they are written whether or not generation succeeded.
		secManager.putBytes(result.a(), secManager.getDvLabel());
		secManager.persistSecrets();

		// A code of 0 takes result.d as the OTP. Any other code leaves otp as "", and the request
		// is still sent.
		if (result.a != 0) {
			new StringBuilder("Error generateResponseOnly").append(result.a).append(" ").append(b_2.c(result.a)).toString();
		} else {
			otp = result.d;
		}

		login.setLogin(savedLogin);
		login.setPassword(savedPassword);
		login.setCodeOTP(otp);

		Preconditions.checkNotNull(login, "Subscription cannot be null");

		// The request is sent under the name "login" with M.REQUEST_TIMEOUT. Its id is kept so
		// onPause can cancel it, and the progress overlay stays visible until a callback hides it.
		RequestImpl request = new RequestImpl("login", login);
		pendingRequestId = FenreroFacade.getClientChannel().sendRequest(request, this, M.REQUEST_TIMEOUT);

		progressLayout.setVisibility(View.VISIBLE);

	}

	/* Verify if login and password have valid values. */
	public final boolean validateInputs() {
		isLoginValid = true;

		// Both fields are always checked, so errors are shown on both at once. The method returns
		// true only when the login is not empty and the password has at least 6 characters:
		// "12345" fails with the length error, and "123456" passes.
		if (loginField.getText().toString().equals("")) {
			loginField.setError(AppConstants.redHtml(getString(R.string.not_empty_user_name)));
			isLoginValid = false;
		} else {
			isLoginValid = true;
		}

		if (passwordField.getText().toString().equals("")) {
			passwordField.setError(AppConstants.redHtml(getString(R.string.login_View_No_Password_Text)));
			isPasswordValid = false;
		} else {
			if (passwordField.getText().length() < 6) {
				passwordField.setError(AppConstants.redHtml(getString(R.string.pwd_length_error)));
				isPasswordValid = false;
			} else {
				isPasswordValid = true;
			}
		}

		if (!isLoginValid || !isPasswordValid) {
			return false;
		} else {
			return true;
		}
	}

	@Override
	public void onClick(View v) {
		Intent intent = null;

		int id = v.getId();

		// Hide the soft keyboard
		AppConstants.hideSoftKeyboard(v);

		Activity activity = getActivity();
		// Register and forgot-password open NoSlidingMenuTabletteActivity when screenLayoutType
		// returns 2 and NoSlidingMenuActivity otherwise. The "type" extra is 3 for register and 4
		// for forgot-password.
		int type = ScreenLayoutUtils.screenLayoutType(getActivity().getApplicationContext());

		switch (id) {

			case R.id.validate_button :
			if (AppConstants.isNetworkAvailable(getActivity())) {
				if (validateInputs()) {
					// These two lines do the same thing as saveInputs before the request is built.
					savedLogin = loginField.getText().toString();
					savedPassword = passwordField.getText().toString();
					submitLogin();
				}
			} else {
				showNetworkError();
			}
			break;

			case R.id.register_button :

			if (type == 2) {
				intent = new Intent(getActivity().getApplicationContext(), NoSlidingMenuTabletteActivity.class);
			} else {
				intent = new Intent(getActivity().getApplicationContext(), NoSlidingMenuActivity.class);
			}
			intent.putExtra("type", 3);

			activity.startActivity(intent);
			break;

			case R.id.mdp_perdu :
			if (type == 2) {
				intent = new Intent(getActivity().getApplicationContext(), NoSlidingMenuTabletteActivity.class);

			} else {
				intent = new Intent(getActivity().getApplicationContext(), NoSlidingMenuActivity.class);

			}
			intent.putExtra("type", 4);

			activity.startActivity(intent);

			break;
		}
	}

	@Override
	public void requestDidFailWithError(Request request, RequestError requestError) {
		// A transport failure and a timeout (see requestDidTimeout) show the same message. Neither
		// clears the password, so the user can validate again at once.
		progressLayout.setVisibility(View.GONE);
		Toast.makeText(getActivity(), getString(R.string.subscription_time_out), Toast.LENGTH_LONG).show();
	}

	@Override
	public void requestDidSucceed(Request request) {
		int code;
		Intent intent;
		progressLayout.setVisibility(View.GONE);
		// The password and its saved copy are cleared for every response code before the switch,
		// including codes that report failure.
		passwordField.setText("");
		savedPassword = "";
		AccountInfo accountInfo = (AccountInfo) request.getResponseContent();
		// The support phone and email from every response are stored in AppUtils.serviceClient,
		// whatever the code.
		AppUtils.serviceClient = new ServiceClient(accountInfo.getSogeSmartNumeroTel(), accountInfo.getSogeSmartEmail());

		UserAccountStore accountStore = UserAccountStore.getInstance();
		FragmentActivity activity = getActivity();

		code = accountInfo.getResponseCode();

		switch (code) {

			case 3000 :
			String clientNumber = accountInfo.getUserLoginKey();
			String name = accountInfo.getPseudo();
			String imageBase64 = accountInfo.getImage();
			String login = accountInfo.getLogin();
			int virAutorise = accountInfo.getVirAutorise();

			// The store is marked disconnected first and marked connected again only after the
			// account and adviser are saved. A null client number leaves it disconnected and shows
			// a toast.
			accountStore.setConnected(false);

			if (clientNumber != null) {

				// Posts a notify event on the default EventBus before the account is saved.
				EventMessage req_msg = new EventMessage(String.valueOf(EventType.notifySlidingMenuDelegate), "notify");

				EventBus.getDefault().post(req_msg);
				UserAccount account = new UserAccount();
				account.setClientNumber(clientNumber);
				account.setPseudo(name);
				account.setImage(imageBase64);
				account.setLogin(login);
				account.setVirAutorise(virAutorise);
				accountStore.saveAccount(account, activity);

				AdviserStore adviserStore = AdviserStore.getInstance();
				adviserStore.saveAdviser(accountInfo.getAdviser(), activity);

				accountStore.setConnected(true);

			} else {
				Toast.makeText(getActivity(), getString(R.string.error_client_number_null), Toast.LENGTH_LONG).show();
			}
			break;
			case 1000 : // Flag so the error message will be displayed :
			// 1000 marks the login as wrong, puts the error on the login field and moves focus
			// there.
			loginField.setError(AppConstants.redHtml(getString(R.string.wrong_user_name)));
			loginField.requestFocus();
			isLoginValid = false;

			break;

			case 5100 :
			/* Display immobilized message */
			lockedLoginHandler(accountInfo);
			break;

			case 4000 :

			// 4000, 7000 and 8000 open the same activity with "type" 2 and the whole AccountInfo
			// as "number". "parent" records whether the host is HomeActivity, and the store is
			// left disconnected.
			int layoutType = ScreenLayoutUtils.screenLayoutType(getActivity());

			if (layoutType == 2) {
				intent = new Intent(getActivity(), NoSlidingMenuTabletteActivity.class);
			} else {
				intent = new Intent(getActivity(), NoSlidingMenuActivity.class);
			}
			intent.putExtra("type", 2);
			intent.putExtra("number", accountInfo);
			intent.putExtra("parent", getActivity() instanceof HomeActivity);

			accountStore.setConnected(false);

			getActivity().startActivity(intent);

			break;

			case 5000 :
			/* Display immobilized message for X min */
			timeExpiredLockedLoginHandler(accountInfo);
			break;
			case 3050 :
			String supportPhone = "";
			// A null or empty support phone or email is replaced by "" before it is passed to the
			// dialog. The same defaulting is repeated for 3100 and 9000.
			if ((accountInfo.getSogeSmartNumeroTel() != null) && !accountInfo.getSogeSmartNumeroTel().isEmpty()) {
				supportPhone = accountInfo.getSogeSmartNumeroTel();
			}
			String supportEmail = "";
			if ((accountInfo.getSogeSmartEmail() != null) && !accountInfo.getSogeSmartEmail().isEmpty()) {
				supportEmail = accountInfo.getSogeSmartEmail();
			}

			ErrorDialogHelper.getInstance().showContactDialog(getActivity(), supportPhone, supportEmail);
			break;
			case 3100 :
			String contactPhone = "";
			if ((accountInfo.getSogeSmartNumeroTel() != null) && !accountInfo.getSogeSmartNumeroTel().isEmpty()) {
				contactPhone = accountInfo.getSogeSmartNumeroTel();
			}
			String contactEmail = "";
			if ((accountInfo.getSogeSmartEmail() != null) && !accountInfo.getSogeSmartEmail().isEmpty()) {
				contactEmail = accountInfo.getSogeSmartEmail();
			}
			String usernumtel = "";
			if ((accountInfo.getUserNumTel() != null) && !accountInfo.getUserNumTel().isEmpty()) {
				usernumtel = accountInfo.getUserNumTel();
			}

			// 3100 also passes the user's own phone number to the dialog, with the same ""
			// default.
			ErrorDialogHelper.getInstance().showContactDialogWithUser(getActivity(), contactPhone, contactEmail, usernumtel);
			break;

			case 2000 :
			Toast.makeText(getActivity(), getString(R.string.subscription_time_out), Toast.LENGTH_LONG).show();
			break;

			case 9000:
			String supportPhone1 = "";
			if ((accountInfo.getSogeSmartNumeroTel() != null) && !accountInfo.getSogeSmartNumeroTel().isEmpty()) {
				supportPhone1 = accountInfo.getSogeSmartNumeroTel();
			}
			String supportEmail1 = "";
			if ((accountInfo.getSogeSmartEmail() != null) && !accountInfo.getSogeSmartEmail().isEmpty()) {
				supportEmail1 = accountInfo.getSogeSmartEmail();
			}
			// 9000 uses the dialog variant that takes a type argument, here 1.
			ErrorDialogHelper.getInstance().showContactDialogWithType(getActivity(), 1, supportPhone1, supportEmail1);
			break;
            case 6000:
			String logErrorMessage = getString(R.string.account_not_activated);

			MessageDialogFragment fragment = MessageDialogFragment.newInstance(getResources().getString(R.string.app_name), logErrorMessage, getResources().getString(R.string.ok_button), null, null, -1,
					true, false, false);
			// 6000 shows a dialog with a single OK button saying the account is not activated.
			fragment.show(getActivity());
			break;
			case 7000 :

			int type1 = ScreenLayoutUtils.screenLayoutType(getActivity());

			if (type1 == 2) {
				intent = new Intent(getActivity(), NoSlidingMenuTabletteActivity.class);
			} else {
				intent = new Intent(getActivity(), NoSlidingMenuActivity.class);
			}
			intent.putExtra("type", 2);
			intent.putExtra("number", accountInfo);
			intent.putExtra("parent", getActivity() instanceof HomeActivity);

			accountStore.setConnected(false);

			getActivity().startActivity(intent);

			break;
			case 8000 :

			SecureBindingManager.getInstance(getActivity()).extraData = "3808023701034644510210AC743DFB9DDFBE0965C2D12809E87A440301000401040501100601010701010801030901060A01010B01010C01010E01010F01011001013801033C01014601064701011147120100130101140101150C53435F4F4E4C494E452020201601011704018314D01801041901101A01101B01101C01102101102201102301102401102901102A01002B01002C0102112F120100130101140102150C524F5F4F4E4C494E4520202016010117044080F0021801002901102A01002B01002C0102115F120100130101140103150C53475F4F4E4C494E45202020160101170401DDF4D21801081901011A01011B01001C01001D01001E01001F01002001002101102201102301102401102501102601102701102801102901102A01002B01002C01021147120100130101140104150C53435F4F46464C494E4520201601011704018314D01801041901101A01101B01101C01102101102201102301102401102901072A01002B01002C0102112F120100130101140105150C524F5F4F46464C494E45202016010117044080F0021801002901072A01002B01002C0102115F120100130101140106150C53475F4F46464C494E452020160101170401DDF4D21801081901011A01011B01001C01001D01001E01001F01002001002101102201102301102401102501102601102701102801102901072A01002B01002C01023D35120100130101140101150C534F4745534D4152542020201601011704018314D01801011901102101102901062A01002B01002C0102";

			// For 8000 the activation message is stored in bindingId before the screen opens.
			String message = accountInfo.getLicenceActivationMessage();

			SecureBindingManager secureBindingManager = SecureBindingManager.getInstance(getActivity());
			// bindingId is set on the same singleton that submitLogin uses, before the next
			// activity starts.
			secureBindingManager.bindingId = message;

			int type2 = ScreenLayoutUtils.screenLayoutType(getActivity());

			if (type2 == 2) {
				intent = new Intent(getActivity(), NoSlidingMenuTabletteActivity.class);
			} else {
				intent = new Intent(getActivity(), NoSlidingMenuActivity.class);
			}
			intent.putExtra("type", 2);
			intent.putExtra("number", accountInfo);
			intent.putExtra("parent", getActivity() instanceof HomeActivity);

			accountStore.setConnected(false);

			getActivity().startActivity(intent);
			break;
		}
	}

	private void timeExpiredLockedLoginHandler(AccountInfo accountInfo) {
		String baseMsg = getString(R.string.subscription_banned);
		// The number of failed attempts is formatted as a string into the banned message, and the
		// remaining lock time is appended in minutes.
		String msg = String.format(baseMsg, accountInfo.getNbBanFail() + "");

		// Getting remaining min.
		int minutes = (int) ((accountInfo.getTimeDisconnect() % (1000 * 60 * 60)) / (1000 * 60));
		// The minutes come from timeDisconnect in milliseconds, with whole hours dropped.
		// 5,400,000 ms gives 1,800,000 after % 3,600,000, then 30, shown as "30 min". 3,900,000 ms
		// gives "05 min".
		msg += " " + String.format("%02d ", Integer.valueOf(minutes)) + "min";

		Toast.makeText(getActivity(), msg, Toast.LENGTH_LONG).show();
	}

	private void lockedLoginHandler(AccountInfo accountInfo) {

		int nbBanFail = accountInfo.getNbBanFail();
		// 5100 shows the banned account message with the failed-attempt count as an int in a
		// dialog with a single OK button, unlike the toast used for 5000.
		String message = String.format(getResources().getString(R.string.banned_account_message), nbBanFail);

		MessageDialogFragment fragment = MessageDialogFragment.newInstance(getResources().getString(R.string.app_name), message, getResources().getString(R.string.ok_button), null, null, -1, true, false,
		false);
		fragment.show(getActivity());
	}

	@Override
	public void requestDidTimeout(Request request) {
		// Hides the progress overlay and shows the same toast as requestDidFailWithError and a
		// 2000 response code.
		progressLayout.setVisibility(View.GONE);
		Toast.makeText(getActivity(), getString(R.string.subscription_time_out), Toast.LENGTH_LONG).show();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}
}
