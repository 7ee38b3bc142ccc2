package app.password;

import android.app.Dialog;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.fenrero.android.network.request.Request;
import com.fenrero.android.network.request.RequestError;
import com.fenrero.android.network.request.RequestImpl;
import com.dranora.smartbank.NoSlidingMenuActivity;
import com.dranora.smartbank.R;
import com.dranora.smartbank.model.AccountInfo;
import com.dranora.smartbank.model.ChangePassword;
import com.dranora.smartbank.model.ChangePasswordResponse;
import com.dranora.smartbank.model.M;

import app.support.AppConstants;
import app.support.NumericKeyboard;
import d.f.a.fenrero.FenreroFacade;

/**
 * Password step that log-in codes 4000, 7000 and 8000 open (NoSlidingMenuActivity type 2): the
 * user gives the current password and a new one twice, and a "ForceResetPassword" request with
 * the login key of the "number" AccountInfo sets it. Code 100 closes the screen so the user logs
 * in again with the new password; 400 keeps the screen behind an error dialog.
 */
public class PasswordFragment extends Fragment implements View.OnClickListener, Request.Callback {

	public AccountInfo account;
	/** True when the log-in was made from HomeActivity. */
	public boolean fromHome;

	public EditText oldPasswordField;
	public EditText newPasswordField;
	public EditText confirmPasswordField;
	public Button validateButton;
	public ProgressBar progressBar;
	/** The secure keypad, as on the change-password screen; it writes into the field touched last. */
	public NumericKeyboard keyboard;
	public EditText keypadField;

	public KeyboardView.OnKeyboardActionListener keyboardActionListener = new KeyboardView.OnKeyboardActionListener() {
		// Each key clears the field's error; a digit goes in at the cursor, delete removes the
		// character before it, clear empties the field and enter hides the keypad.
		public void onKey(int primaryCode, int[] keyCodes) {
			keypadField.setError(null);
			Editable editable = keypadField.getText();
			int cursor = keypadField.getSelectionStart();
			if (primaryCode == Keyboard.KEYCODE_DELETE) {
				if (cursor > 0) {
					editable.delete(cursor - 1, cursor);
				}
			} else if (primaryCode == 4896) {
				editable.clear();
			} else if (primaryCode == -10) {
				keyboard.hideAnimated();
				keypadField.clearFocus();
			} else {
				editable.insert(cursor, Character.toString((char) primaryCode));
			}
		}

		public void onPress(int primaryCode) {}

		public void onRelease(int primaryCode) {}

		public void onText(CharSequence text) {}

		public void swipeLeft() {}

		public void swipeRight() {}

		public void swipeDown() {}

		public void swipeUp() {}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle args = getArguments();
		if (args != null) {
			account = (AccountInfo) args.getSerializable("number");
			fromHome = args.getBoolean("parent");
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.password_layout, container, false);
		progressBar = (ProgressBar) view.findViewById(R.id.request_progress);
		progressBar.setVisibility(View.GONE);
		oldPasswordField = (EditText) view.findViewById(R.id.pwd_old);
		newPasswordField = (EditText) view.findViewById(R.id.pwd_new);
		confirmPasswordField = (EditText) view.findViewById(R.id.pwd_confirm);
		// Input type 0 keeps the system keyboard closed; a touched field opens the secure keypad
		// instead, and returning false still lets it take focus and place the cursor.
		View.OnTouchListener keypadTouch = new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				keypadField = (EditText) v;
				AppConstants.hideSoftKeyboard(v);
				if (keyboard == null) {
					keyboard = new NumericKeyboard(getActivity(), keyboardActionListener, false);
				}
				if (keyboard.show()) {
					keyboard.playFadeIn();
				}
				return false;
			}
		};
		for (EditText field : new EditText[] {oldPasswordField, newPasswordField, confirmPasswordField}) {
			field.setInputType(InputType.TYPE_NULL);
			field.setTransformationMethod(PasswordTransformationMethod.getInstance());
			field.setOnTouchListener(keypadTouch);
		}
		getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		validateButton = (Button) view.findViewById(R.id.pwd_validate);
		validateButton.setOnClickListener(this);
		return view;
	}

	@Override
	public void onStart() {
		super.onStart();
		FenreroFacade.init(getActivity().getApplicationContext());
		FenreroFacade.acquire();
	}

	@Override
	public void onStop() {
		FenreroFacade.release();
		super.onStop();
	}

	@Override
	public void onClick(View v) {
		// Every field is checked so all errors show at once, with the rules of the change-password
		// screen.
		boolean valid = true;
		String oldPassword = oldPasswordField.getText().toString();
		String newPassword = newPasswordField.getText().toString();
		if (oldPassword.isEmpty()) {
			oldPasswordField.setError(AppConstants.redHtml(getString(R.string.old_pwd_new_error)));
			valid = false;
		}
		if (newPassword.isEmpty()) {
			newPasswordField.setError(AppConstants.redHtml(getString(R.string.pwd_new_error)));
			valid = false;
		} else if (newPassword.length() < 6) {
			newPasswordField.setError(AppConstants.redHtml(getString(R.string.pwd_new_length_error)));
			valid = false;
		}
		if (!confirmPasswordField.getText().toString().equals(newPassword)) {
			confirmPasswordField.setError(AppConstants.redHtml(getString(R.string.pwd_confirm_error)));
			valid = false;
		}
		if (!valid || account == null) {
			return;
		}
		if (!AppConstants.isNetworkAvailable(getActivity())) {
			((NoSlidingMenuActivity) getActivity()).showErrorDialog(R.string.network_connection_error_passewrod);
			return;
		}
		progressBar.setVisibility(View.VISIBLE);
		validateButton.setEnabled(false);
		ChangePassword changePassword = new ChangePassword();
		changePassword.setUserLoginKey(account.getUserLoginKey());
		changePassword.setOldPwd(oldPassword);
		changePassword.setChangedPwd(newPassword);
		Request request = new RequestImpl(M.RESET_PASSWORD_REQUEST_TYPE, changePassword);
		FenreroFacade.getClientChannel().sendRequest(request, this, M.REQUEST_TIMEOUT);
	}

	@Override
	public void requestDidSucceed(Request request) {
		progressBar.setVisibility(View.GONE);
		validateButton.setEnabled(true);
		ChangePasswordResponse response = (ChangePasswordResponse) request.getResponseContent();
		if (response != null && response.getCode() == 100) {
			getActivity().finish();
		} else if (response != null && response.getCode() == 400) {
			// The same blocking dialog as the change-password screen; only its button closes it.
			final Dialog dialog = new Dialog(getActivity());
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.setContentView(R.layout.reset_password_dialog);
			dialog.setCanceledOnTouchOutside(false);
			dialog.findViewById(R.id.acceptButton).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.dismiss();
				}
			});
			dialog.show();
		} else {
			Toast.makeText(getActivity(), R.string.subscription_time_out, Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void requestDidFailWithError(Request request, RequestError error) {
		progressBar.setVisibility(View.GONE);
		validateButton.setEnabled(true);
		Toast.makeText(getActivity(), R.string.subscription_time_out, Toast.LENGTH_SHORT).show();
	}

	@Override
	public void requestDidTimeout(Request request) {
		progressBar.setVisibility(View.GONE);
		validateButton.setEnabled(true);
		Toast.makeText(getActivity(), R.string.subscription_time_out, Toast.LENGTH_SHORT).show();
	}
}
