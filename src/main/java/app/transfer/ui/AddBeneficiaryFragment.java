/*
 * Runs a screen that adds a transfer beneficiary in one of two ways. A local beneficiary needs a
 * bank, a 5-character counter code, an 11-character account number and a 2-character key. A
 * foreign beneficiary is entered in two steps: identity and address first, then bank country,
 * account, currency and an 8- or 11-character SWIFT code. Picker dialogs report their choices as
 * EventBus messages handled in getMessage, and four request handlers created in onViewCreated
 * answer through the numbered onSuccess and onFailure callbacks. Both paths end on a shared
 * validation panel, where a password typed on a numeric keyboard is sent. Handler listeners are
 * attached in onResume and cleared in onDestroyView, and the EventBus subscription lasts from
 * onCreate to onDestroy.
 */
package app.transfer.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.dranora.smartbank.model.M;
import com.google.common.base.Preconditions;
import com.fenrero.android.network.request.Request;
import com.fenrero.android.network.request.RequestImpl;
import com.fenrero.android.streamdata.ContinuousQueryController;
import com.dranora.smartbank.MainActivity;
import com.dranora.smartbank.R;
import com.dranora.smartbank.model.BeneficiaireEtrangerAdd;
import com.dranora.smartbank.model.Beneficiary;
import com.dranora.smartbank.model.Devise;
import com.dranora.smartbank.model.InfoBank;
import com.dranora.smartbank.model.Pays;
import com.dranora.smartbank.model.VerifySwiftCodePays;

