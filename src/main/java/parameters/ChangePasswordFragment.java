/*
 * Drives the change-password screen. Its three masked fields are filled by an in-app numeric
 * keyboard instead of the system one. Each field's touch listener sets one focus flag, and the
 * keyboard listener reads these flags to decide which field receives a key. On submit, onClick
 * validates all fields and sends a "ChangePassword" request over the FenreroFacade client channel.
 * The request, failure and timeout callbacks then hide the progress bar and re-enable the button.
 * onStart and onStop acquire and release that channel, and onDestroy may free it for good.
 */
package parameters;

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
import androidx.fragment.app.FragmentActivity;

import app.account.store.UserAccountStore;
import app.support.AppConstants;
import app.support.NumericKeyboard;
import com.dranora.smartbank.model.M;
import com.google.common.base.Preconditions;
import com.fenrero.android.network.request.Request;
import com.fenrero.android.network.request.RequestError;
import com.fenrero.android.network.request.RequestImpl;
import com.dranora.smartbank.NoSlidingMenuActivity;
import com.dranora.smartbank.R;
import com.dranora.smartbank.SmartBankApplication;
import com.dranora.smartbank.model.ChangePassword;
import com.dranora.smartbank.model.ChangePasswordResponse;

import app.util.text.format.MessageFormatter;
import d.f.a.fenrero.FenreroFacade;

public class ChangePasswordFragment extends Fragment implements View.OnClickListener, Request.Callback {

    public EditText oldPasswordField;

    public EditText newPasswordField;

    public EditText confirmPasswordField;

    public Button validateButton;

    public ProgressBar progressBar;

    /**
     * These three flags are set only by the fields' touch listeners, which make exactly one true
     * and the others false. All three are false until the first touch.
     */
    public boolean oldPasswordFocused = false;

    public boolean newPasswordFocused = false;

    public boolean confirmPasswordFocused = false;

    /**
     * Stays null until showSecureKeyboard first runs, which happens on the first touch of a field.
     * After that the same keyboard is reused.
     */
    public NumericKeyboard keyboard;

    /**
     * Routes each key from the numeric keyboard to the field whose focus flag is set. Delete
     * removes the character before the cursor, clear empties the field, and enter hides the
     * keyboard. Any other code is inserted at the cursor as a character.
     */
    public KeyboardView.OnKeyboardActionListener keyboardActionListener = new KeyboardView.OnKeyboardActionListener() {
        public void onKey(int primaryCode, int[] keyCodes) {
            Editable editable;
            // Stays 0 and editable stays null when no focus flag is set.
            int selectedFieldIdx = 0;
            if (oldPasswordFocused) {
                editable = oldPasswordField.getText();
                selectedFieldIdx = oldPasswordField.getSelectionStart();
                // Typing into a field removes any error that focus-loss or submit validation put
                // on it.
                oldPasswordField.setError(null);
            } else if (newPasswordFocused) {
                editable = newPasswordField.getText();
                selectedFieldIdx = newPasswordField.getSelectionStart();
                newPasswordField.setError(null);
            } else if (confirmPasswordFocused) {
                editable = confirmPasswordField.getText();
                selectedFieldIdx = confirmPasswordField.getSelectionStart();
                confirmPasswordField.setError(null);
            } else {
                editable = null;
            }

            if (primaryCode == Keyboard.KEYCODE_DELETE) { // Delete button
                if (editable != null) {
                    // Example: with text "1234" and the cursor at 4, the range 3 to 4 is deleted,
                    // leaving "123". With the cursor at 0, nothing is deleted.
                    if (editable.length() > 0 && selectedFieldIdx > 0) {
                        editable.delete(selectedFieldIdx - 1, selectedFieldIdx);
                    }
                }
                // The callback is the PasswordKeyboardListener set in showSecureKeyboard.
                if (keyboard.callback != null) {
                    keyboard.callback.onHide();
                }
            } else if (primaryCode == 4896) { // clear button
                editable.clear();
                if (keyboard.callback != null) {
                    keyboard.callback.onHide();
                }
            } else if (primaryCode == -10) { // enter button
                // Clearing focus below fires the field's focus-change listener, so an empty old or
                // new password is flagged as soon as enter is pressed.
                keyboard.hideAnimated();
                if (oldPasswordFocused == true) {
                    oldPasswordField.clearFocus();
                } else if (newPasswordFocused == true) {
                    newPasswordField.clearFocus();
                } else if (confirmPasswordFocused == true) {
                    confirmPasswordField.clearFocus();
                }
            } else {
                // The key code becomes a char directly; for example, code 49 inserts "1".
                editable.insert(selectedFieldIdx, Character.toString((char) primaryCode));
                if (keyboard.callback != null) {
                    keyboard.callback.onHide();
                }
            }
        }

        public void onPress(int codePrimary) {}

        public void onRelease(int primaryCode) {}

        public void onText(CharSequence text) {}

        public void swipeLeft() {}

        public void swipeRight() {}

        public void swipeDown() {}

        public void swipeUp() {}
    };

