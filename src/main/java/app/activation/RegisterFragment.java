/*
 * Collects a first name, last name, birth date, email and account number, and sends them as a
 * subscription request. Each field is checked when it loses focus, and all of them are checked
 * again on validate. The reply's status and message go to the hosting activity. The terms link
 * sends a separate request: a PDF URL in the reply is downloaded by a background task and opened
 * through a file provider, and any other URL is opened directly. Both flows share requestId and
 * the progress view. Every request callback hides progress and re-enables both buttons, and
 * onPause cancels the recorded request.
 */
package app.activation;

import android.app.DatePickerDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import d.f.a.fenrero.FenreroFacade;
import app.support.AppConstants;
import app.ui.dialog.MessageDialogFragment;

import com.dranora.smartbank.model.M;
import com.google.common.base.Preconditions;
import com.fenrero.android.network.request.Request;
import com.fenrero.android.network.request.RequestError;
import com.fenrero.android.network.request.RequestImpl;
import com.dranora.smartbank.NoSlidingMenuActivity;
import com.dranora.smartbank.R;
import com.dranora.smartbank.model.AccountStatus;
import com.dranora.smartbank.model.PdfUrlsResponse;
import com.dranora.smartbank.model.Subscription;

import app.extra.lib.core.date.DateUtils;
import app.util.text.format.MessageFormatter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Calendar;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RegisterFragment extends Fragment implements View.OnClickListener, DatePickerDialog.OnDateSetListener, Request.Callback {

    public ImageView datePickerButton;

    public EditText firstNameField;
    /**
     * Each Valid flag holds the result of the last check on its field, from its focus listener or
     * from the validate click. The subscription is sent only when all five are true.
     */
    public boolean firstNameValid = false;

    public EditText lastNameField;
    public boolean lastNameValid = false;

    public EditText birthDateField;
    public boolean birthDateValid = false;

    public EditText emailField;
    public boolean emailValid = false;

    public EditText accountIdField;
    public boolean accountIdValid = false;

    public Button validateButton;
    public Button declineButton;

    public TextView cguLink;
    /**
     * Shown while a request is pending. It is hidden by every request callback and by onPause when
     * it cancels.
     */
    public RelativeLayout progressView;

    /**
     * The request identifier.
     */
    public int requestId = -1;

    /**
     * The request callback.
     */
    public Request.Callback requestCallback;

    /**
     * Holds the dialog shown by the validate click when there is no network. DialogDismissListener
     * sets it back to null.
     */
    public MessageDialogFragment pdfDialog;

    /**
     * Set only in onDateSet. The validate check treats null as a missing date even when the field
     * has text.
     */
    public Date birthDate;
    /**
     * Set to the current date each time the picker opens. A chosen birth date after it fails
     * validation.
     */
    public Date maxBirthDate;
    /**
     * Filled by DateUtils.toMillis in onDateSet from the same year, month and day as birthDate.
     */
    public long birthDateMillis;

    @Override
    public void onPause() {
        super.onPause();
        // Cancels only once an id has been recorded. It then returns the screen to idle itself, by
        // hiding progress and enabling both buttons.
        if (requestId != -1) {
            FenreroFacade.getClientChannel().cancelRequest(requestId);
            progressView.setVisibility(View.GONE);
            validateButton.setEnabled(true);
            declineButton.setEnabled(true);
        }
    }

    /**
     * acquire here is paired with release in onStop. Keep the two balanced.
     */
    @Override
    public void onStart() {
        super.onStart();
        FenreroFacade.init(getActivity()
                .getApplicationContext());
        FenreroFacade.acquire();
    }

    @Override
    public void onStop() {
        super.onStop();
        FenreroFacade.release();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        View view = inflater.inflate(R.layout.register_layout, container, false);

        progressView = (RelativeLayout) view.findViewById(R.id.subscription_progress);
        // Starts hidden and stays hidden until a request is sent.
        progressView.setVisibility(View.GONE);

        cguLink = (TextView) view.findViewById(R.id.cgu);
        cguLink.setOnClickListener(this);

        // first name
        firstNameField = (EditText) view.findViewById(R.id.register_first_name);
        // Each of the five fields gets the same check on focus loss. The old error is cleared;
        // empty text then gets an error and marks the field invalid, and any other text marks it
        // valid. Gaining focus does nothing.
        firstNameField.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    firstNameField.setError(null);
                    if (MessageFormatter.textEquals(firstNameField, "")) {
                        MessageFormatter.showError(RegisterFragment.this, R.string.register_empty_input,
                                firstNameField);
                        firstNameValid = false;
                    } else {
                        firstNameValid = true;
                    }
                }
            }
        });

        // last name
        lastNameField = (EditText) view.findViewById(R.id.register_last_name);
        lastNameField.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    lastNameField.setError(null);
                    if (MessageFormatter.textEquals(lastNameField, "")) {
                        MessageFormatter.showError(RegisterFragment.this, R.string.register_empty_input,
                                lastNameField);
                        lastNameValid = false;
                    } else {
                        lastNameValid = true;
                    }
                }
            }
        });

        // birth date
        birthDateField = (EditText) view.findViewById(R.id.register_date);
        // The field accepts typed text, but typing never sets birthDate. A date that was typed and
        // not picked therefore passes this focus check and still fails on validate.
        birthDateField.setEnabled(true);
        birthDateField.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    birthDateField.setError(null);
                    if (MessageFormatter.textEquals(birthDateField, "")) {
                        MessageFormatter.showError(RegisterFragment.this, R.string.register_empty_input,
                                birthDateField);
                        birthDateValid = false;
                    } else {
                        birthDateValid = true;
                    }
                }
            }
        });

        emailField = (EditText) view.findViewById(R.id.register_mail);
        // Focus loss checks only for empty text. The address format is checked by the pattern on
        // validate.
        emailField.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    emailField.setError(null);
                    if (MessageFormatter.textEquals(emailField, "")) {
                        MessageFormatter.showError(RegisterFragment.this, R.string.register_empty_input,
                                emailField);
                        emailValid = false;
                    } else {
                        emailValid = true;
                    }
                }
            }
        });

        // account identifier
        accountIdField = (EditText) view.findViewById(R.id.register_id);
        accountIdField.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    accountIdField.setError(null);
                    if (MessageFormatter.textEquals(accountIdField, "")) {
                        MessageFormatter.showError(RegisterFragment.this, R.string.register_empty_input,
                                accountIdField);
                        accountIdValid = false;
                    } else {
                        accountIdValid = true;
                    }
                }
            }
        });

        datePickerButton = (ImageView) view.findViewById(R.id.register_date_picker);
        datePickerButton.setOnClickListener(this);

        validateButton = (Button) view.findViewById(R.id.register_validate);
        validateButton.setOnClickListener(this);

        declineButton = (Button) view.findViewById(R.id.register_decline);
        declineButton.setOnClickListener(this);

        // Every branch hides progress and enables both buttons, although this request only showed
        // progress and never disabled them.
        requestCallback = new Request.Callback() {
            @Override
            public void requestDidSucceed(Request request) {
                progressView.setVisibility(View.GONE);

                PdfUrlsResponse urlsResponse = (PdfUrlsResponse) request.getResponseContent();
                // A URL ending in .pdf is downloaded as the localized terms title plus .pdf and
                // opened from disk. Any other URL, for example one ending in .html, goes straight
                // to a viewer activity.
                if (urlsResponse.getUserConditionPdfUrl().endsWith(".pdf")) {

                    String name = getString(R.string.cgu) + ".pdf";
                    // The download runs off the main thread, and the saved name comes back in
                    // onPostExecute.
                    new PdfDownloadTask().execute(urlsResponse.getUserConditionPdfUrl(), name);
                } else {
                    Intent intent = new Intent(Intent.ACTION_VIEW,
                            Uri.parse(urlsResponse.getUserConditionPdfUrl()));
                    startActivity(intent, null);
                }

                validateButton.setEnabled(true);
                declineButton.setEnabled(true);
            }
            @Override
            public void requestDidFailWithError(Request request, RequestError error) {
                progressView.setVisibility(View.GONE);
                // A failure shows the terms error message, while a timeout shows the subscription
                // timeout message.
                Toast.makeText(getActivity(), getString(R.string.cgu_error),
                        Toast.LENGTH_LONG).show();
                validateButton.setEnabled(true);
                declineButton.setEnabled(true);
            }
            @Override
            public void requestDidTimeout(Request request) {
                progressView.setVisibility(View.GONE);
                Toast.makeText(getActivity(), getString(R.string.subscription_time_out),
                        Toast.LENGTH_LONG).show();
                validateButton.setEnabled(true);
                declineButton.setEnabled(true);
            }
        };

        return view;
    }

    /**
     * Looks up the file by name in the public Downloads directory, which is where PdfDownloadTask
     * writes it. If no file is there, nothing happens and no message is shown.
     */
    public void openPdf(String name){
        File pdfFile = new File(Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_DOWNLOADS) + "/" + name);
        if(pdfFile.exists()){
            // Passes a content URI from the FileProvider rather than a file path. The viewer can
            // read it because of FLAG_GRANT_READ_URI_PERMISSION.
            Uri path = FileProvider.getUriForFile(getContext(), "com.dranora.smartbank", pdfFile);
            Intent pdfIntent = new Intent(Intent.ACTION_VIEW);
            pdfIntent.setDataAndType(path, "application/pdf");
            pdfIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // Wrapped in a chooser so the user picks which viewer opens the file. NEW_TASK is set
            // on the chooser intent.
            Intent i = Intent.createChooser(pdfIntent, getString(R.string.msg_chooser));
            i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            try{
                startActivity(i, null);
            }
            catch (ActivityNotFoundException e) {
                Log.e("TagPdf", e.toString());
            }

        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Sends the app's versionName as the request content, and requestCallback handles the
            // reply.
            case R.id.cgu: {
                PackageInfo pinfo = null;
                try {
                    pinfo = v.getContext()
                            .getPackageManager()
                            .getPackageInfo(v.getContext().getPackageName(), 0);
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
                String version = pinfo.versionName;

                progressView.setVisibility(View.VISIBLE);

                // A null versionName throws here, before the request is built.
                Preconditions.checkNotNull(version, "version cannot be null");
                Request request = new RequestImpl("pdfUrls", version);

                // The id is stored so that onPause can cancel the request. The buttons stay
                // enabled while this request is pending.
                requestId = FenreroFacade.getClientChannel().sendRequest(request, requestCallback,
                        M.REQUEST_TIMEOUT);
            }
                break;
            // Opens the picker on today's date and stores today as the latest birth date allowed.
            case R.id.register_date_picker:
                Calendar calendar = Calendar.getInstance();
                int month = calendar.get(Calendar.MONTH);
                int day = calendar.get(Calendar.DAY_OF_MONTH);
                int year = calendar.get(Calendar.YEAR);
                // Lance la dialogue pour choisir une date
                String date = String.format("%s%s%s",
                         day, month, year);

                DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(), this,
                        year, month, day);
                // Built with the same Date(year, month, day) constructor as birthDate in
                // onDateSet, so both values carry the same year offset and the after() comparison
                // stays consistent.
                maxBirthDate = new Date(year, month, day);
                datePickerDialog.show();
                break;
            case R.id.register_decline:
                // retour au menu principal
                ((NoSlidingMenuActivity) getActivity()).goHome();
                break;
            case R.id.register_validate:
                AppConstants.hideSoftKeyboard(v);
                // When the network is unavailable, no field is checked and the dialog in the else
                // branch is shown instead.
                if (AppConstants.isNetworkAvailable(getActivity())) {
                    // verifier la validite de l'adresse mail
                    String email = emailField.getText().toString();
                    if (email.equalsIgnoreCase("")) {
                        MessageFormatter.showError(RegisterFragment.this, R.string.register_empty_input,
                                emailField);
                        emailValid = false;
                    } else {
                        // The check is case-insensitive. It needs word characters, dots or hyphens
                        // before @, then one or more labels that each end in a dot, then a final
                        // part of 2 to 4 letters. A domain whose last part has six letters, or
                        // with no dot after @, is rejected.
                        Pattern p = Pattern.compile("^[\\w\\.-]+@([\\w\\-]+\\.)+[A-Z]{2,4}$",
                                Pattern.CASE_INSENSITIVE);
                        Matcher m = p.matcher(email);
                        if (!m.matches()) {
                            MessageFormatter.showError(RegisterFragment.this, R.string.not_valid_email,
                                    emailField);
                            emailValid = false;
                        } else {
                            emailValid = true;
                        }
                    }
                    // verifier la date
                    if(MessageFormatter.textEquals(birthDateField, "") || birthDate == null){
                        MessageFormatter.showError(RegisterFragment.this, R.string.register_empty_input,
                                birthDateField);
                        birthDateValid = false;
                    }else if (birthDate.after(maxBirthDate)) {
                        birthDateValid = false;
                        MessageFormatter.showError(RegisterFragment.this, R.string.register_date_sup,
                                birthDateField);
                    } else {
                        birthDateValid = true;
                    }

                    // verifier le prenom
                    if(MessageFormatter.textEquals(firstNameField, "")){
                        MessageFormatter.showError(RegisterFragment.this, R.string.register_empty_input,
                                firstNameField);
                        firstNameValid = false;
                    }else {
                        firstNameValid = true;
                    }

                    // verifier le nom de famille
                    if(MessageFormatter.textEquals(lastNameField, "")){
                        MessageFormatter.showError(RegisterFragment.this, R.string.register_empty_input,
                                lastNameField);
                        lastNameValid = false;
                    }else {
                        lastNameValid = true;
                    }

                    // verifier le numero de compte
                    if(MessageFormatter.textEquals(accountIdField, "")){
                        MessageFormatter.showError(RegisterFragment.this, R.string.register_empty_input,
                                accountIdField);
                        accountIdValid = false;
                    }else {
                        accountIdValid = true;
                    }

                    // Leaves the switch without sending anything. Each failing field already shows
                    // its error.
                    if (!emailValid || !birthDateValid
                            || !firstNameValid || !lastNameValid || !accountIdValid){
                        break;
                    }
                    // desactive les boutons
                    validateButton.setEnabled(false);
                    declineButton.setEnabled(false);

                    progressView.setVisibility(View.VISIBLE);

                    Subscription subscription = new Subscription();

                    subscription.setAccountNumber(accountIdField.getText().toString());
                    // Milliseconds come from onDateSet through DateUtils, not from the field
                    // text.
                    subscription.setDate(birthDateMillis);
                    subscription.setEmail(emailField.getText().toString());
                    subscription.setFirstName(firstNameField.getText().toString());
                    subscription.setLastName(lastNameField.getText().toString());

                    Preconditions.checkNotNull(subscription, "Subscription cannot be null");

                    Request request = new RequestImpl("subscription", subscription);

                    // This fragment is the callback, so its own requestDidSucceed,
                    // requestDidFailWithError and requestDidTimeout handle the reply.
                    requestId = FenreroFacade.getClientChannel().sendRequest(request, this,
                            M.REQUEST_TIMEOUT);
                } else {
                    // The listener is attached after show. When the dialog's load events fire, it
                    // clears pdfDialog and the dialog's listener.
                    pdfDialog = MessageDialogFragment.newInstance(
                            getResources().getString(R.string.network_problem_tittle),
                            getResources().getString(R.string.network_connection_error_register),
                            getResources().getString(R.string.ok_button),
                            null, null, -1, true, false,
                            false);
                    pdfDialog.show(getActivity());
                    pdfDialog.listener = new DialogDismissListener(this);
                }
                break;

        }
    }

    @Override
    public void onDateSet(DatePicker picker, int year, int month, int day) {
        // change le champ date
        birthDateField.setError(null);
        birthDateMillis = DateUtils.toMillis(year, month, day);
        String dateString = DateUtils.format(year, month, day);

        birthDate = new Date(year, month, day);

        // Setting the text does not move focus, so birthDateValid changes only on a later focus
        // loss or on validate.
        birthDateField.setText(dateString);
    }

    @Override
    public void requestDidFailWithError(Request request, RequestError error) {
        progressView.setVisibility(View.GONE);
        Toast.makeText(getActivity(), getString(R.string.subscription_time_out),
                Toast.LENGTH_LONG).show();
        validateButton.setEnabled(true);
        declineButton.setEnabled(true);
    }

    @Override
    public void requestDidSucceed(Request request) {
        progressView.setVisibility(View.GONE);

        AccountStatus response = (AccountStatus) request.getResponseContent();

        // A null response content is reported like a timeout. Otherwise the status and message go
        // to the activity's showSubscription.
        if(response != null){
            int status = response.getStatus();
            String message = response.getMessage();
            ((NoSlidingMenuActivity) this.getActivity()).showSubscription(status, message);
        } else {
            Toast.makeText(getActivity(), getString(R.string.subscription_time_out),
                 Toast.LENGTH_LONG).show();
        }

        // The buttons are enabled again on every path, including after showSubscription.
        validateButton.setEnabled(true);
        declineButton.setEnabled(true);
    }

    @Override
    public void requestDidTimeout(Request request) {
        progressView.setVisibility(View.GONE);
        Toast.makeText(getActivity(), getString(R.string.subscription_time_out),
                Toast.LENGTH_LONG).show();
        validateButton.setEnabled(true);
        declineButton.setEnabled(true);
    }


    @Override
    public void onDestroy() {
        // Calls releaseIfUnused only when the activity itself is finishing. It is not called when
        // the fragment is destroyed while the activity stays, such as during a configuration
        // change.
        if (this.getActivity().isFinishing()) {
            FenreroFacade.releaseIfUnused();
        }
        super.onDestroy();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // init also runs in onStart, there with the application context.
        FenreroFacade.init(getActivity());
    }

    /**
     * The params are the URL and then the file name. The task returns null if the download
     * fails, and an error is shown instead of opening a stale file.
     */
    public class PdfDownloadTask extends AsyncTask<String, Void, String> {

        // Taken on the main thread while the screen is shown; the download may outlast it.
        final File cacheDir = getActivity().getCacheDir();

        /**
         * Copies the response body into the file with that name in the public Downloads directory,
         * which is where openPdf reads from. Returns the name on success, or null if an exception
         * is caught while connecting or copying.
         */
        @Override
        public String doInBackground(String... params) {
            String url = params[0];
            String name = params[1];
            File directory = Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_DOWNLOADS);
            // mkdir makes no change when the directory already exists, and its result is not
            // checked.
            directory.mkdir();

            File pdfCacheFile = new File(cacheDir, name);

            FileOutputStream output;
            try {
                pdfCacheFile.createNewFile();

                output = new FileOutputStream(
                        new File(directory, name));
            } catch (IOException e) {
                e.printStackTrace();
                // When the output file cannot be opened, output stays null and the first write
                // throws, so the task returns null. An empty body would still return the name.
                output = null;
            }
            try {
                URL u = new URL(url);
                HttpURLConnection c = (HttpURLConnection) u.openConnection();
                c.setRequestMethod("GET");
                c.setDoOutput(false);
                c.connect();
                // Both streams close when the block ends, and disconnect runs in finally whether
                // or not the copy throws.
                try (InputStream in = c.getInputStream(); FileOutputStream out = output) {
                    byte[] buffer = new byte[1024];
                    int len1 = 0;
                    // Loops until read returns -1 at the end of the stream, writing only the len1
                    // bytes filled on each pass.
                    while ((len1 = in.read(buffer)) > 0) {
                        out.write(buffer, 0, len1);
                    }
                } finally {
                    c.disconnect();
                }
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }

            return name;
        }

        @Override
        public void onPostExecute(String result) {
            // The screen was left during the download: nothing to show.
            if (!isAdded()) {
                return;
            }
            if (result == null) {
                Toast.makeText(getActivity(), getString(R.string.cgu_error), Toast.LENGTH_LONG).show();
                return;
            }
            // Opens the file by the returned name from Downloads, the same place doInBackground
            // wrote it.
            openPdf(result);
        }
    }
}