import app.util.text.format.MessageFormatter;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import d.e.b.a.a0.AppUtils;
import d.f.a.fenrero.FenreroFacade;
import app.history.listener.QueryCallback;
import app.stream.cq.CurrencyCqManager;
import app.support.AppConstants;
import app.support.NumericKeyboard;
import app.support.ScreenLayoutUtils;
import app.security.SecureBindingManager;
import app.util.chunk.ErrorDialogHelper;
import app.ui.beneficiary.BeneficiaryDialogFragment;
import app.ui.beneficiary.CountryDialogFragment;
import app.ui.beneficiary.event.EventMessage;
import app.ui.beneficiary.event.EventType;
import app.transfer.model.BankBeneficiary;
import app.transfer.validation.AddBeneficiaryRequest;
import app.transfer.validation.BeneficiaryAdditionValidator;
import app.transfer.validation.BeneficiaryRelayCallback;
import app.transfer.validation.ForeignBeneficiaryValidator;
import app.transfer.validation.SwiftCodeValidator;
import app.ui.dialog.MessageDialogFragment;
import ui.progress2.LoadListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AddBeneficiaryFragment extends Fragment implements AddBeneficiaryRequest.AddBeneficiaryListener, BeneficiaryAdditionValidator.BeneficiaryAdditionListener, BeneficiaryRelayCallback.RelayListener, QueryCallback, ForeignBeneficiaryValidator.ForeignBeneficiaryValidationListener, SwiftCodeValidator.SwiftCodeListener {

    // region Member Variables
    public CurrencyCqManager bankListPresenter;
    public View rootView;

    /**
     * A single instance is reused for every local submission. The add button overwrites its fields
     * each time, and onSuccess5 reads them back to build the account line shown on the validation
     * panel.
     */
    public Beneficiary beneficiary = new Beneficiary();
    public EditText nameInput;
    public EditText counterCodeInput;
    public EditText accountNumberInput;
    public EditText ribKeyInput;
    public ImageView devicePicker;
    public ImageView bankCountryPicker;
    public RelativeLayout progressView;
    /**
     * Set in onAttach only when the screen layout type is not 2, so it can be null.
     * showRetryDialog checks it before calling onRetry.
     */
    public HostCallback hostCallback;
    /**
     * Beneficiary country chosen through the picker event. It stays null until a choice arrives,
     * and step 1 will not advance without a non-empty code.
     */
    public Pays selectedCountry;
    public Button validateButton;
    public EditText passwordInput;
    public LinearLayout validationLayout;
    public ScrollView validationScroll;
    /**
     * Becomes true once the retry dialog's OK is pressed on layouts other than type 2. After that,
     * the back arrow on the validation panel finishes the activity instead of returning to the
     * form. onSuccess5 resets it to false when the panel opens for a local beneficiary.
     */
    public boolean validationDone = false;

    public AddBeneficiaryRequest addRequestHandler;
    public BeneficiaryAdditionValidator bankInfoRequestHandler;
    public ForeignBeneficiaryValidator foreignAddRequestHandler;
    public SwiftCodeValidator verifySwiftRequestHandler;

    public RelativeLayout validationPanel;
    public TextView validationNameView;
    public TextView validationAccountView;
    public ImageView backImage;

    public ScrollView scrollView;
    public Button addButton;
    public TextView bankCodeTextView;
    public ImageView bankCodePicker;
    public EditText bankNameInput;
    public EditText agencyInput;
    public EditText bankAddressInput;
    public EditText bankCityInput;
    public Switch localSwitch;
    public LinearLayout localLayout;
    public RelativeLayout foreignLayout;
    public Switch foreignSwitch;
    public RelativeLayout foreignStep2Layout;
    public EditText foreignNameInput;
    public EditText address1Input;
    public EditText address2Input;
    public EditText cityInput;
    public TextView countryMainTextView;
    public TextView countryTextView;
    public ImageView countryPicker;
    public EditText phoneInput;
    public Button nextForeignButton;
    public EditText foreignAccountNumberInput;
    public TextView bankCountryMainTextView;
    /**
     * Country of the beneficiary's bank, separate from selectedCountry. Step 2 uses its code to
     * decide whether a sort code is required and sends it with the SWIFT code for verification.
     */
    public Pays selectedBankCountry;
    public TextView foreignCountryTextView;
    public Spinner currencySpinner;
    public ImageView foreignIcon;
    public TextView currencyTextView;
    public Button validateStep2Button;
    public EditText swiftCodeInput;
    public ImageView swiftIcon;
    public ImageView sortCodeIcon;
    public EditText sortCodeInput;
    /**
     * Holds the selected bank's codeAgence, not the label shown in bankCodeTextView. It stays
     * empty until a bank is picked. The add button only checks that the label is non-empty, then
     * copies this value into the beneficiary.
     */
    public String bankCode = "";
    /**
     * An empty value means no currency was chosen, and step 2 blocks on it.
     * submitForeignBeneficiary sends it unchanged as the beneficiary's currency.
     */
    public String currencyCode = "";

    public RelativeLayout progressOverlay;
    /**
     * Created lazily by showKeyboard and reused on later calls.
     */
    public NumericKeyboard keyboard;
    /**
     * Reference to the network-problem dialog currently shown. The dialog's own listener nulls it
     * out in either callback.
     */
    public MessageDialogFragment errorDialog;
    public static final String TAG = AddBeneficiaryFragment.class.getSimpleName();
    /**
     * After onUpdate, index 0 holds a placeholder Devise with an empty code. The cursor rows
     * follow in cursor order, so spinner position i matches currencies.get(i).
     */
    public List currencies = new ArrayList<>();
    /**
     * Static, so one value is shared by every instance of the fragment and outlives any single
     * one. It is set true when step 2 opens and reset in getMessage, onBackClicked and onDestroy.
     */
    public static Boolean isForeignStep2Shown = false;
    // endregion

    // region Configuration Callback
    public interface HostCallback {
        void onRetry();
    }

    /**
     * On layout type 2 the context is never cast and hostCallback stays null. That is why
     * showRetryDialog takes a different branch on that layout.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context != null && ScreenLayoutUtils.screenLayoutType(context) != 2) {

            hostCallback = (HostCallback) context;
        }
    }
    // endregion

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FenreroFacade.init(getActivity());
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binds every view and installs the handlers that only read fields at click time, plus the
        // two setup methods below. It must run before onViewCreated, which creates the request
        // handlers these clicks use.
        rootView = inflater.inflate(com.dranora.smartbank.R.layout.fragment_add_beneficiaire, container, false);

        validationPanel = (RelativeLayout) rootView.findViewById(com.dranora.smartbank.R.id.relative_validation);
        validationPanel.setVisibility(View.GONE);

        validationNameView = (TextView) rootView.findViewById(com.dranora.smartbank.R.id.name_beneficiaire_dialog_validation);
        validationAccountView = (TextView) rootView.findViewById(com.dranora.smartbank.R.id.full_account_number_beneficiaire_dialog_validation);

        passwordInput = (EditText) rootView.findViewById(com.dranora.smartbank.R.id.password_edit_validation);
        validateButton = (Button) rootView.findViewById(com.dranora.smartbank.R.id.validate_add_beneficiaire_button);

        validationLayout = (LinearLayout) rootView.findViewById(com.dranora.smartbank.R.id.validation_layout);
        validationScroll = (ScrollView) rootView.findViewById(com.dranora.smartbank.R.id.scroll_validation_add_beneficaire);
        backImage = (ImageView) rootView.findViewById(R.id.back_image_validation);


        scrollView = (ScrollView) rootView.findViewById(R.id.scroll_add_benefecaire);
        progressView = (RelativeLayout) rootView.findViewById(R.id.progress_view);


        progressOverlay = (RelativeLayout) rootView.findViewById(com.dranora.smartbank.R.id.progress_views);
        addButton = (Button) rootView.findViewById(com.dranora.smartbank.R.id.add_beneficiaire_button);
        nameInput = (EditText) rootView.findViewById(com.dranora.smartbank.R.id.add_beneficaire_name_or_raison);
        // AllCaps is appended to a copy of the existing filter array. Any filters already declared
        // on the view, such as a length cap, stay in force and uppercase conversion applies after
        // them. The same pattern is repeated for the other text fields below.
        InputFilter[] fNameOld = nameInput.getFilters();
        InputFilter[] fNameNew = new InputFilter[fNameOld.length + 1];
        System.arraycopy(fNameOld, 0, fNameNew, 0, fNameOld.length);
        fNameNew[fNameOld.length] = new InputFilter.AllCaps();
        nameInput.setFilters(fNameNew);
        bankCodeTextView = (TextView) rootView.findViewById(com.dranora.smartbank.R.id.add_beneficaire_code_banque);
        bankCodePicker = (ImageView) rootView.findViewById(com.dranora.smartbank.R.id.add_beneficaire_code_banque_imageview);
        counterCodeInput = (EditText) rootView.findViewById(com.dranora.smartbank.R.id.add_beneficaire_code_guichet);
        accountNumberInput = (EditText) rootView.findViewById(R.id.add_beneficaire_account_number);
        InputFilter[] fAccOld = accountNumberInput.getFilters();
        InputFilter[] fAccNew = new InputFilter[fAccOld.length + 1];
        System.arraycopy(fAccOld, 0, fAccNew, 0, fAccOld.length);
        fAccNew[fAccOld.length] = new InputFilter.AllCaps();
        accountNumberInput.setFilters(fAccNew);
        ribKeyInput = (EditText) rootView.findViewById(R.id.add_beneficaire_cle_rib);
        bankCountryPicker = (ImageView) rootView.findViewById(R.id.pays_add_etranger);
        devicePicker = (ImageView) rootView.findViewById(com.dranora.smartbank.R.id.device_picker);


        // Local submission. The checks run from the key field up to the name field, and each
        // failure calls requestFocus. With several errors, focus ends on the field checked last,
        // which is the name, while every failing field still shows its own error.
        addButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                AppConstants.hideSoftKeyboard(v);
                // Both flags must end true to submit. The format checks clear allFieldsValid, and
                // the bank and name checks clear addField.
                boolean allFieldsValid = true;
                boolean addField = true;
                if (MessageFormatter.isEmpty(ribKeyInput, "")) {
                    allFieldsValid = false;
                    ribKeyInput.requestFocus();
                    MessageFormatter.showError(AddBeneficiaryFragment.this, com.dranora.smartbank.R.string.no_rib_key, ribKeyInput);
                } else if (ribKeyInput.getText().toString().length() != 2) {
                    allFieldsValid = false;
                    ribKeyInput.requestFocus();
                    MessageFormatter.showError(AddBeneficiaryFragment.this, com.dranora.smartbank.R.string.length_key_rib_error, ribKeyInput);
                }

                if (MessageFormatter.isEmpty(accountNumberInput, "")) {
                    allFieldsValid = false;
                    accountNumberInput.requestFocus();
                    MessageFormatter.showError(AddBeneficiaryFragment.this, com.dranora.smartbank.R.string.no_account_number, accountNumberInput);
                } else if (accountNumberInput.getText().toString().length() != 11) {
                    allFieldsValid = false;
                    accountNumberInput.requestFocus();
                    MessageFormatter.showError(AddBeneficiaryFragment.this, com.dranora.smartbank.R.string.length_account_number_error, accountNumberInput);
                }

                if (MessageFormatter.isEmpty(counterCodeInput, "")) {
                    allFieldsValid = false;
                    counterCodeInput.requestFocus();
                    MessageFormatter.showError(AddBeneficiaryFragment.this, com.dranora.smartbank.R.string.no_code_guichet, counterCodeInput);
                } else if (counterCodeInput.getText().toString().length() != 5) {
                    allFieldsValid = false;
                    counterCodeInput.requestFocus();
                    MessageFormatter.showError(AddBeneficiaryFragment.this, com.dranora.smartbank.R.string.length_code_guichet_error, counterCodeInput);
                }
                // Tests the displayed bank label, which getMessage fills together with bankCode.
                // bankCode itself is not checked here.
                if (bankCodeTextView.getText().toString().equalsIgnoreCase("")) {
                    addField = false;
                    bankCodeTextView.requestFocus();
                    bankCodeTextView.setError(AppConstants.redHtml(getString(com.dranora.smartbank.R.string.no_code_banque)));
                }
                if (MessageFormatter.isEmpty(nameInput, "")) {
                    addField = false;
                    nameInput.requestFocus();
                    MessageFormatter.showError(AddBeneficiaryFragment.this, com.dranora.smartbank.R.string.no_name_or_raison, nameInput);
                }

                if (addField == true && allFieldsValid == true) {

                    // Connectivity is checked before the spinner is shown. Without a network only
                    // the dialog appears and nothing is sent.
                    if (AppConstants.isNetworkAvailable(getActivity())) {
                        progressView.setVisibility(View.VISIBLE);
                        // Fields are copied into the shared beneficiary before signing, because
                        // the signature must be computed over the values that are actually sent.
                        beneficiary.setAccountNumber(accountNumberInput.getText().toString());
                        beneficiary.setName(nameInput.getText().toString());
                        beneficiary.setBankCode(bankCode);
                        beneficiary.setRibNumber(ribKeyInput.getText().toString());
                        beneficiary.setCounterCode(counterCodeInput.getText().toString());

                        // generate signature
                        String[] signedString = beneficiary.toSigneArrayString();
                        // The signature is computed from the beneficiary's signing array after all
                        // five setters, then stored on the same object. Moving any setter below
                        // this line would send a value not covered by the signature.
                        String signature = SecureBindingManager.getInstance(getActivity()).generateSignature(signedString);
                        beneficiary.setCodeSignature(signature);


                        // The reply arrives asynchronously through a listener callback.
                        // progressView stays visible until a callback hides it.
                        addRequestHandler.addBeneficiary(beneficiary);

                    } else {
                        showNetworkErrorDialog();
                    }

                }

            }
        });

        // Opens the bank search dialog. Returning false lets the touch continue to the view's
        // other handling. The choice comes back through getMessage under the
        // selected_Bank_AddBeneficaire key.
        bankCodePicker.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    AppConstants.hideSoftKeyboard(scrollView);
                    final String title = getString(com.dranora.smartbank.R.string.recherche);
                    final String noData = getString(com.dranora.smartbank.R.string.no_bank_found);
                    BeneficiaryDialogFragment newFragment = new BeneficiaryDialogFragment();
                    Bundle args = new Bundle();
                    args.putString("title", title);
                    args.putString("no_data", noData);
                    newFragment.setArguments(args);
                    newFragment.show(getFragmentManager(), "BankBeneficiaireDialog");

                }
                return false;
            }
        });
        // Same bank search as the picker icon, so the label itself can also be tapped.
        bankCodeTextView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    AppConstants.hideSoftKeyboard(scrollView);
                    final String title = getString(com.dranora.smartbank.R.string.recherche);
                    final String noData = getString(com.dranora.smartbank.R.string.no_bank_found);
                    BeneficiaryDialogFragment newFragment = new BeneficiaryDialogFragment();
                    Bundle args = new Bundle();
                    args.putString("title", title);
                    args.putString("no_data", noData);
                    newFragment.setArguments(args);
                    newFragment.show(getFragmentManager(), "BankBeneficiaireDialog");

                }
                return false;
            }

        });
        localSwitch = (Switch) rootView.findViewById(R.id.local_beneficier);
        localLayout = (LinearLayout) rootView.findViewById(R.id.layout_beneficier_Local);
        foreignLayout = (RelativeLayout) rootView.findViewById(R.id.relative_benificier_etranger);
        foreignSwitch = (Switch) rootView.findViewById(R.id.beneficiaiaire_etranger);
        foreignStep2Layout = (RelativeLayout) rootView.findViewById(R.id.relative_etranger_step2);
        foreignNameInput = (EditText) rootView.findViewById(R.id.beneficaire_name_etranger);
        InputFilter[] fNameF_old = foreignNameInput.getFilters();
        InputFilter[] fNameF_new = new InputFilter[fNameF_old.length + 1];
        System.arraycopy(fNameF_old, 0, fNameF_new, 0, fNameF_old.length);
        fNameF_new[fNameF_old.length] = new InputFilter.AllCaps();
        foreignNameInput.setFilters(fNameF_new);
        address1Input = (EditText) rootView.findViewById(R.id.add_beneficaire_adresse1);
        InputFilter[] address1Old = address1Input.getFilters();
        InputFilter[] address1New = new InputFilter[address1Old.length + 1];
        System.arraycopy(address1Old, 0, address1New, 0, address1Old.length);
        address1New[address1Old.length] = new InputFilter.AllCaps();
        address1Input.setFilters(address1New);
        address2Input = (EditText) rootView.findViewById(R.id.add_beneficaire_adresse2);
        InputFilter[] address2Old = address2Input.getFilters();
        InputFilter[] address2New = new InputFilter[address2Old.length + 1];
        System.arraycopy(address2Old, 0, address2New, 0, address2Old.length);
        address2New[address2Old.length] = new InputFilter.AllCaps();
        address2Input.setFilters(address2New);
        cityInput = (EditText) rootView.findViewById(R.id.add_beneficaire_ville);
        InputFilter[] cityOld = cityInput.getFilters();
        InputFilter[] cityNew = new InputFilter[cityOld.length + 1];
        System.arraycopy(cityOld, 0, cityNew, 0, cityOld.length);
        cityNew[cityOld.length] = new InputFilter.AllCaps();
        cityInput.setFilters(cityNew);
        countryMainTextView = (TextView) rootView.findViewById(R.id.add_beneficaire_pays_main_textview);
        countryTextView = (TextView) rootView.findViewById(R.id.add_beneficaire_pays_textview);
        countryPicker = (ImageView) rootView.findViewById(R.id.pays_picker);

        // Opens the country search for the beneficiary. The true flag separates this from the
        // bank-country picker, which passes false, and getMessage handles the two result keys
        // separately. Returning true consumes the touch.
        countryPicker.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {

                    final String title = getString(com.dranora.smartbank.R.string.recherche);
                    final String noData = getString(com.dranora.smartbank.R.string.no_pays_found);
                    CountryDialogFragment countryFragment = CountryDialogFragment.newInstance(true, title, noData);
                    countryFragment.show(getFragmentManager(), "BankBeneficiaireDialog");

                }
                return true;
            }

        });
        // Same beneficiary-country search, started from the country label.
        countryMainTextView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {

                    final String title = getString(com.dranora.smartbank.R.string.recherche);
                    final String noData = getString(com.dranora.smartbank.R.string.no_pays_found);
                    CountryDialogFragment countryFragment = CountryDialogFragment.newInstance(true, title, noData);
                    countryFragment.show(getFragmentManager(), "BankBeneficiaireDialog");

                }
                return true;
            }

        });
        phoneInput = (EditText) rootView.findViewById(R.id.add_beneficaire_telph);

        // Unlike the other fields, the filter array is replaced rather than extended. The phone
        // field keeps only a 20-character length limit, and any filters declared on the view are
        // dropped.
        InputFilter f[] = new InputFilter[1];
        f[0] = new InputFilter.LengthFilter(20);
        phoneInput.setFilters(f);

        nextForeignButton = (Button) rootView.findViewById(R.id.suivant_etranger);


        //Etranger step2 views:
        localSwitch.setOnTouchListener(new ToggleTouchListener(this));
        foreignSwitch.setOnTouchListener(new ReverseToggleTouchListener(this));
        // Must run after nextForeignButton is bound, because the method installs its click
        // listener immediately. The step-1 fields are only read when the button is clicked.
        setupNextForeignButton();
        foreignAccountNumberInput = (EditText) rootView.findViewById(R.id.add_beneficaire_num_compte);
        InputFilter[] alpOld = foreignAccountNumberInput.getFilters();
        InputFilter[] alpNew = new InputFilter[alpOld.length + 1];
        System.arraycopy(alpOld, 0, alpNew, 0, alpOld.length);
        alpNew[alpOld.length] = new InputFilter.AllCaps();
        foreignAccountNumberInput.setFilters(alpNew);
        bankCountryMainTextView = (TextView) rootView.findViewById(R.id.add_beneficaire_pays_banque_main_textview);
        foreignCountryTextView = (TextView) rootView.findViewById(R.id.add_beneficaire_etranger_pays_textview);
        currencySpinner = (Spinner) rootView.findViewById(R.id.add_beneficaire_devise_spinner);
        currencyTextView = (TextView) rootView.findViewById(R.id.add_beneficaire_devise_textview);
        validateStep2Button = (Button) rootView.findViewById(R.id.validate_step2);
        swiftCodeInput = (EditText) rootView.findViewById(R.id.add_beneficaire_code_swift);
        // The SWIFT field is upper-cased like the others, so the length checks and the lookup see
        // capital letters.
        InputFilter[] postCodeOld = swiftCodeInput.getFilters();
        InputFilter[] postCodeNew = new InputFilter[postCodeOld.length + 1];
        System.arraycopy(postCodeOld, 0, postCodeNew, 0, postCodeOld.length);
        postCodeNew[postCodeOld.length] = new InputFilter.AllCaps();
        swiftCodeInput.setFilters(postCodeNew);
        sortCodeInput = (EditText) rootView.findViewById(R.id.add_beneficaire_sort_code);
        InputFilter[] sortCopy = sortCodeInput.getFilters();
        InputFilter[] sortNewInputFilter = new InputFilter[sortCopy.length + 1];
        System.arraycopy(sortCopy, 0, sortNewInputFilter, 0, sortCopy.length);
        sortNewInputFilter[sortCopy.length] = new InputFilter.AllCaps();
        sortCodeInput.setFilters(sortNewInputFilter);

        swiftIcon = (ImageView) rootView.findViewById(R.id.code_swift_icone);
        foreignIcon = (ImageView) rootView.findViewById(R.id.icone_etranger);


        // Opens the bank-country search with the false flag. The result is handled under
        // selected_Pays_Banque_AddBeneficaire and stored in selectedBankCountry.
        bankCountryPicker.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    AppConstants.hideSoftKeyboard(scrollView);
                    final String title = getString(com.dranora.smartbank.R.string.recherche);
                    final String noData = getString(com.dranora.smartbank.R.string.no_pays_found);
                    CountryDialogFragment countryFragment = CountryDialogFragment.newInstance(false, title, noData);
                    countryFragment.show(getFragmentManager(), "BankBeneficiaireDialog");

                }
                return true;
            }

        });
        bankCountryMainTextView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    AppConstants.hideSoftKeyboard(scrollView);
                    final String title = getString(com.dranora.smartbank.R.string.recherche);
                    final String noData = getString(com.dranora.smartbank.R.string.no_pays_found);
                    CountryDialogFragment countryFragment = CountryDialogFragment.newInstance(false, title, noData);
                    countryFragment.show(getFragmentManager(), "BankBeneficiaireDialog");

                }
                return true;
            }

        });
        sortCodeIcon = (ImageView) rootView.findViewById(R.id.sort_code_icone);

        // Must come after validateStep2Button is bound, because the method sets that button's
        // click listener straight away.
        setupStep2Validation();

        // Opens the help page whose address is stored in a string resource. openUrl adds a scheme
        // if the address has none.
        swiftIcon.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                String url = getString(R.string.code_swift_link);
                openUrl(url);
            }
        });
        sortCodeIcon.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                showSortCodeDialog();

            }
        });
        // Opens the guide address of the country picked in step 1, so it relies on selectedCountry
        // having been set.
        foreignIcon.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                openUrl(selectedCountry.getUrlGuide());
            }
        });
        bankNameInput = (EditText) rootView.findViewById(R.id.add_beneficaire_nom_banque);
        agencyInput = (EditText) rootView.findViewById(R.id.add_beneficaire_agence_banque);
        bankAddressInput = (EditText) rootView.findViewById(R.id.add_beneficaire_adresse_banque);
        bankCityInput = (EditText) rootView.findViewById(R.id.add_beneficaire_ville_banque);
        // TYPE_NULL stops a soft keyboard from editing these four fields. They are filled from the
        // SWIFT lookup in onSuccess3 and cleared by onFailure2 or by validateSwiftCode.
        bankNameInput.setInputType(InputType.TYPE_NULL);
        agencyInput.setInputType(InputType.TYPE_NULL);
        bankAddressInput.setInputType(InputType.TYPE_NULL);
        bankCityInput.setInputType(InputType.TYPE_NULL);
        // Leaving the SWIFT field starts a bank lookup, so the bank details follow whatever code
        // was last typed.
        swiftCodeInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    validateSwiftCode(AddBeneficiaryFragment.this);
                }
            }
        });
        // The search action on the soft keyboard also starts the lookup. Returning true consumes
        // that action, and any other action is passed on.
        swiftCodeInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(final TextView v, final int actionId,
                                          final KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    validateSwiftCode(AddBeneficiaryFragment.this);
                    return true;
                }
                return false;
            }
        });

        // At first the validate button submits a foreign beneficiary. onSuccess5 later replaces
        // this listener when the panel opens for a local one.
        validateButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                submitForeignBeneficiary();
            }
        });

        return rootView;
    }

    /**
     * Each of the four keys is compared without case against the name of an EventType constant.
     * The checks are independent ifs, so exactly the branch for the message's key runs. The
     * payload is cast to the type that key expects.
     */
    @Subscribe
    public void getMessage(EventMessage msg) {
        // Returns from step 2 to step 1 and clears the shared step flag so both stay consistent.
        if (msg.key.equalsIgnoreCase(String.valueOf(EventType.backToStep1))) {
            foreignLayout.setVisibility(View.VISIBLE);
            foreignStep2Layout.setVisibility(View.GONE);
            isForeignStep2Shown = false;

        }
        if (msg.key.equalsIgnoreCase(String.valueOf(EventType.selected_Bank_AddBeneficaire))) {
            // For this key the payload must be a BankBeneficiary, or the cast throws. A null
            // payload or a null label leaves the current bank unchanged.
            BankBeneficiary bankBeneficiary = (BankBeneficiary) msg.payload;
            if (bankCodeTextView != null && bankBeneficiary != null) {
                if (bankBeneficiary.libelle != null) {
                    // The agency code is stored for submission while the readable label is
                    // displayed, so what the user sees and what is sent come from different
                    // fields.
                    bankCode = bankBeneficiary.codeAgence;
                    bankCodeTextView.setText(bankBeneficiary.libelle);
                    AppConstants.hideSoftKeyboard(bankCodeTextView);
                    // Marking the view selected lets a single-line label scroll when its text is
                    // too long, if the layout allows marquee.
                    bankCodeTextView.setSelected(true);
                }
            }

        }
        if (msg.key.equalsIgnoreCase(String.valueOf(EventType.selected_Pays_Beneficaire_AddBeneficaire))) {
            // The beneficiary's country is kept only when it has a label. A country without a
            // label is ignored, and the previous choice stays.
            Pays pays = (Pays) msg.payload;
            if (pays != null) {
                if (pays.getLibelle() != null) {
                    selectedCountry = pays;
                    countryMainTextView.setText(pays.getLibelle());
                    AppConstants.hideSoftKeyboard(bankCodeTextView);
                    countryMainTextView.setSelected(true);
                }
            }


        }
        if (msg.key.equalsIgnoreCase(String.valueOf(EventType.selected_Pays_Banque_AddBeneficaire))) {
            // Same handling for the bank's country, which drives the sort-code rule and the SWIFT
            // verification in step 2.
            Pays pays = (Pays) msg.payload;
            if (pays != null) {
                if (pays.getLibelle() != null) {
                    selectedBankCountry = pays;
                    bankCountryMainTextView.setText(pays.getLibelle());
                    AppConstants.hideSoftKeyboard(bankCodeTextView);
                    bankCountryMainTextView.setSelected(true);
                }
            }


        }

    }

    /**
     * Initialises the network facade with the application context and acquires it. onStop releases
     * it, so the pair brackets the visible period.
     */
    @Override
    public void onStart() {
        super.onStart();
        FenreroFacade.init(getActivity().getApplicationContext());
        FenreroFacade.acquire();
    }

    /**
     * Hides only the form's progressView. The overlay used during password submission is managed
     * by the request callbacks.
     */
    @Override
    public void hideProgress() {
        progressView.setVisibility(View.GONE);
    }

    /**
     * The currency query starts only with a network. Otherwise the dialog is shown,
     * bankListPresenter stays null and the spinner gets no adapter. The four handlers are always
     * created here, once the view exists, and each gets this fragment as listener.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        if (AppConstants.isNetworkAvailable(getActivity())) {
            bankListPresenter = new CurrencyCqManager();
            bankListPresenter.view = this;
            bankListPresenter.start();
        } else {
            showNetworkErrorDialog();
        }


        addRequestHandler = new AddBeneficiaryRequest();
        addRequestHandler.setListener(this);

        bankInfoRequestHandler = new BeneficiaryAdditionValidator();
        bankInfoRequestHandler.setListener(this);

        foreignAddRequestHandler = new ForeignBeneficiaryValidator();
        foreignAddRequestHandler.setListener(this);

        verifySwiftRequestHandler = new SwiftCodeValidator();
        verifySwiftRequestHandler.setListener(this);

    }

    /**
     * TYPE_NULL keeps the system keyboard off the password field. Digits arrive through
     * keyboardListener from NumericKeyboard, and the transformation method masks them.
     * attachRequestHandlers restores listeners that detachRequestHandlers may have cleared.
     */
    @Override
    public void onResume() {
        super.onResume();
        // Reapplied on every resume, because changing the input type can reset the field's
        // display, and the mask must follow it.
        passwordInput.setInputType(InputType.TYPE_NULL);
        passwordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
        attachRequestHandlers();
    }

    @Override
    public void onPause() {
        super.onPause();
        AppConstants.hideSoftKeyboard(scrollView);


    }

    /**
     * Releases the facade acquired in onStart before the superclass stops the fragment.
     */
    @Override
    public void onStop() {
        FenreroFacade.release();
        super.onStop();

    }

    /**
     * Unregisters from EventBus so no further picker events reach this instance, and resets the
     * static step flag. The facade is released only when the activity is finishing, so a fragment
     * destroyed for any other reason leaves it in place.
     */
    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        isForeignStep2Shown = false;
        if (getActivity().isFinishing()) {
            FenreroFacade.releaseIfUnused();
        }
        super.onDestroy();
        AppConstants.hideSoftKeyboard(scrollView);

    }

    /**
     * A code of 100 switches from the form to the validation panel with the foreign beneficiary's
     * name and account, after posting an event that sets the title. Codes 200 and 300 show the
     * server text in a dialog, and any other code only hides the progress view.
     */
    @Override
    public void onSuccess(Request request) {

        if (progressView != null) progressView.setVisibility(View.GONE);

        switch (request.getCodeResponse()) {
            case 100:
                EventMessage eventDataToPost = new EventMessage(String.valueOf(EventType.setTitleValidation), "");
                EventBus.getDefault().post(eventDataToPost);
                validationPanel.setVisibility(View.VISIBLE);
                validationPanel.requestFocus();
                scrollView.setVisibility(View.GONE);
                // display beneficiary name and corresponding account number in the
                // validation dialog
                validationNameView.setText(foreignNameInput.getText().toString());

                String foreignFullAccountNumber = foreignAccountNumberInput.getText().toString();
                validationAccountView.setText(foreignFullAccountNumber);
                // The button stays invisible until the password reaches six characters.
                // keyboardListener makes it visible.
                validateButton.setVisibility(View.INVISIBLE);

                // These listeners on the password field and back image come from separate classes.
                // They are installed only when the panel opens for the foreign path.
                passwordInput.setOnTouchListener(new FocusTouchListener(this));

                backImage.setOnClickListener(new SearchClearListener(this));

                passwordInput.setOnFocusChangeListener(new SearchFocusListener(this));
                break;
            case 200:
                showErrorDialog((String) request.getResponseContent());
                break;

            case 300:
                showErrorDialog((String) request.getResponseContent());
                break;

            default:
                break;
        }
    }

    /**
     * Undoes what submitForeignBeneficiary and sendPasswordValidation disabled: it hides the
     * overlay, re-enables the button and the password field, and restores the button's background.
     * Then it reports a timeout.
     */
    @Override
    public void onFailure(Request request) {

        if (progressOverlay != null)
            progressOverlay.setVisibility(View.GONE);
        validateButton.setEnabled(true);
        validateButton.setBackground(getResources().getDrawable(R.drawable.register_button_bg));
        passwordInput.setEnabled(true);

        Toast.makeText(getActivity(), getString(com.dranora.smartbank.R.string.subscription_time_out), Toast.LENGTH_LONG).show();

    }

    /**
     * Clears the four bank-detail fields so they never show data from an earlier SWIFT code.
     */
    @Override
    public void onFailure2() {
        bankNameInput.setText("");
        agencyInput.setText("");
        bankAddressInput.setText("");
        bankCityInput.setText("");
    }

    /**
     * Restores the controls disabled during submission before looking at the response code, so
     * they are usable whatever the outcome.
     */
    @Override
    public void onSuccess2(Request request) {
        if (progressOverlay != null)
            progressOverlay.setVisibility(View.GONE);
        progressOverlay.setVisibility(View.GONE);
        validateButton.setEnabled(true);
        validateButton.setBackground(getResources().getDrawable(R.drawable.register_button_bg));
        passwordInput.setEnabled(true);
        switch (request.getCodeResponse()) {
            // 1000 shows the "request sent" retry dialog, 2000 the server's message, 3000 a
            // timeout toast, and 4000 the shared error dialog with the customer-service phone and e-mail
            // held by AppUtils. Any other code shows nothing.
            case 1000:
                showRetryDialog(getString(R.string.request_add_etranger_beneficiary_was_sent));
                break;
            case 2000:

                showErrorDialog((String) request.getResponseContent());
                break;
            case 3000:
                Toast.makeText(getActivity().getApplicationContext(), R.string.subscription_time_out,
                        Toast.LENGTH_LONG).show();
                break;

            case 4000:
                ErrorDialogHelper.getInstance().showDialog(getActivity(), 2,
                        AppUtils.servicePhone(),
                        AppUtils.serviceEmail());
                break;
            default:
                break;
        }
    }

    /**
     * Fills the read-only bank fields from the InfoBank content of the response. A null request
     * leaves them as they are, and any other content type makes the cast throw.
     */
    @Override
    public void onSuccess3(Request request) {

        if (request != null) {
            bankNameInput.setText(((InfoBank) request.getResponseContent()).getNom());
            agencyInput.setText(((InfoBank) request.getResponseContent()).getAgence());
            bankAddressInput.setText(((InfoBank) request.getResponseContent()).getAdresse());
            bankCityInput.setText(((InfoBank) request.getResponseContent()).getVille());
        }
    }


    /**
     * Hides the form progress and reports a timeout, but leaves the bank-detail fields untouched.
     */
    @Override
    public void onFailure3() {
        if (progressView != null)
            progressView.setVisibility(View.GONE);
        Toast.makeText(getActivity(), getString(com.dranora.smartbank.R.string.subscription_time_out), Toast.LENGTH_LONG).show();
    }

    /**
     * Timeout path for a submission: it shows the toast, then hides both progress views and
     * re-enables the validation controls.
     */
    @Override
    public void onFailure4() {
        Toast.makeText(getActivity(), getString(com.dranora.smartbank.R.string.subscription_time_out), Toast.LENGTH_LONG).show();
        if (progressView != null)
            progressView.setVisibility(View.GONE);
        progressOverlay.setVisibility(View.GONE);
        validateButton.setEnabled(true);
        validateButton.setBackground(getResources().getDrawable(R.drawable.register_button_bg));
        passwordInput.setEnabled(true);

    }

    /**
     * Re-enables the validation controls, then handles the result. Code 1000 shows the
     * confirmation for a local beneficiary in the retry dialog, 2000 shows the server text, 3000
     * reports a timeout and 4000 opens the shared error dialog with the service phone and e-mail.
     */
    @Override
    public void onSuccess4(Request request) {
        if (progressView != null)
            progressView.setVisibility(View.GONE);
        progressOverlay.setVisibility(View.GONE);
        validateButton.setEnabled(true);
        validateButton.setBackground(getResources().getDrawable(R.drawable.register_button_bg));
        passwordInput.setEnabled(true);
        switch (request.getCodeResponse()) {
            case 1000:
                showRetryDialog(getString(R.string.request_add_beneficiary_was_sent));
                break;
            case 2000:

                showErrorDialog((String) request.getResponseContent());
                break;
            case 3000:
                Toast.makeText(getActivity().getApplicationContext(), R.string.subscription_time_out,
                        Toast.LENGTH_LONG).show();
                break;
            case 4000:
                ErrorDialogHelper.getInstance().showDialog(getActivity(), 2, AppUtils.servicePhone(),
                        AppUtils.serviceEmail());
                break;
            default:
                break;
        }
    }

    /**
     * Opens the validation panel for a local beneficiary after code 1000. Code 2000 shows the
     * server text, trimmed, and 3000 reports a timeout.
     */
    @Override
    public void onSuccess5(Request request) {
        if (progressView != null)
            progressView.setVisibility(View.GONE);
        progressOverlay.setVisibility(View.GONE);
        validateButton.setEnabled(true);
        validateButton.setBackground(getResources().getDrawable(R.drawable.register_button_bg));
        passwordInput.setEnabled(true);
        switch (request.getCodeResponse()) {
            case 1000:

                EventMessage eventDataToPost = new EventMessage(String.valueOf(EventType.setTitleValidation), "");
                EventBus.getDefault().post(eventDataToPost);
                validationPanel.setVisibility(View.VISIBLE);
                validationPanel.requestFocus();
                scrollView.setVisibility(View.GONE);
                // display beneficiary name and corresponding account number in the
                // validation dialog
                validationNameView.setText(nameInput.getText().toString());
                // The four parts of the shared beneficiary are joined with single spaces. For
                // example, bank "30004", counter "00823", account "12345678901" and key "06"
                // display as "30004 00823 12345678901 06".
                String fullAccountNumber = beneficiary.getBankCode() + " " + beneficiary.getCounterCode() + " " + beneficiary.getAccountNumber() + " " + beneficiary.getRibNumber();
                validationAccountView.setText(fullAccountNumber);
                validateButton.setVisibility(View.INVISIBLE);
                // Replaces the foreign-submit listener from onCreateView, so after this the button
                // sends the password for the local path.
                validateButton.setOnClickListener(new ButtonClickListener(this));

                passwordInput.setOnTouchListener(new FieldResetTouchListener(this));

                backImage.setOnClickListener(new ClearTextClickListener(this));

                passwordInput.setOnFocusChangeListener(new FocusLossListener(this));
                // A fresh validation starts here, so back returns to the form until the retry
                // dialog confirms the addition.
                validationDone = false;
                break;
            case 2000:

                showErrorDialog(((String) request.getResponseContent()).trim());
                break;

            case 3000:
                Toast.makeText(getActivity().getApplicationContext(), R.string.subscription_time_out,
                        Toast.LENGTH_LONG).show();
                break;
            default:
                break;
        }
    }

    /**
     * Validates step 1 of the foreign form. Name, first address line and city must be non-empty
     * after trimming, while the second address line and phone are optional. The country must have
     * a non-empty code, and its error goes on countryTextView rather than the label that was
     * tapped.
     */
    public void setupNextForeignButton() {
        nextForeignButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean allFieldsValid = true;
                if ((foreignNameInput.getText().toString().trim().equalsIgnoreCase(""))) {
                    allFieldsValid = false;
                    foreignNameInput.requestFocus();
                    MessageFormatter.showError(AddBeneficiaryFragment.this, com.dranora.smartbank.R.string.no_name_or_raison, foreignNameInput);
                }
                if ((address1Input.getText().toString().trim().equalsIgnoreCase(""))) {
                    allFieldsValid = false;
                    address1Input.requestFocus();
                    MessageFormatter.showError(AddBeneficiaryFragment.this, com.dranora.smartbank.R.string.no_adresse, address1Input);
                }
                if ((cityInput.getText().toString().trim().equalsIgnoreCase(""))) {
                    allFieldsValid = false;
                    cityInput.requestFocus();
                    MessageFormatter.showError(AddBeneficiaryFragment.this, com.dranora.smartbank.R.string.no_ville, cityInput);
                }

                if (selectedCountry == null || selectedCountry.getCode() == null || selectedCountry.getCode().isEmpty()) {
                    allFieldsValid = false;
                    countryTextView.requestFocus();
                    countryTextView.setError(AppConstants.redHtml(getString(com.dranora.smartbank.R.string.no_payer)));
                }
                // Only a fully valid step 1 hides the first layout, shows the second, sets the
                // shared flag and scrolls back to the top, since step 2 starts there.
                if (allFieldsValid) {
                    foreignLayout.setVisibility(View.GONE);
                    foreignStep2Layout.setVisibility(View.VISIBLE);
                    isForeignStep2Shown = true;
                    scrollView.fullScroll(ScrollView.FOCUS_UP);
                }

            }
        });
    }

    /**
     * Validates step 2 of the foreign form, then asks the SWIFT validator to check the code
     * against the bank's country. The check is asynchronous, and its reply arrives in a callback.
     */
    public void setupStep2Validation() {
        validateStep2Button.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                boolean allFieldsValid = true;
                AppConstants.hideSoftKeyboard(scrollView);

                // A sort code is required only when the bank country is US, AU, NZ or CA, matched
                // without case. For any other country, or none, an empty sort code is accepted.
                if (selectedBankCountry != null && selectedBankCountry.getCode() != null && (!selectedBankCountry.getCode().isEmpty())) {
                    String bankCountryCode = selectedBankCountry.getCode();

                    if (bankCountryCode.equalsIgnoreCase("US") || bankCountryCode.equalsIgnoreCase("AU") || bankCountryCode.equalsIgnoreCase("NZ") || bankCountryCode.equalsIgnoreCase("CA")) {
                        if (sortCodeInput.getText().toString().trim().isEmpty()) {
                            allFieldsValid = false;
                            sortCodeInput.requestFocus();
                            MessageFormatter.showError(AddBeneficiaryFragment.this, com.dranora.smartbank.R.string.no_sort_code, sortCodeInput);

                        }
                    }
                }

                if ((foreignAccountNumberInput.getText().toString().trim().equalsIgnoreCase(""))) {
                    allFieldsValid = false;
                    foreignAccountNumberInput.requestFocus();
                    MessageFormatter.showError(AddBeneficiaryFragment.this, com.dranora.smartbank.R.string.no_account_number, foreignAccountNumberInput);

                }

                if (selectedBankCountry == null || selectedBankCountry.getCode() == null || selectedBankCountry.getCode().isEmpty()) {
                    allFieldsValid = false;
                    foreignCountryTextView.setError(AppConstants.redHtml(getString(com.dranora.smartbank.R.string.no_payer)));
                    foreignCountryTextView.requestFocus();
                }
                // currencyCode starts empty and stays empty while the spinner's placeholder, which
                // has an empty code, is selected.
                if (currencyCode.isEmpty()) {
                    allFieldsValid = false;
                    currencyTextView.setError(AppConstants.redHtml(getString(com.dranora.smartbank.R.string.no_devise_compte)));
                    currencyTextView.requestFocus();
                }
                // Only trimmed lengths of 8 or 11 are accepted. "ABCDEFGH" (8) and "ABCDEFGHXXX"
                // (11) pass, and "ABCDEFGHX" (9) fails.
                if (!(swiftCodeInput.getText().toString().trim().length() == 8 || swiftCodeInput.getText().toString().trim().length() == 11)) {
                    allFieldsValid = false;
                    swiftCodeInput.requestFocus();
                    MessageFormatter.showError(AddBeneficiaryFragment.this, com.dranora.smartbank.R.string.verify_code_swift, swiftCodeInput);

                }

                if (allFieldsValid) {
                    // Reached only when every check passed, so selectedBankCountry is non-null
                    // with a non-empty code here.
                    VerifySwiftCodePays verifySwiftCodePays = new VerifySwiftCodePays(swiftCodeInput.getText().toString(), selectedBankCountry.getCode());
                    verifySwiftRequestHandler.verify(verifySwiftCodePays);
                }

            }
        });


    }

    /**
     * Points every existing handler's listener back at this fragment. Handlers not yet created are
     * skipped.
     */
    public void attachRequestHandlers() {

        if (addRequestHandler != null)
            addRequestHandler.listener = this;

        if (bankInfoRequestHandler != null)
            bankInfoRequestHandler.listener = this;

        if (foreignAddRequestHandler != null)
            foreignAddRequestHandler.listener = this;

        if (verifySwiftRequestHandler != null)
            verifySwiftRequestHandler.listener = this;


    }

    /**
     * Called from onDestroyView so that replies arriving after the views are gone reach no
     * listener. onResume attaches them again if the fragment returns.
     */
    public void detachRequestHandlers() {

        if (addRequestHandler != null)
            addRequestHandler.listener = null;

        if (bankInfoRequestHandler != null)
            bankInfoRequestHandler.listener = null;

        if (foreignAddRequestHandler != null)
            foreignAddRequestHandler.listener = null;

        if (verifySwiftRequestHandler != null)
            verifySwiftRequestHandler.listener = null;
    }

    /**
     * Stops the currency query, unlinks it from the fragment and drops the reference. Because of
     * the null check, a second call does nothing.
     */
    public void stopLoading() {
        if (bankListPresenter != null) {

            bankListPresenter.stop();
            bankListPresenter.view = null;
            bankListPresenter = null;
        }


    }

    @Override
    public void onFailure() {
    }

    @Override
    public void onHandlersReleased() {
    }

    /**
     * Stops loading and detaches handlers before the superclass tears down the view, so no
     * callback touches views that no longer exist.
     */
    @Override
    public void onDestroyView() {
        stopLoading();
        detachRequestHandlers();
        super.onDestroyView();
    }

    /**
     * Sends the typed password through the bank-info handler. It then shows the overlay and
     * disables the button and field until a callback re-enables them. Without a network it asks
     * the host, which must be a MainActivity, to show the error. The fragment is passed in so
     * listener classes can call it.
     */
    public static void sendPasswordValidation(AddBeneficiaryFragment controller, View v) {
        if (AppConstants.isNetworkAvailable(controller.getActivity())) {
            AppConstants.hideSoftKeyboard(v);
            controller.bankInfoRequestHandler.validate(controller.passwordInput.getText().toString());
            controller.progressOverlay.setVisibility(View.VISIBLE);
            controller.validateButton.setEnabled(false);
            controller.validateButton.setBackground(controller.getResources().getDrawable(R.drawable.disable_btn));
            controller.passwordInput.setEnabled(false);
        } else {
            ((MainActivity) controller.getActivity()).showNetworkError(R.string.network_connection_error_request);
        }

    }

    /**
     * Builds the foreign add request from both steps and the password, signs it and passes it to
     * the foreign handler. While it is in flight the overlay covers the panel and the validation
     * controls are disabled.
     */
    public final void submitForeignBeneficiary() {
        if (AppConstants.isNetworkAvailable(getActivity())) {
            progressOverlay.setVisibility(View.VISIBLE);
            validateButton.setEnabled(false);
            validateButton.setBackground(getResources().getDrawable(R.drawable.disable_btn));
            passwordInput.setEnabled(false);
            BeneficiaireEtrangerAdd source = new BeneficiaireEtrangerAdd();
            source.setPassword(passwordInput.getText().toString());
            source.setNomBeneficiaire(foreignNameInput.getText().toString());
            source.setAdr1_benef(address1Input.getText().toString());
            source.setAdr2_benef(address2Input.getText().toString());
            source.setAdr3_benef(cityInput.getText().toString());
            // Country codes are set only when non-empty. Otherwise the request keeps whatever
            // default BeneficiaireEtrangerAdd holds.
            if (selectedCountry != null && selectedCountry.getCode() != null && (!selectedCountry.getCode().isEmpty()))
                source.setPaysBenef(selectedCountry.getCode());
            source.setTelephone(phoneInput.getText().toString());
            source.setNumeroCompte(foreignAccountNumberInput.getText().toString());
            source.setBankswift(swiftCodeInput.getText().toString());
            source.setSortcode(sortCodeInput.getText().toString());
            if (selectedBankCountry != null && selectedBankCountry.getCode() != null && (!selectedBankCountry.getCode().isEmpty()))
                source.setPaysBank(selectedBankCountry.getCode());
            source.setDevBen(currencyCode);

            // generate signature
            String[] signedString = source.toSigneArrayString();
            // Signing must follow every setter so that the signature covers all values sent. The
            // same rule applies in the local path.
            String signature = SecureBindingManager.getInstance(getActivity()).generateSignature(signedString);
            source.setCodeSignature(signature);
            foreignAddRequestHandler.validate(source);
        } else {
            ((MainActivity) getActivity()).showNetworkError(R.string.network_connection_error_request);
        }
    }


    /**
     * Shows a one-button network error dialog. The listener is set after show and, in either
     * callback, clears both itself and the fragment's reference to the dialog.
     */
    public void showNetworkErrorDialog() {
        errorDialog = MessageDialogFragment.newInstance(getString(R.string.network_problem_tittle),
                getString(R.string.network_connection_error_request), getString(R.string.ok_button),
                null, null, -1, true, false, false);
        errorDialog.show(getActivity());
        errorDialog.listener = new LoadListener() {

            @Override
            public void onLoadStarted() {

                errorDialog.listener = null;
                errorDialog = null;

            }

            @Override
            public void onLoadFinished() {
                errorDialog.listener = null;
                errorDialog = null;
            }
        };
    }


    /**
     * Handles keys from NumericKeyboard for the password. Delete removes the character before the
     * cursor, clear empties the field and validate submits. Any other code is inserted as a
     * character at the cursor. Each key except validate also calls the keyboard callback's onHide.
     */
    public KeyboardView.OnKeyboardActionListener keyboardListener =
            new KeyboardView.OnKeyboardActionListener() {
                @Override
                public void onKey(final int primaryCode, final int[] keyCodes) {
                    final Editable editable = passwordInput.getText();

                    final int start = passwordInput.getSelectionStart();
                    // -5: delete, 4896: clear, -10: validate, anything else: character to insert
                    if (primaryCode == Keyboard.KEYCODE_DELETE) {
                        if (editable != null && editable.length() > 0) {
                            // With the cursor at position 0 there is nothing before it, so delete
                            // changes nothing.
                            if (start > 0) {
                                editable.delete(start - 1, start);
                            }
                        }
                        NumericKeyboard.NumericKeyboardListener callback = keyboard.callback;
                        if (callback != null)
                            callback.onHide();
                    } else if (primaryCode == 4896) {
                        editable.clear();

                        NumericKeyboard.NumericKeyboardListener callback = keyboard.callback;
                        if (callback != null)
                            callback.onHide();
                    } else if (primaryCode == -10) {
                        // At least six characters are needed to submit. With fewer, a toast
                        // reports the length error and the keyboard stays open.
                        final int l = passwordInput.getText().toString().length();
                        if (l >= 6) {
                            passwordInput.clearFocus();
                            // The foreign switch decides the path. When checked, the foreign
                            // request is built and sent. Otherwise only the password goes to the
                            // bank-info handler for the local beneficiary.
                            if (foreignSwitch.isChecked()) {
                                ScrollView scrollView = validationScroll;
                                submitForeignBeneficiary();

                            } else {
                                sendPasswordValidation(AddBeneficiaryFragment.this, validationScroll);
                            }
                        } else {
                            Toast.makeText(getActivity(), getString(R.string.pwd_length_error), Toast.LENGTH_SHORT).show();
                        }

                    } else {
                        // The key code is used directly as a character value. For example, code 55
                        // inserts "7".
                        editable.insert(start, Character.toString((char) primaryCode));

                        NumericKeyboard.NumericKeyboardListener callback = keyboard.callback;
                        if (callback != null)
                            callback.onHide();
                    }
                    // The button becomes visible at six or more characters and is hidden below
                    // that. Typing the sixth digit shows it, and deleting back to five hides it.
                    // The validate key leaves the visibility unchanged.
                    if (editable.length() >= 6) {
                        if (primaryCode == -10) {
                        } else {
                            validateButton.setVisibility(View.VISIBLE);
                        }
                    } else {

                        validateButton.setVisibility(View.INVISIBLE);

                    }
                }

                @Override
                public void onPress(final int arg0) {
                }

                @Override
                public void onRelease(final int primaryCode) {
                }

                @Override
                public void onText(final CharSequence text) {
                }

                @Override
                public void swipeDown() {

                }

                @Override
                public void swipeLeft() {

                }

                @Override
                public void swipeRight() {

                }

                @Override
                public void swipeUp() {

                }
            };

    /**
     * Creates the keyboard on first use with keyboardListener and a layout callback, then reuses
     * it. The fade-in plays only when show() returns true.
     */
    public static void showKeyboard(AddBeneficiaryFragment fragment) {
        if (fragment.keyboard == null) {
            fragment.keyboard = new NumericKeyboard(fragment.getActivity(), fragment.keyboardListener, false, true);
            fragment.keyboard.callback = new KeyboardLayoutListener(fragment);
        }
        if (fragment.keyboard.show()) {
            fragment.keyboard.playFadeIn();
        }
    }

    /**
     * Posts the hideSecondContainer event, which showRetryDialog uses on layout type 2 in place of
     * the host callback.
     */
    public final void postHideSecondContainerEvent() {
        EventMessage eventDataToPost = new EventMessage(String.valueOf(EventType.hideSecondContainer), "");
        EventBus.getDefault().post(eventDataToPost);
    }


    /**
     * Shows a message dialog whose OK ends the flow. On layout type 2 it posts the hide event.
     * Otherwise it sets validationDone, so back finishes the activity, and calls onRetry on the
     * host when one is attached.
     */
    public final void showRetryDialog(final String errorMessage) {

        final Dialog dialog = new Dialog(getActivity());
        dialog.setContentView(com.dranora.smartbank.R.layout.dialog_layout);
        dialog.setTitle(getString(com.dranora.smartbank.R.string.app_name));
        Button button = (Button) dialog.findViewById(com.dranora.smartbank.R.id.btn_ok);
        TextView txt_dia = (TextView) dialog.findViewById(com.dranora.smartbank.R.id.txt_dia);

        txt_dia.setText(errorMessage);
        button.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
                dialog.hide();
                if (ScreenLayoutUtils.screenLayoutType(getActivity()) == 2) {
                    postHideSecondContainerEvent();
                } else {
                    validationDone = true;

                    if (hostCallback != null) {
                        hostCallback.onRetry();
                    }
                }

            }
        });

        dialog.show();
    }


    /**
     * Shows the given text in the same dialog layout. OK only closes the dialog.
     */
    public final void showErrorDialog(final String errorMessage) {

        final Dialog dialog = new Dialog(getActivity());
        dialog.setContentView(com.dranora.smartbank.R.layout.dialog_layout);
        dialog.setTitle(getString(com.dranora.smartbank.R.string.app_name));
        Button button = (Button) dialog.findViewById(com.dranora.smartbank.R.id.btn_ok);
        TextView txt_dia = (TextView) dialog.findViewById(com.dranora.smartbank.R.id.txt_dia);
        txt_dia.setText(errorMessage);
        button.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
                dialog.hide();

            }
        });

        dialog.show();
    }

    /**
     * Shows the fixed sort-code help text, using a layout whose text view id is "text" rather than
     * "txt_dia".
     */
    public final void showSortCodeDialog() {

        final Dialog dialog = new Dialog(getActivity());
        dialog.setContentView(com.dranora.smartbank.R.layout.dialog_sort_code_layout);
        dialog.setTitle(getString(com.dranora.smartbank.R.string.app_name));
        Button button = (Button) dialog.findViewById(com.dranora.smartbank.R.id.btn_ok);
        TextView txt_dia = (TextView) dialog.findViewById(com.dranora.smartbank.R.id.text);

        txt_dia.setText(getString(com.dranora.smartbank.R.string.text_dialog_sort_code));
        button.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
                dialog.hide();
            }
        });

        dialog.show();
    }

    /**
     * Looks up bank details for the SWIFT field. Empty raw text clears the four bank fields. A
     * trimmed length other than 8 or 11 shows an error and clears them, so text of only spaces
     * gets the error. A valid length sends a getInfoBank request, with a timeout, through the
     * facade's client channel, and the reply goes to a relay callback whose listener is this
     * fragment.
     */
    public static void validateSwiftCode(AddBeneficiaryFragment fragment) {
        AppConstants.hideSoftKeyboard(fragment.swiftCodeInput);

        if (!fragment.swiftCodeInput.getText().toString().isEmpty()) {
            if (fragment.swiftCodeInput.getText().toString().trim().length() == 8 || fragment.swiftCodeInput.getText().toString().trim().length() == 11) {

                BeneficiaryRelayCallback serverRelayCallback = new BeneficiaryRelayCallback();
                serverRelayCallback.listener = fragment;

                String swiftCode = fragment.swiftCodeInput.getText().toString();

                // The text of an EditText is never null, so this check always passes here.
                Preconditions.checkNotNull(swiftCode, "parameter cannot be null");

                Request request1 = new RequestImpl("getInfoBank", swiftCode);

                FenreroFacade.getClientChannel().sendRequest(request1, serverRelayCallback, M.REQUEST_TIMEOUT);
            } else {
                MessageFormatter.showError(fragment, com.dranora.smartbank.R.string.verify_code_swift, fragment.swiftCodeInput);
                fragment.bankNameInput.setText("");
                fragment.agencyInput.setText("");
                fragment.bankAddressInput.setText("");
                fragment.bankCityInput.setText("");
            }
        } else {
            fragment.bankNameInput.setText("");
            fragment.agencyInput.setText("");
            fragment.bankAddressInput.setText("");
            fragment.bankCityInput.setText("");
        }
    }

    public final void openUrl(String url) {
        if (!url.startsWith("http://") && !url.startsWith("https://")) {
            String protc = "http://";
            String urlToUse = MessageFormatter.addPrefix(protc, url);
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setData(Uri.parse(urlToUse));
            getActivity().startActivity(i);
        } else {
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setData(Uri.parse(url));
            getActivity().startActivity(i);
        }

    }

    /**
     * Handles the toolbar back arrow only. The validation panel is checked first and step 2
     * second, so when both are visible one press handles both. When neither is visible, the
     * activity finishes.
     */
    public void onBackClicked(View view) {
        int id = view.getId();
        if (id == R.id.back_image) {
            if (validationPanel.getVisibility() == View.VISIBLE || foreignStep2Layout.getVisibility() == View.VISIBLE) {

                if (validationPanel.getVisibility() == View.VISIBLE) {

                    // Once the addition is confirmed, back leaves the screen. Before that, it
                    // resets the title and password and returns to the form.
                    if (validationDone) {
                        getActivity().finish();
                    } else {
                        EventMessage eventDataToPost = new EventMessage(String.valueOf(EventType.setTitleNouveau), "");
                        EventBus.getDefault().post(eventDataToPost);
                        passwordInput.setText("");
                        AppConstants.hideSoftKeyboard(passwordInput);
                        passwordInput.clearFocus();
                        validationPanel.setVisibility(View.GONE);
                        scrollView.setVisibility(View.VISIBLE);
                    }
                }
                if (foreignStep2Layout.getVisibility() == View.VISIBLE) {
                    foreignLayout.setVisibility(View.VISIBLE);
                    foreignStep2Layout.setVisibility(View.GONE);
                    isForeignStep2Shown = false;


                }

                AppConstants.hideSoftKeyboard(scrollView);
            } else {
                getActivity().finish();

            }
        }
    }

    //region QueryController Methods
    @Override
    public void onUpdate(ContinuousQueryController controller, Cursor newCursor) {
        if (newCursor != null && newCursor.getCount() > 0) {
            // Rows are appended to the list returned by MessageFormatter.requireCursorList, and
            // that list then becomes the currencies field.
            List model = (List) MessageFormatter.requireCursorList(newCursor, "Cursor cannot be null at this stage");
            int code = newCursor.getColumnIndex("code");
            int labelIndex = newCursor.getColumnIndex("libelle");
            String responseCode;
            String responseLabel;
            if (newCursor.moveToFirst()) {
                do {
                    responseCode = newCursor.getString(code);
                    responseLabel = newCursor.getString(labelIndex);
                    Devise devise = new Devise();
                    devise.setCode(responseCode);
                    devise.setLibelle(responseLabel);
                    model.add(devise);
                } while (newCursor.moveToNext());
                newCursor.close();
            }
            currencies = model;
            // The placeholder has an empty code, which is how step 2 detects that no currency was
            // chosen.
            currencies.add(0, new Devise("", getString(R.string.select)));

            String[] currencyCodes = new String[currencies.size()];
            for (int i = 0; i < currencies.size(); i++) {

                currencyCodes[i] = ((Devise) currencies.get(i)).getLibelle();
            }
            List<String> currencyCodesList = new ArrayList<>(Arrays.asList(currencyCodes));


            // Creating adapter for spinner
            ArrayAdapter<String> dataAdapter = new EnabledItemAdapter(this, getActivity(), R.layout.spinner_item, currencyCodesList);

            // Drop down layout style
            dataAdapter.setDropDownViewResource(R.layout.spinner_item);

            // attaching data adapter to spinner
            currencySpinner.setAdapter(dataAdapter);
            currencySpinner.setOnItemSelectedListener(new CurrencySpinnerListener(this));
            currencySpinner.setOnTouchListener(new ErrorClearTouchListener(this));
            // The query is stopped and detached after its first non-empty result, so the list is
            // loaded once per start.
            bankListPresenter.stop();
            bankListPresenter.detachView();
            // devicePicker gets its click handler only here, after the spinner has an adapter.
            devicePicker.setOnClickListener(new SpinnerOpenClickListener(this));
        }
    }
    //endregion
}