    @Override
    public void onResume() {
        super.onResume();
        // The network warning is shown again on every resume, not only on first display.
        if (!AppConstants.isNetworkAvailable(getActivity())) {
            ((NoSlidingMenuActivity) getActivity()).showErrorDialog(R.string.network_connection_error_passewrod);
        }
        // The fields are null until onCreateView has run, hence the checks.
        if (oldPasswordField != null) {
            // TYPE_NULL stops the system keyboard from editing the field, so input only comes
            // through the in-app keyboard. The transformation masks the typed characters.
            oldPasswordField.setInputType(InputType.TYPE_NULL);
            oldPasswordField.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        if (newPasswordField != null) {
            newPasswordField.setInputType(InputType.TYPE_NULL);
            newPasswordField.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        if (confirmPasswordField != null) {
            confirmPasswordField.setInputType(InputType.TYPE_NULL);
            confirmPasswordField.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
    }

    @Override
    public void onStart() {
        // Initialises and acquires the channel here. onStop releases it, so the two must stay
        // balanced.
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
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.password_layout, container, false);
        progressBar = (ProgressBar) view.findViewById(R.id.request_progress);
        oldPasswordField = (EditText) view.findViewById(R.id.pwd_old);
        newPasswordField = (EditText) view.findViewById(R.id.pwd_new);
        confirmPasswordField =  (EditText) view.findViewById(R.id.pwd_confirm);

        oldPasswordField.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Validation runs only when focus leaves the field. The old error is cleared
                // first, and a new one is set only if the field matches "".
                if (!hasFocus) {
                    oldPasswordField.setError(null);
                    if (MessageFormatter.matches(oldPasswordField, "")) {
                        oldPasswordField.setError(AppConstants.redHtml(getString(R.string.old_pwd_new_error)));
                    }
                }
            }
        });

        newPasswordField.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    newPasswordField.setError(null);
                    if (MessageFormatter.matches(newPasswordField, "")) {
                        newPasswordField.setError(AppConstants.redHtml(getString(R.string.pwd_new_error)));
                    }
                }
            }
        });

        // Each field shows the in-app keyboard instead of the system one
        oldPasswordField.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false lets the EditText still handle the touch, so it takes focus and
                // places the cursor as usual.
                oldPasswordFocused = true;
                newPasswordFocused = false;
                confirmPasswordFocused = false;
                AppConstants.hideSoftKeyboard(oldPasswordField);
                showSecureKeyboard(ChangePasswordFragment.this);
                return false;
            }

        });

        newPasswordField.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                newPasswordFocused = true;
                oldPasswordFocused = false;
                confirmPasswordFocused = false;
                AppConstants.hideSoftKeyboard(newPasswordField);
                showSecureKeyboard(ChangePasswordFragment.this);
                return false;
            }

        });

        confirmPasswordField.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                confirmPasswordFocused = true;
                newPasswordFocused = false;
                oldPasswordFocused = false;
                AppConstants.hideSoftKeyboard(confirmPasswordField);
                showSecureKeyboard(ChangePasswordFragment.this);
                return false;
            }

        });

        // Keeps the system keyboard hidden when the window gains focus, leaving input to the
        // in-app keyboard.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        validateButton = (Button) view.findViewById(R.id.pwd_validate);
        validateButton.setOnClickListener(this);

        // Logs a screen-open analytics event each time the view is created.
        SmartBankApplication.getInstance().logEvent("Screen", "Ouverture", AppConstants.menuChangePassword);

        return view;
    }

    @Override
    public void onClick(View v) {

        // Every check below runs even after one fails, so each invalid field gets its own error at
        // once. Example: new "123" with confirm "124" shows both the length error and the mismatch
        // error.
        boolean canSave = true;

        if (MessageFormatter.matches(newPasswordField, "")) {
            newPasswordField.setError(AppConstants.redHtml(getString(R.string.pwd_new_error)));
            canSave = false;
        } else if (newPasswordField.length() < 6) {
            newPasswordField.setError(AppConstants.redHtml(getString(R.string.pwd_new_length_error)));
            canSave = false;
        }

        // Confirmation must equal the new password exactly. Two empty fields pass this check, but
        // the empty check above already rejects them.
        if (!confirmPasswordField.getText().toString().equals(newPasswordField.getText().toString())) {
            confirmPasswordField.setError(AppConstants.redHtml(getString(R.string.pwd_confirm_error)));
            canSave = false;
        }
        if (MessageFormatter.matches(oldPasswordField, "")) {
            oldPasswordField.setError(AppConstants.redHtml(getString(R.string.old_pwd_new_error)));
            canSave = false;
        }
        if (canSave) {
            // The button stays disabled and the progress bar stays visible until one of the three
            // request callbacks restores them, which blocks double submission.
            AppConstants.hideSoftKeyboard(v);
            progressBar.setVisibility(View.VISIBLE);
            validateButton.setEnabled(false);
            ChangePassword changePassword = new ChangePassword();
            // The login key sent to the server is the client number of the stored account.
            changePassword.setUserLoginKey(UserAccountStore.getInstance().retrieveAccount(getActivity().getApplicationContext()).getClientNumber());
            changePassword.setOldPwd(oldPasswordField.getText().toString());
            changePassword.setChangedPwd(newPasswordField.getText().toString());

            Preconditions.checkNotNull(changePassword, "changePasswor cannot be null");

            Request request = new RequestImpl("ChangePassword", changePassword);
            // The reply arrives through requestDidSucceed, requestDidFailWithError or
            // requestDidTimeout on this fragment, with M.REQUEST_TIMEOUT as the limit.
            FenreroFacade.getClientChannel().sendRequest(request, this, M.REQUEST_TIMEOUT);
        }
    }

    @Override
    public void requestDidFailWithError(Request request, RequestError error) {
        // Failure and timeout show the same toast and restore the form, so the user can resubmit.
        Toast.makeText(getActivity().getApplicationContext(), R.string.subscription_time_out, Toast.LENGTH_SHORT).show();
        progressBar.setVisibility(View.GONE);
        validateButton.setEnabled(true);
    }

    @Override
    public void requestDidSucceed(Request request) {
        // Only codes 100 and 400 get special handling. Code 100 moves to the parameters screen,
        // code 400 opens the reset dialog, and any other code just restores the form.
        ChangePasswordResponse response = (ChangePasswordResponse) request.getResponseContent();
        if (response.getCode() == 100) {
            ((NoSlidingMenuActivity) getActivity()).showParams();
        }
        if (response.getCode() == 400) {
            keyboard.hideAnimated();
            progressBar.setVisibility(View.GONE);
            validateButton.setEnabled(true);
            final Dialog dialog = new Dialog(getActivity());
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.reset_password_dialog);
            // An outside tap does not close the dialog, so the user must press its button.
            dialog.setCanceledOnTouchOutside(false);

            // if button is clicked, close the custom dialog
            Button dialogButton = (Button) dialog.findViewById(R.id.acceptButton);
            dialogButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            dialog.show();
        }

        // Runs for every response code, including after the navigation for code 100.
        progressBar.setVisibility(View.GONE);
        validateButton.setEnabled(true);
    }

    @Override
    public void requestDidTimeout(Request request) {
        Toast.makeText(getActivity().getApplicationContext(), R.string.subscription_time_out, Toast.LENGTH_SHORT).show();
        progressBar.setVisibility(View.GONE);
        validateButton.setEnabled(true);
    }

    @Override
    public void onDestroy() {
        final FragmentActivity activity = getActivity();
        // Config changes also destroy the fragment, but isFinishing is false then. The channel is
        // therefore only offered for release when the activity is really closing.
        if (activity.isFinishing()) {
            FenreroFacade.releaseIfUnused();
        }
        super.onDestroy();
    }

    /**
     * Builds the keyboard once, wiring in this fragment's key listener and a
     * PasswordKeyboardListener callback. Later calls reuse it.
     */
    public static void showSecureKeyboard(ChangePasswordFragment changePasswordFag) {
        if (changePasswordFag.keyboard == null) {
            changePasswordFag.keyboard = new NumericKeyboard(changePasswordFag.getActivity(), changePasswordFag.keyboardActionListener, false);
            changePasswordFag.keyboard.callback = new PasswordKeyboardListener(changePasswordFag);

        }

        // The fade-in plays only when show() returns true.
        if (changePasswordFag.keyboard.show()) {
            changePasswordFag.keyboard.playFadeIn();

        }
    }

}
