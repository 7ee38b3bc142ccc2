/*
 * Runs a step-by-step bank transfer form. The user picks a debit account from a live query, then a
 * credit account from a second query keyed by that debit account, then fills a local or
 * international amount step, checks a preview and types a password on a custom numeric keyboard.
 * Item clicks, date callbacks and showVirementPreview fill the plain, permanent and international
 * request objects in place, and dateMode tells onDateSet which field a picked date belongs to.
 * onResume starts the debit query and creates the validators. onPause stops the queries and
 * detaches the validators, and onStart and onStop acquire and release the shared network facade.
 */
package app.transfer.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Color;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.dranora.smartbank.model.M;
import com.google.common.base.Preconditions;
import com.google.common.primitives.Ints;
import com.fenrero.android.network.request.Request;
import com.fenrero.android.network.request.RequestError;
import com.fenrero.android.network.request.RequestImpl;
import com.fenrero.android.streamdata.ContinuousQueryController;
import com.dranora.smartbank.MainActivity;
import com.dranora.smartbank.R;
import com.dranora.smartbank.model.CompteFrais;
import com.dranora.smartbank.model.DeviseVirement;
import com.dranora.smartbank.model.Frais;
import com.dranora.smartbank.model.ValiderVirementPermanentRequest;
import com.dranora.smartbank.model.ValiderVirementRequest;
import com.dranora.smartbank.model.VerfierMontant;
import com.dranora.smartbank.model.VerifierMontantVirementRequest;
import com.dranora.smartbank.model.VirementInternationalRequest;

import app.account.store.UserAccountStore;
import d.f.a.fenrero.FenreroFacade;
import app.security.SecureBindingManager;
import app.beneficiary.adapter.CreditAccountAdapter;
import app.beneficiary.adapter.DebitAccountAdapter;
import app.history.listener.FilterListener;
import app.history.listener.HistorySingleton;
import app.history.listener.RefreshListener;
import app.history.listener.RowListener;
import app.transfer.model.CreditAccount;
import app.transfer.model.DebitAccount;
import app.transfer.model.EconomicMotive;
import app.stream.cq.CreditAccountCqManager;
import app.stream.cq.DebitAccountCqManager;
import app.stream.cq.DeviseVirementCqManager;
import app.stream.cq.FeesCqManager;
import app.stream.cq.MotifEconomiqueCqManager;
import app.transfer.validation.AmountVerifier;
import app.transfer.validation.InternationalTransferValidator;
import app.transfer.validation.PermanentTransferValidator;
import app.transfer.validation.TransferAmountValidator;
import app.transfer.validation.TransferValidator;
import app.support.AppConstants;
import app.support.HashHelper;
import app.support.NumericKeyboard;
import app.support.ScreenLayoutUtils;
import app.util.text.format.MessageFormatter;
import app.extra.lib.core.date.DateUtils;

import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import net.simonvt.numberpicker.NumberPicker;

/**
 * Acts as the listener for its own validators, the date dialog, the execution-date network request
 * and the clicks on its views. Each of those objects gets this fragment as its listener, so their
 * results come back into the methods below and change the same fields.
 */
public class TransferFragment extends Fragment implements FilterListener, RowListener, Request.Callback, CustomDatePickerDialog.DateSetListener, TransferAmountValidator.TransferAmountListener, PermanentTransferValidator.PermanentTransferListener, TransferValidator.TransferListener, View.OnClickListener, AmountVerifier.AmountListener, InternationalTransferValidator.InternationalTransferListener {

    public ListView debitAccountList;
    public LinearLayout accountLayout;
    public LinearLayout creditAccountLayout;
    public LinearLayout montantLayout;
    public LinearLayout localCreditLayout;
    public LinearLayout foreignCreditLayout;
    public LinearLayout validationLayout;
    public ListView creditAccountList;
    public DebitAccountAdapter debitAdapter;
    public CreditAccountAdapter creditAdapter;
    public View selectedDebiterView;
    public TextView selectedDebiterTitle;
    public TextView selectedDebiterCode;
    public TextView selectedDebiterSolde;
    public View selectedCrediterView;
    public TextView selectedCrediterTitle;
    public TextView selectedCrediterCode;
    public TextView selectedCrediterSolde;
    public View selectedMontantView;
    public LinearLayout previewContainer;
    public EditText montantEdit;
    public EditText motifEdit;
    public TextView dateExecution;
    public ImageView dateExecutionImage;
    public Switch permanentCheckbox;
    public LinearLayout dateExecutionLayout;
    public LinearLayout datePremiereDerniereLayout;
    public RelativeLayout periodiciteLayout;
    public TextView noticePermanent;
    public TextView periodiciteText;
    public ImageView periodicitePicker;
    public TextView datePremiereExecution;
    public ImageView datePremiereImage;
    public TextView dateDerniereExecution;
    public ImageView dateDerniereImage;
    public Spinner currencySpinner;
    public EditText foreignAmountEdit;
    public Spinner motifSpinner;
    public EditText foreignMotifEdit;
    public TextView foreignExecutionDateView;
    public ImageView foreignExecutionDateIcon;
    public Spinner feeSpinner;
    public TextView checkTransferText;
    public TextView checkTransferLink;
    public Spinner feeAccountSpinner;
    public TextView currencyText;
    public TextView motifText;
    public TextView feeText;
    public TextView feeAccountText;
    public Button validateButton;
    public Button montantNextButton;
    public EditText passwordEdit;
    /**
     * The debit account row last tapped. Its number is also kept in selectedNumeroCompte, which
     * setUserVisibleHint uses to reload the credit accounts.
     */
    public DebitAccount selectedAccount;
    public String selectedNumeroCompte;
    public CompteFrais selectedFraisAccount;
    public DeviseVirement selectedDevise;
    public EconomicMotive selectedMotif;
    public Frais selectedFrais;
    /**
     * Holds the text of the last date picked or received, in the format DateUtils gives. onDateSet
     * and requestDidSucceed overwrite it for every mode, and clearForm resets it to empty.
     */
    public String selectedDate = "";
    public String premiereExecutionDate = "";
    public String derniereExecutionDate = "";
    public String etrangerExecutionDate = "";
    public TextView validationMessage;
    /**
     * Defaults to the first entry of periodicityOptions in onCreate. Its label is shown in
     * onCreateView, and its code goes into permanentRequest when a permanent preview is built.
     */
    public PeriodicityOption selectedPeriodicity;
    public OnFragmentInteractionListener listener;
    public ScrollView scrollView;
    public NumericKeyboard customKeyboard;
    /**
     * Raw list whose elements are PeriodicityOption. Callers cast each element back to that type.
     */
    public List periodicityOptions;
    /**
     * The request objects are created once per fragment instance and then changed field by field
     * as the user moves through the steps. clearForm does not touch them, so values from an
     * earlier pass stay until they are overwritten.
     */
    public VerifierMontantVirementRequest montantCheckRequest = new VerifierMontantVirementRequest();
    public ValiderVirementRequest virementRequest = new ValiderVirementRequest();
    public String clientNumber;
    public ValiderVirementPermanentRequest permanentRequest = new ValiderVirementPermanentRequest();
    public VerfierMontant montantVerification = new VerfierMontant();
    public VirementInternationalRequest internationalRequest = new VirementInternationalRequest();
    /**
     * Stays null until a credit account is tapped. From then on it decides which amount panel is
     * shown, which submit branch runs and whether the date picker gets a maximum date.
     */
    public Boolean isInternational;
    public boolean hideDatePick;
    /**
     * The adapters are built over these lists. loadDebitAccountsFromCursor swaps debitAccounts for
     * a new list and points the adapter at it.
     */
    public List debitAccounts = new ArrayList<>();
    public List creditAccounts = new ArrayList<>();
    public List pendingRequests = new ArrayList<>();
    public List recentAccounts = new ArrayList<>();
    public List feeAccounts = new ArrayList<>();
    public List feeList = new ArrayList<>();
    public List<DeviseVirement> devises = new ArrayList<>();
    public List<EconomicMotive> motifs = new ArrayList<>();
    public boolean isPermanentActive;
    public RelativeLayout progressView;
    public RelativeLayout noDataView;

    /**
     * Continuous queries: the credit accounts of the chosen debit account, the client's debit
     * accounts, and the currencies, economic motives and fee accounts used by the international
     * step.
     */
    public CreditAccountCqManager creditAccountsQuery;
    public DebitAccountCqManager debitAccountsQuery;
    public DeviseVirementCqManager currencyQuery;
    public MotifEconomiqueCqManager motifQuery;
    public FeesCqManager feeAccountsQuery;

    /**
     * Values for dateMode. Each date control sets its mode before it opens the picker, and
     * onDateSet switches on the mode to choose which field and which request receive the date.
     */
    private static final int DATE_EXECUTION_MODE = 1;
    private static final int DATE_PREMIERE_EXECUTION_MODE = 2;
    private static final int DATE_DERNIERE_EXECUTION_MODE = 3;
    private static final int DATE_EXECUTION_ETRANGER_MODE = 4;
    public int dateMode = DATE_EXECUTION_MODE;
    /**
     * Created again on every resume and detached on every pause. Callbacks from a validator that
     * finishes after a pause therefore reach no listener.
     */
    public TransferAmountValidator transferAmountValidator;
    public TransferValidator transferValidator;
    public PermanentTransferValidator permanentTransferValidator;
    public AmountVerifier amountVerifier;
    public InternationalTransferValidator internationalTransferValidator;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement OnFragmentInteractionListener. Any other host fails at
        // attach time with a RuntimeException instead of failing later when the listener is used.
        if (context instanceof OnFragmentInteractionListener) {
            listener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clearing the reference stops the fragment from holding the activity after it is
        // detached.
        listener = null;
    }

    @Override
    public void onPause() {
        // The numeric keyboard is hidden first so it does not stay on screen over the next
        // fragment. The queries are then stopped and the validator listeners cleared before the
        // superclass pause.
        if (customKeyboard != null && customKeyboard.isShowing()) {
            customKeyboard.hideAnimated();
        }
        releaseLoaders();
        releaseTransferTasks();
        super.onPause();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Initialised with the application context, so the facade does not keep this activity
        // alive. Each acquire here is paired with the release in onStop.
        FenreroFacade.init(getActivity().getApplicationContext());
        FenreroFacade.acquire();
    }

    @Override
    public void onResume() {
        // TYPE_NULL keeps the system keyboard from typing into the password field, so only the
        // custom numeric keyboard can change it. The transformation method still masks what that
        // keyboard inserts.
        passwordEdit.setInputType(InputType.TYPE_NULL);
        passwordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
        // The debit query restarts on every resume, and the progress view stays up until its
        // cursor arrives in loadDebitAccountsFromCursor.
        loadAccounts();
        initTransferTasks();
        progressView.setVisibility(View.VISIBLE);
        noDataView.setVisibility(View.GONE);
        super.onResume();
    }

    /**
     * Makes new validator instances every time it runs and registers this fragment with each one.
     * Any earlier instances keep the null listener that releaseTransferTasks gave them.
     */
    public final void initTransferTasks() {
        // Tâches de traitement
        transferAmountValidator = new TransferAmountValidator();
        transferAmountValidator.listener = this;

        transferValidator = new TransferValidator();
        transferValidator.listener = this;

        permanentTransferValidator = new PermanentTransferValidator();
        permanentTransferValidator.listener = this;

        amountVerifier = new AmountVerifier();
        amountVerifier.listener = this;

        internationalTransferValidator = new InternationalTransferValidator();
        internationalTransferValidator.listener = this;
    }

    /**
     * Null checks allow this to run during a pause that happens before initTransferTasks has ever
     * run.
     */
    public void releaseTransferTasks() {
        if (transferAmountValidator != null) {
            transferAmountValidator.listener = null;
        }
        if (transferValidator != null) {
            transferValidator.listener = null;
        }
        if (permanentTransferValidator != null) {
            permanentTransferValidator.listener = null;
        }
        if (amountVerifier != null) {
            amountVerifier.listener = null;
        }
        if (internationalTransferValidator != null) {
            internationalTransferValidator.listener = null;
        }
    }

    /**
     * Stops the currency, motif, fee-account and debit queries, clears their callbacks and drops
     * them. The credit-account query is stopped only by cancelAccountQuery and loadAccountDetails.
     */
    public void releaseLoaders() {
        if (currencyQuery != null) {
            currencyQuery.stopQuery();
            currencyQuery.listener = null;
            currencyQuery = null;
        }
        if (motifQuery != null) {
            motifQuery.stopQuery();
            motifQuery.listener = null;
            motifQuery = null;
        }
        if (feeAccountsQuery != null) {
            feeAccountsQuery.stop();
            feeAccountsQuery.view = null;
            feeAccountsQuery = null;
        }
        if (debitAccountsQuery != null) {
            debitAccountsQuery.stop();
            debitAccountsQuery.view = null;
            debitAccountsQuery = null;
        }
    }

    @Override
    public void onStop() {
        // Releases the hold taken in onStart.
        FenreroFacade.release();
        super.onStop();
    }

    @Override
    public void onDestroy() {
        // isFinishing is false when the activity is only being recreated, for example on rotation.
        // The facade is offered for full release only when the activity is really going away.
        if (getActivity().isFinishing()) {
            FenreroFacade.releaseIfUnused();
        }
        cancelAccountQuery();
        super.onDestroy();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FenreroFacade.init(getActivity());
        // The client number is read once per fragment and keys the debit, credit and fee-account
        // queries.
        clientNumber = UserAccountStore.getInstance().retrieveAccount(getActivity()).getClientNumber();
        // Four periodicity choices, each a code for the request and a French label for display.
        // The code of the chosen one is what showVirementPreview copies into permanentRequest.
        periodicityOptions = new ArrayList<>();
        periodicityOptions.add(new PeriodicityOption("M", "Mensuelle"));
        periodicityOptions.add(new PeriodicityOption("T", "Trimestrielle"));
        periodicityOptions.add(new PeriodicityOption("S", "Semestrielle"));
        periodicityOptions.add(new PeriodicityOption("A", "Annuelle"));
        // The first option becomes the default only when the list holds more than one entry.
        // onCreateView reads this default's label without a null check.
        if (periodicityOptions != null && periodicityOptions.size() > 1) {
            selectedPeriodicity = (PeriodicityOption) periodicityOptions.get(0);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binds every view once here. Many later methods use these fields without null checks and
        // so need this to have run first.
        View virementLayout = inflater.inflate(R.layout.comptes_debiter_fragment, container, false);
        scrollView = virementLayout.findViewById(R.id.scroll_compte_debiter);
        debitAccountList = virementLayout.findViewById(R.id.compte_debiter_list);
        creditAccountList = virementLayout.findViewById(R.id.compte_crediter_list);
        progressView = virementLayout.findViewById(R.id.progress_view);
        noDataView = virementLayout.findViewById(R.id.nodata);
        accountLayout = virementLayout.findViewById(R.id.compte_layout);
        creditAccountLayout = virementLayout.findViewById(R.id.compteCredit_layout);
        montantLayout = virementLayout.findViewById(R.id.montant_layout);
        localCreditLayout = virementLayout.findViewById(R.id.compte_acrediter_local);
        foreignCreditLayout = virementLayout.findViewById(R.id.compte_acrediter_etranger);
        validationLayout = virementLayout.findViewById(R.id.validation_layout);
        selectedDebiterView = virementLayout.findViewById(R.id.selected_debiter);

        selectedDebiterTitle = selectedDebiterView.findViewById(R.id.selected_debiter_titre);
        // A selected TextView is what a marquee ellipsize needs in order to scroll, so long
        // titles, codes and balances can scroll if the layout allows it.
        selectedDebiterTitle.setSelected(true);
        selectedDebiterCode = selectedDebiterView.findViewById(R.id.selected_debiter_code);
        selectedDebiterCode.setSelected(true);
        selectedDebiterSolde = selectedDebiterView.findViewById(R.id.selected_debiter_solde);
        selectedDebiterSolde.setSelected(true);

        selectedCrediterView = virementLayout.findViewById(R.id.selected_crediter);
        selectedCrediterTitle = selectedCrediterView.findViewById(R.id.selected_crediter_titre);
        selectedCrediterTitle.setSelected(true);
        selectedCrediterCode = selectedCrediterView.findViewById(R.id.selected_crediter_code);
        selectedCrediterCode.setSelected(true);
        selectedCrediterSolde = selectedCrediterView.findViewById(R.id.selected_crediter_solde);
        selectedCrediterSolde.setSelected(true);

        selectedMontantView = virementLayout.findViewById(R.id.selected_montant);
        previewContainer = selectedMontantView.findViewById(R.id.container_preview_layout);

        montantEdit = virementLayout.findViewById(R.id.montant_edit);
        motifEdit = virementLayout.findViewById(R.id.motif_edit);
        // setFilters replaces the whole array. The existing filters are copied and AllCaps is
        // added at the end, so filters set in the layout, such as a length limit, keep working
        // while the text is forced to upper case.
        InputFilter[] motifInputFilters = motifEdit.getFilters();
        InputFilter[] newMotifInputFilters = Arrays.copyOf(motifInputFilters, motifInputFilters.length + 1);
        newMotifInputFilters[motifInputFilters.length] = new InputFilter.AllCaps();
        motifEdit.setFilters(newMotifInputFilters);

        dateExecution = virementLayout.findViewById(R.id.date_execution_textview);
        dateExecutionImage = virementLayout.findViewById(R.id.date_execution_imageview);

        permanentCheckbox = virementLayout.findViewById(R.id.virement_permanent_checkbox);
        datePremiereDerniereLayout = virementLayout.findViewById(R.id.date_primierre_derniere_layout);
        periodiciteLayout = virementLayout.findViewById(R.id.periodicitelayout);
        dateExecutionLayout = virementLayout.findViewById(R.id.date_exection_layout);

        noticePermanent = virementLayout.findViewById(R.id.notice_permanent);
        periodiciteText = virementLayout.findViewById(R.id.periodicite_text);
        periodicitePicker = virementLayout.findViewById(R.id.periodicite_picker);

        datePremiereExecution = virementLayout.findViewById(R.id.date_premiere_execution_textview);
        datePremiereImage = virementLayout.findViewById(R.id.date_premiere_execution_imageview);

        dateDerniereExecution = virementLayout.findViewById(R.id.date_derniere_execution_textview);
        dateDerniereImage = virementLayout.findViewById(R.id.date_derniere_execution_imageview);

        checkTransferText = virementLayout.findViewById(R.id.text_chek_virement);

        currencySpinner = virementLayout.findViewById(R.id.devise_spinner_etranger);
        foreignAmountEdit = virementLayout.findViewById(R.id.montant_edit_etranger);
        motifSpinner = virementLayout.findViewById(R.id.motif_spinner_etranger);
        foreignMotifEdit = virementLayout.findViewById(R.id.motif_edit_etranger);
        // Applies the same upper-case filter to the motif field of the international panel.
        InputFilter[] foreignMotifInputFilters = foreignMotifEdit.getFilters();
        InputFilter[] newForeignMotifInputFilters = Arrays.copyOf(foreignMotifInputFilters, foreignMotifInputFilters.length + 1);
        newForeignMotifInputFilters[foreignMotifInputFilters.length] = new InputFilter.AllCaps();
        foreignMotifEdit.setFilters(newForeignMotifInputFilters);
        foreignExecutionDateView = virementLayout.findViewById(R.id.date_execution_textview_etranger);
        foreignExecutionDateIcon = virementLayout.findViewById(R.id.date_execution_imageview_etranger);
        feeSpinner = virementLayout.findViewById(R.id.frais_spinner_etranger);
        // The fee spinner's selection and touch handlers get this fragment. Before the preview,
        // showVirementPreview reads selectedFrais.
        feeSpinner.setOnItemSelectedListener(new FraisSelectionListener(this));
        feeSpinner.setOnTouchListener(new FeeErrorClearTouchListener(this));
        feeAccountSpinner = virementLayout.findViewById(R.id.compte_frais_spinner_etranger);

        currencyText = virementLayout.findViewById(R.id.devise_textview_etranger);
        motifText = virementLayout.findViewById(R.id.motif_textview_etranger);
        feeText = virementLayout.findViewById(R.id.frais_spinner_etranger_textview);
        feeAccountText = virementLayout.findViewById(R.id.compte_frais_TextView_etranger);

        montantNextButton = virementLayout.findViewById(R.id.montant_suivant);
        validationMessage = virementLayout.findViewById(R.id.validation_message);
        validateButton = virementLayout.findViewById(R.id.validate_button);
        // The validate button stays hidden until the keyboard's onKey sees at least six password
        // characters.
        validateButton.setVisibility(View.GONE);
        passwordEdit = virementLayout.findViewById(R.id.password_edit);
        checkTransferText.setLinkTextColor(Color.BLACK);
        checkTransferText.setLinksClickable(true);
        checkTransferLink = (TextView) virementLayout.findViewById(R.id.link_chek_virement);
        checkTransferLink.setOnClickListener(new TextSubmitClickListener(this));
        // The numeric keyboard is built lazily on the first touch and reused after that, with its
        // callback bound to this fragment. Returning false lets the EditText still handle the
        // touch itself, for focus and cursor placement.
        passwordEdit.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                AppConstants.hideSoftKeyboard(passwordEdit);
                if (customKeyboard == null) {
                    customKeyboard = new NumericKeyboard(getActivity(), keyboardActionListener, false);
                    customKeyboard.callback = new SecondFormKeyboardListener(TransferFragment.this);
                }
                if (!customKeyboard.isShowing()) {
                    customKeyboard.show();
                }
                return false;
            }
        });
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        // Action code 5 is consumed, so its default editor behaviour does not run. Every other
        // action returns false and is handled normally.
        montantEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                if (i == 5) {
                    return true;
                } else {
                    return false;
                }
            }
        });
        // The adapter starts on the same debitAccounts list object. loadDebitAccountsFromCursor
        // later swaps the adapter's list for a new one.
        debitAdapter = new DebitAccountAdapter(getActivity().getApplicationContext(), debitAccounts);
        debitAccountList.setAdapter(debitAdapter);
        // Choosing a debit account copies its number, agency code and currency code into all three
        // request objects. It then shows the account as a summary row, hides the account list and
        // amount step, empties the credit list and starts the credit query for the account.
        debitAccountList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                selectedAccount = (DebitAccount) debitAccounts.get(i);
                selectedNumeroCompte = ((DebitAccount) debitAccounts.get(i)).numeroCompte;
                loadAccountDetails(selectedNumeroCompte);
                DebitAccount account = (DebitAccount) debitAccounts.get(i);
                virementRequest.setCompteEmetteur(account.numeroCompte);
                virementRequest.setAgenceCodeEmetteur(account.agenceCode);
                virementRequest.setCodeDeviseEmetteur(account.codeDevise);
                selectedDebiterTitle.setText(account.titre);
                selectedDebiterCode.setText(account.codeCompte);
                String montant = "";
                // Double.valueOf throws on a balance that is null or not numeric. A whole balance
                // is printed with French grouping and no decimals, for example 1500 becomes 1 500.
                // A fractional balance keeps up to two decimals, for example 1234.5 becomes 1
                // 234,5.
                double fl = Double.valueOf(account.solde);
                double f = fl % 1;
                Log.e("Montant", " " + f);
                NumberFormat numberFormat = NumberFormat.getNumberInstance(Locale.FRENCH);
                if (f == 0) {
                    montant = numberFormat.format(fl);
                } else {
                    numberFormat.setMinimumFractionDigits(0);
                    numberFormat.setMaximumFractionDigits(2);
                    montant = numberFormat.format(fl);
                }

                // The currency is appended and a trailing space is added, so 1500 in EUR shows as
                // "1 500 EUR ".
                selectedDebiterSolde.setText(String.format("%s ", montant + " " + account.devise));
                selectedDebiterView.setVisibility(View.VISIBLE);
                accountLayout.setVisibility(View.GONE);
                montantLayout.setVisibility(View.GONE);
                DebitAccount permanentAccount = (DebitAccount) debitAccounts.get(i);
                permanentRequest.setCompteEmetteur(permanentAccount.numeroCompte);
                permanentRequest.setAgenceCodeEmetteur(permanentAccount.agenceCode);
                permanentRequest.setCodeDeviseEmetteur(permanentAccount.codeDevise);
                DebitAccount internationalAccount = (DebitAccount) debitAccounts.get(i);
                internationalRequest.setCompteEmetteur(internationalAccount.numeroCompte);
                internationalRequest.setAgenceCodeEmetteur(internationalAccount.agenceCode);
                internationalRequest.setCodeDeviseEmetteur(internationalAccount.codeDevise);
                // The credit list is emptied and shown right away. The credit query started above
                // fills it later. Resizing with no rows leaves only one divider's height.
                creditAccounts.clear();
                creditAdapter.setItems(creditAccounts);
                setListViewHeightToContent(creditAccountList);
                creditAdapter.notifyDataSetChanged();
                creditAccountLayout.setVisibility(View.VISIBLE);
            }
        });
        // The credit adapter exists before any row can be tapped, because list clicks need
        // inflated rows. Its selection listener has no methods overridden.
        creditAdapter = new CreditAccountAdapter(getActivity().getApplicationContext(), creditAccounts, new CreditAccountAdapter.CreditAccountSelectionListener() {
        });
        creditAccountList.setAdapter(creditAdapter);
        creditAccountList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Rows are looked up in creditAccounts, the list CreditAccountCqManager hands the
                // adapter. An account in another currency than XPF is credited by an international
                // transfer.
                CreditAccount account = (CreditAccount) creditAccounts.get(i);
                isInternational = !account.devise.equalsIgnoreCase(getResources().getString(R.string.devise_xpf));
                // The plain and permanent requests get the full set of beneficiary fields. The
                // international request gets only the account number and the name.
                virementRequest.setCompteBeneficiaire(account.numeroCompte);
                virementRequest.setTypeComptebeneficiaire(account.typeCompte);
                virementRequest.setCpai(account.cpai);
                virementRequest.setCbic(account.cbic);
                virementRequest.setBanqueCodeBeneficiaire(account.bankCode);
                virementRequest.setCodeAgenceBenenficiaire(account.agenceCode);
                virementRequest.setCodedeviseBeneficiaire(account.codeDevise);
                virementRequest.setCleRibBeneficiaire(account.cleRib);
                virementRequest.setNomBeneficiaire(account.titre);
                permanentRequest.setCompteBeneficiaire(account.numeroCompte);
                permanentRequest.setTypeComptebeneficiaire(account.typeCompte);
                permanentRequest.setCpai(account.cpai);
                permanentRequest.setCbic(account.cbic);
                permanentRequest.setBanqueCodeBeneficiaire(account.bankCode);
                permanentRequest.setCodeAgenceBenenficiaire(account.agenceCode);
                permanentRequest.setCodedeviseBeneficiaire(account.codeDevise);
                permanentRequest.setCleRibBeneficiaire(account.cleRib);
                permanentRequest.setNomBeneficiaire(account.titre);
                internationalRequest.setCompteBeneficiaire(account.numeroCompte);
                internationalRequest.setNomBeneficiaire(account.titre);
                selectedCrediterTitle.setText(account.titre);
                selectedCrediterCode.setText(account.auxCode);
                selectedCrediterSolde.setText(account.auxLabel);
                selectedCrediterView.setVisibility(View.VISIBLE);
                creditAccountLayout.setVisibility(View.GONE);
                // Exactly one of the two amount panels is shown, depending on the currency check
                // above.
                localCreditLayout.setVisibility(isInternational ? View.GONE : View.VISIBLE);
                foreignCreditLayout.setVisibility(isInternational ? View.VISIBLE : View.GONE);
                montantLayout.setVisibility(View.VISIBLE);
                // Connectivity is read once, when the row is tapped, and handed to the next-button
                // listener. A later change in connectivity does not update that listener.
                boolean networkAvailable = AppConstants.isNetworkAvailable(getActivity());
                if (isInternational) {
                    montantNextButton.setOnClickListener(new ValidateVirementClickListener(TransferFragment.this, networkAvailable));
                    // A new currency query and a new motif query start each time an international
                    // beneficiary is chosen. Their callbacks receive this fragment, and
                    // releaseLoaders stops them on pause.
                    currencyQuery = new DeviseVirementCqManager();
                    currencyQuery.listener = new DeviseQueryCallback(TransferFragment.this);
                    currencyQuery.startQuery();
                    motifQuery = new MotifEconomiqueCqManager();
                    motifQuery.listener = new MotifQueryCallback(TransferFragment.this);
                    motifQuery.startQuery();
                    // Fee types come from resources: codes and labels in the same order, so the
                    // spinner's positions index feeList.
                    String[] feeCodes = getResources().getStringArray(R.array.frais_codes);
                    String[] feeLabels = getResources().getStringArray(R.array.frais_libelles);
                    feeList = new ArrayList<>();
                    for (int f = 0; f < feeCodes.length; f++) {
                        Frais fee = new Frais();
                        fee.setCode(feeCodes[f]);
                        fee.setLibelle(feeLabels[f]);
                        feeList.add(fee);
                    }
                    // The first fee type is the default until the spinner reports a selection.
                    // This throws if the resource array is empty.
                    selectedFrais = (Frais) feeList.get(0);
                    AlwaysEnabledAdapter feeAdapter = new AlwaysEnabledAdapter(TransferFragment.this, getActivity(), R.layout.spinner_item, Arrays.asList(feeLabels));
                    feeAdapter.setDropDownViewResource(R.layout.spinner_item);
                    feeSpinner.setAdapter(feeAdapter);
                } else {
                    montantNextButton.setOnClickListener(new NetworkSubmitClickListener(TransferFragment.this, networkAvailable));
                }
                // The default execution dates come back in requestDidSucceed, which hides the
                // progress view again.
                progressView.setVisibility(View.VISIBLE);
                // The request name is used both as its identifier and as its operation. A timeout
                // or failure goes to requestDidTimeout or requestDidFailWithError, which show the
                // date error text.
                FenreroFacade.getClientChannel().sendRequest(new RequestImpl("getDateExecutionVirement", "getDateExecutionVirement"), TransferFragment.this, M.REQUEST_TIMEOUT);
            }
        });
        // Shows the default periodicity chosen in onCreate.
        periodiciteText.setText(selectedPeriodicity.label);
        // The switch swaps the single execution date for the first date, last date and periodicity
        // controls, and changes the validation message. submitVirement reads the same switch to
        // choose the permanent path.
        permanentCheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    datePremiereDerniereLayout.setVisibility(View.VISIBLE);
                    periodiciteLayout.setVisibility(View.VISIBLE);
                    noticePermanent.setVisibility(View.VISIBLE);
                    dateExecutionLayout.setVisibility(View.GONE);
                    validationMessage.setText(getActivity().getResources().getString(R.string.validation_message_virement_permanent));
                    checkTransferText.setVisibility(View.VISIBLE);
                    checkTransferLink.setVisibility(View.VISIBLE);
                } else {
                    datePremiereDerniereLayout.setVisibility(View.GONE);
                    periodiciteLayout.setVisibility(View.GONE);
                    noticePermanent.setVisibility(View.GONE);
                    dateExecutionLayout.setVisibility(View.VISIBLE);
                    validationMessage.setText(getActivity().getResources().getString(R.string.validation_message_virement));
                    checkTransferText.setVisibility(View.GONE);
                    checkTransferLink.setVisibility(View.GONE);
                }
            }
        });
        // Every one of these views is routed through onClick, which switches on the view id.
        selectedCrediterView.setOnClickListener(this);
        selectedDebiterView.setOnClickListener(this);
        selectedMontantView.setOnClickListener(this);
        dateExecution.setOnClickListener(this);
        dateExecutionImage.setOnClickListener(this);
        datePremiereExecution.setOnClickListener(this);
        datePremiereImage.setOnClickListener(this);
        dateDerniereExecution.setOnClickListener(this);
        dateDerniereImage.setOnClickListener(this);
        foreignExecutionDateView.setOnClickListener(this);
        foreignExecutionDateIcon.setOnClickListener(this);
        validateButton.setOnClickListener(this);
        periodicitePicker.setOnClickListener(this);
        return virementLayout;
    }

    /**
     * Stops the credit query and detaches it but keeps the object, unlike loadAccountDetails,
     * which also drops the reference.
     */
    public final void cancelAccountQuery() {
        if (creditAccountsQuery != null) {
            creditAccountsQuery.stop();
            creditAccountsQuery.view = null;
        }
    }

    /**
     * Any error while stopping the previous query is swallowed, so a fresh query always replaces
     * it. The new query reports to this fragment as its view.
     */
    public void loadAccounts() {
        try {
            if (debitAccountsQuery != null) {
                debitAccountsQuery.stop();
                debitAccountsQuery.view = null;
            }
        } catch (Exception ignored) {

        }
        debitAccountsQuery = new DebitAccountCqManager(clientNumber);
        debitAccountsQuery.view = this;
        debitAccountsQuery.start();
    }

    /**
     * An empty account number starts nothing. The fee query is keyed by the MD5 hex of the client
     * number and by the chosen account.
     */
    public void loadFeeAccounts(String selectedNumeroCompte) {
        if (!selectedNumeroCompte.isEmpty()) {
            feeAccountsQuery = new FeesCqManager(HashHelper.getInstance().md5Hex(clientNumber), selectedNumeroCompte);
            feeAccountsQuery.view = new FeeListener() {
                @Override
                public void onQueryData(ContinuousQueryController continuousQueryController, Cursor cursor) {
                    // A null or empty cursor leaves the spinner and the selection as they were.
                    if (cursor != null && cursor.getCount() > 0) {
                        // Rows are appended to the list returned here, and each row is read by
                        // column name into a CompteFrais.
                        feeAccounts = MessageFormatter.checkedList(cursor, "Cursor cannot be null at this stage");
                        int numeroCompte = cursor.getColumnIndex("numeroCompte");
                        int userId = cursor.getColumnIndex("userId");
                        int libelle = cursor.getColumnIndex("libelle");
                        int secureId = cursor.getColumnIndex("secureId");
                        int devise = cursor.getColumnIndex("devise");
                        if (cursor.moveToFirst()) {
                            do {
                                String numeroCompt = cursor.getString(numeroCompte);
                                String userIdstr = cursor.getString(userId);
                                String libelles = cursor.getString(libelle);
                                String secures = cursor.getString(secureId);
                                String devises = cursor.getString(devise);
                                CompteFrais account = new CompteFrais();
                                account.setNumeroCompte(numeroCompt);
                                account.setUserId(userIdstr);
                                account.setLibelle(libelles);
                                account.setSecureId(secures);
                                account.setDevise(devises);
                                feeAccounts.add(account);
                            } while (cursor.moveToNext());
                            cursor.close();
                        }
                        if (feeAccounts.size() > 0) {
                            // The spinner shows only the labels. A spinner position indexes
                            // feeAccounts, which is how the selection listener maps a choice back
                            // to an account.
                            String[] list = new String[feeAccounts.size()];
                            for (int i = 0; i < feeAccounts.size(); i++) {
                                list[i] = ((CompteFrais) feeAccounts.get(i)).getLibelle();
                            }
                            ArrayList<String> userList = new ArrayList<>(Arrays.asList(list));
                            ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(), R.layout.spinner_item, userList) {
                                @Override
                                public boolean isEnabled(int position) {
                                    return true;
                                }
                            };
                            // The first fee account is the default until the user picks another
                            // one.
                            selectedFraisAccount = (CompteFrais) feeAccounts.get(0);
                            adapter.setDropDownViewResource(R.layout.spinner_item);
                            feeAccountSpinner.setAdapter(adapter);
                            feeAccountSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                @Override
                                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                                    selectedFraisAccount = (CompteFrais) feeAccounts.get(i);
                                    feeAccountSpinner.setSelection(i, true);
                                }

                                @Override
                                public void onNothingSelected(AdapterView<?> adapterView) {

                                }
                            });
                            // The query is stopped and detached after the first non-empty result,
                            // so the spinner is filled only once for each loadFeeAccounts call.
                            if (feeAccountsQuery != null) {
                                feeAccountsQuery.stop();
                                feeAccountsQuery.view = null;
                            }
                            // Touching the spinner clears any error marked on the fee-account
                            // label.
                            feeAccountSpinner.setOnTouchListener(new View.OnTouchListener() {
                                @Override
                                public boolean onTouch(View view, MotionEvent motionEvent) {
                                    feeAccountText.setError(null);
                                    return false;
                                }
                            });
                        }
                    }
                }

                @Override
                public void onRefreshEnd() {

                }

                @Override
                public void onNoDataTimeout() {

                }
            };
            feeAccountsQuery.start();
        }
    }

    @Override
    public void setUserVisibleHint(boolean visible) {
        super.setUserVisibleHint(visible);
        // When the page becomes visible, the credit accounts reload only if a debit account is
        // already chosen and the credit list is on screen. In every other case the credit query is
        // stopped.
        if (visible) {
            if (selectedNumeroCompte != null && creditAccountLayout.isShown()) {
                loadAccountDetails(selectedNumeroCompte);
            } else {
                cancelAccountQuery();
            }
        }
    }

    /**
     * The progress view is shown here and hidden when a cursor is handled. Any stop error on the
     * old query is swallowed, so the new query always starts.
     */
    public final void loadAccountDetails(String numeroCompte) {
        progressView.setVisibility(View.VISIBLE);
        try {
            if (creditAccountsQuery != null) {
                creditAccountsQuery.stop();
                creditAccountsQuery.view = null;
            }
            creditAccountsQuery = null;
        } catch (Exception ignored) {

        }
        creditAccountsQuery = new CreditAccountCqManager(numeroCompte, clientNumber);
        creditAccountsQuery.view = this;
        creditAccountsQuery.start();
    }

    /**
     * A non-empty cursor is turned into a new list of DebitAccount and bound to the list. A null
     * or empty cursor shows the no-data view instead.
     */
    public void loadDebitAccountsFromCursor(ContinuousQueryController continuousQueryController, Cursor cursor) {
        if (cursor != null && cursor.getCount() > 0) {
            progressView.setVisibility(View.GONE);
            noDataView.setVisibility(View.GONE);
            // The old list object is emptied before the new one replaces it, so anything that
            // still holds the old list sees it empty.
            debitAccounts.clear();
            Preconditions.checkNotNull(cursor, "Cursor cannot be null at this stage");
            List<DebitAccount> accounts = new ArrayList<>();
            int id = cursor.getColumnIndex("id");
            int userId = cursor.getColumnIndex("userId");
            int devise = cursor.getColumnIndex("devise");
            int codeDevise = cursor.getColumnIndex("codeDevise");
            int codeCompte = cursor.getColumnIndex("codeCompte");
            int numeroCompte = cursor.getColumnIndex("numeroCompte");
            int solde = cursor.getColumnIndex("solde");
            int titre = cursor.getColumnIndex("titre");
            int bankCode = cursor.getColumnIndex("bankCode");
            int agencyCode = cursor.getColumnIndex("agenceCode");
            int cleRib = cursor.getColumnIndex("cleRib");

            if (cursor.moveToFirst()) {
                do {
                    int idInt = cursor.getInt(id);
                    String userIdStr = cursor.getString(userId);
                    String deviseStr = cursor.getString(devise);
                    String codeDeviseStr = cursor.getString(codeDevise);
                    String codeCompteStr = cursor.getString(codeCompte);
                    String numeroCompteStr = cursor.getString(numeroCompte);
                    String soldeStr = cursor.getString(solde);
                    String titreStr = cursor.getString(titre);
                    String bankCodeStr = cursor.getString(bankCode);
                    String agencyCodeStr = cursor.getString(agencyCode);
                    String cleRibStr = cursor.getString(cleRib);
                    DebitAccount account = new DebitAccount();
                    account.id = idInt;
                    account.userId = userIdStr;
                    account.devise = deviseStr;
                    account.codeDevise = codeDeviseStr;
                    account.codeCompte = codeCompteStr;
                    account.numeroCompte = numeroCompteStr;
                    account.solde = soldeStr;
                    account.titre = titreStr;
                    account.bankCode = bankCodeStr;
                    account.agenceCode = agencyCodeStr;
                    account.cleRib = cleRibStr;

                    accounts.add(account);
                } while (cursor.moveToNext());
                cursor.close();
            }
            // The adapter's list is swapped and the adapter is set again, so the ListView rebinds
            // to the new rows.
            debitAccounts = accounts;
            debitAdapter.accounts = debitAccounts;
            debitAccountList.setAdapter(debitAdapter);
            debitAdapter.notifyDataSetChanged();
        } else {
            progressView.setVisibility(View.GONE);
            noDataView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows the time-out toast and makes the amount step usable again: the next button and date
     * become clickable and the amount and motif fields become focusable, so the user can retry.
     */
    public void showTimeoutError() {
        Toast.makeText(getActivity(), getString(R.string.subscription_time_out), Toast.LENGTH_LONG).show();
        montantNextButton.setClickable(true);
        dateExecution.setClickable(true);
        montantEdit.setFocusableInTouchMode(true);
        montantEdit.setFocusable(true);
        motifEdit.setFocusableInTouchMode(true);
        motifEdit.setFocusable(true);
        if (progressView != null) {
            progressView.setVisibility(View.GONE);
        }
    }

    /**
     * Like showTimeoutError, but only the next button is enabled again.
     */
    public void showAmountTimeoutError() {
        Toast.makeText(getActivity(), getString(R.string.subscription_time_out), Toast.LENGTH_LONG).show();
        montantNextButton.setClickable(true);
        if (progressView != null) {
            progressView.setVisibility(View.GONE);
        }
    }

    /**
     * Each of the three validation callbacks shows the same time-out toast and re-enables the
     * button disabled by submitVirement. The button stays hidden because submitVirement cleared
     * the password, and onKey shows it again only after six new characters.
     */
    public void onValidationTimeout(Request request) {
        Toast.makeText(getActivity(), getString(R.string.subscription_time_out), Toast.LENGTH_LONG).show();
        validateButton.setClickable(true);
        if (progressView != null) {
            progressView.setVisibility(View.GONE);
        }
    }

    public void onValidationFailed(Request request) {
        Toast.makeText(getActivity(), getString(R.string.subscription_time_out), Toast.LENGTH_LONG).show();
        validateButton.setClickable(true);
        if (progressView != null) {
            progressView.setVisibility(View.GONE);
        }
    }

    public void onValidationError(Request request) {
        Toast.makeText(getActivity(), getString(R.string.subscription_time_out), Toast.LENGTH_LONG).show();
        validateButton.setClickable(true);
        if (progressView != null) {
            progressView.setVisibility(View.GONE);
        }
    }

    /**
     * Without a network the host, which must be a MainActivity, shows the error and nothing is
     * sent. Otherwise exactly one request is signed and handed to its validator: international
     * first, then permanent when the switch is on, then plain.
     */
    public final void submitVirement() {
        if (!AppConstants.isNetworkAvailable((Context) getActivity())) {
            ((MainActivity) getActivity()).showNetworkError(R.string.network_connection_error_virement_request);
            return;
        } else {
            AppConstants.hideSoftKeyboard(validateButton);
            if (isInternational) {
                internationalRequest.setPassword(passwordEdit.getText().toString());
                // The password is set on the request first, and the signature is then computed
                // over that request's toSigneArrayString and stored on it.
                String codeSig = SecureBindingManager.getInstance(getActivity()).generateSignature(internationalRequest.toSigneArrayString());
                internationalRequest.setCodeSignature(codeSig);
                internationalTransferValidator.validate(internationalRequest);
            } else if (permanentCheckbox.isChecked()) {
                permanentRequest.setPassword(passwordEdit.getText().toString());
                String codeSig = SecureBindingManager.getInstance(getActivity()).generateSignature(permanentRequest.toSigneArrayString());
                permanentRequest.setCodeSignature(codeSig);
                permanentTransferValidator.submit(permanentRequest);
            } else {
                virementRequest.setPassword(passwordEdit.getText().toString());
                String codeSig = SecureBindingManager.getInstance(getActivity()).generateSignature(virementRequest.toSigneArrayString());
                virementRequest.setCodeSignature(codeSig);
                transferValidator.submit(virementRequest);
            }

            // Clearing the password and disabling and hiding the button prevents a second submit
            // until the user types the password again.
            progressView.setVisibility(View.VISIBLE);
            passwordEdit.setText("");
            validateButton.setClickable(false);
            validateButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Tapping the debit summary goes back to the first step.
            case R.id.selected_debiter:
                AppConstants.hideSoftKeyboard(view);
                showDebitSelection();
                break;
            // Tapping the credit summary reopens the credit list but keeps the chosen debit
            // account and its request fields.
            case R.id.selected_crediter:
                AppConstants.hideSoftKeyboard(view);
                creditAccountLayout.setVisibility(View.VISIBLE);
                selectedCrediterView.setVisibility(View.GONE);
                montantLayout.setVisibility(View.GONE);
                selectedMontantView.setVisibility(View.GONE);
                validationLayout.setVisibility(View.GONE);
                break;
            // Tapping the amount summary reopens the amount step and discards the preview rows.
            case R.id.selected_montant:
                AppConstants.hideSoftKeyboard(view);
                if (customKeyboard != null && customKeyboard.isShowing()) {
                    customKeyboard.hideAnimated();
                }
                montantLayout.setVisibility(View.VISIBLE);
                selectedMontantView.setVisibility(View.GONE);
                previewContainer.removeAllViews();
                validationLayout.setVisibility(View.GONE);
                break;
            // Each date control sets dateMode before it opens the picker and becomes unclickable
            // until a date is set or the dialog is cancelled, which stops a second dialog from
            // opening. Plain and foreign execution dates start from today.
            case R.id.date_execution_textview:
                dateMode = DATE_EXECUTION_MODE;
                AppConstants.hideSoftKeyboard(view);
                showDatePicker(0, true, false);
                dateExecution.setClickable(false);
                break;
            case R.id.date_execution_imageview:
                dateMode = DATE_EXECUTION_MODE;
                AppConstants.hideSoftKeyboard(view);
                showDatePicker(0, true, false);
                dateExecution.setClickable(false);
                break;
            case R.id.date_execution_textview_etranger:
                foreignExecutionDateView.setError(null);
                dateMode = DATE_EXECUTION_ETRANGER_MODE;
                AppConstants.hideSoftKeyboard(view);
                showDatePicker(0, true, false);
                foreignExecutionDateView.setClickable(false);
                break;
            case R.id.date_execution_imageview_etranger:
                foreignExecutionDateView.setError(null);
                dateMode = DATE_EXECUTION_ETRANGER_MODE;
                AppConstants.hideSoftKeyboard(view);
                showDatePicker(0, true, false);
                foreignExecutionDateView.setClickable(false);
                break;
            // The first permanent date can start no earlier than six days from today, which
            // matches the check in isPermanentStartDateValid.
            case R.id.date_premiere_execution_textview:
                dateMode = DATE_PREMIERE_EXECUTION_MODE;
                AppConstants.hideSoftKeyboard(view);
                showDatePicker(6, true, false);
                datePremiereExecution.setClickable(false);
                break;
            case R.id.date_premiere_execution_imageview:
                dateMode = DATE_PREMIERE_EXECUTION_MODE;
                AppConstants.hideSoftKeyboard(view);
                showDatePicker(6, true, false);
                datePremiereExecution.setClickable(false);
                break;
            // The last date is not limited to start from today. Its minimum is the first execution
            // date shown, and the dialog may offer the unlimited choice that calls onUnlimited.
            case R.id.date_derniere_execution_textview:
                dateMode = DATE_DERNIERE_EXECUTION_MODE;
                AppConstants.hideSoftKeyboard(view);
                showDatePicker(0, false, true);
                dateDerniereExecution.setClickable(false);
                break;
            case R.id.date_derniere_execution_imageview:
                dateMode = DATE_DERNIERE_EXECUTION_MODE;
                AppConstants.hideSoftKeyboard(view);
                showDatePicker(0, false, true);
                dateDerniereExecution.setClickable(false);
                break;
            // The dialog shows the periodicity labels in a NumberPicker whose range matches the
            // list indices. Wrapping is off, and blocking descendant focus keeps the values from
            // being typed in. PickerConfirmListener gets the picker and the dialog.
            case R.id.periodicite_picker:
                if (periodicityOptions != null && periodicityOptions.size() > 0) {
                    final Dialog dialog = new Dialog(getActivity());
                    dialog.setTitle("NumberPicker");
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setContentView(R.layout.compte_picker_dialog);
                    Button doneButton = (Button) dialog.findViewById(R.id.validate);
                    final NumberPicker periodicityPicker = (NumberPicker) dialog.findViewById(R.id.compte_picker);
                    periodicityPicker.setMinValue(0);
                    periodicityPicker.setMaxValue(periodicityOptions.size() - 1);
                    String[] vals = new String[periodicityOptions.size()];
                    for (int i = 0; i < periodicityOptions.size(); i++) {
                        vals[i] = ((PeriodicityOption) periodicityOptions.get(i)).label;
                    }
                    periodicityPicker.setDisplayedValues(vals);
                    periodicityPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
                    periodicityPicker.setWrapSelectorWheel(false);
                    doneButton.setOnClickListener(new PickerConfirmListener(TransferFragment.this, periodicityPicker, dialog));
                    dialog.show();
                }
                break;
            case R.id.validate_button:
                submitVirement();
                break;
            default:
                break;
        }
    }

    /**
     * Returns the form to the debit account list and hides every later step. The credit list data
     * is cleared, but its adapter is not notified here.
     */
    public final void showDebitSelection() {
        creditAccounts.clear();
        selectedDebiterView.setVisibility(View.GONE);
        accountLayout.setVisibility(View.VISIBLE);
        selectedCrediterView.setVisibility(View.GONE);
        creditAccountLayout.setVisibility(View.GONE);
        montantLayout.setVisibility(View.GONE);
        selectedMontantView.setVisibility(View.GONE);
        previewContainer.removeAllViews();
        validationLayout.setVisibility(View.GONE);
    }

    /**
     * Only clears the date strings and the text fields. Null checks let it run before the views
     * are bound. The request objects keep their values.
     */
    public final void clearForm() {
        selectedDate = "";
        premiereExecutionDate = "";
        derniereExecutionDate = "";
        etrangerExecutionDate = "";
        if (passwordEdit != null) {
            passwordEdit.setText("");
        }
        if (motifEdit != null) {
            motifEdit.setText("");
        }
        if (montantEdit != null) {
            montantEdit.setText("");
        }
        if (foreignAmountEdit != null) {
            foreignAmountEdit.setText("");
        }
        if (foreignMotifEdit != null) {
            foreignMotifEdit.setText("");
        }
        if (dateExecution != null) {
            dateExecution.setText("");
        }
        if (datePremiereExecution != null) {
            datePremiereExecution.setText("");
        }
        if (dateDerniereExecution != null) {
            dateDerniereExecution.setText("");
        }
        if (foreignExecutionDateView != null) {
            foreignExecutionDateView.setText("");
        }
    }

    /**
     * The dialog cannot be cancelled, so the user must tap OK. OK returns to the debit step, and
     * on layout type 1 it moves the pager to its first page. That needs HistorySingleton's
     * listener to be a VirementsFragment, or the cast throws.
     */
    public final void showBlockingDialog(String message) {
        final Dialog dialog = new Dialog(getActivity());
        dialog.setContentView(R.layout.dialog_layout);
        dialog.setCancelable(false);
        dialog.setTitle(getString(R.string.app_name));
        Button dialogOkButton = (Button) dialog.findViewById(R.id.btn_ok);
        TextView dialogContent = (TextView) dialog.findViewById(R.id.txt_dia);
        dialogContent.setText(message);
        dialogOkButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                dialog.hide();
                showDebitSelection();
                switch (ScreenLayoutUtils.screenLayoutType(getActivity())) {
                    case 1:
                        ((VirementsFragment) HistorySingleton.getInstance().listener).pager.setCurrentItem(0);
                        break;
                }
            }
        });

        dialog.show();
    }

    /**
     * A cancellable dialog whose OK button only closes it.
     */
    public final void showDialog(String message) {
        final Dialog dialog = new Dialog(getActivity());
        dialog.setContentView(R.layout.dialog_layout);
        dialog.setTitle(getString(R.string.app_name));
        Button dialogOkButton = (Button) dialog.findViewById(R.id.btn_ok);
        TextView dialogContent = (TextView) dialog.findViewById(R.id.txt_dia);
        dialogContent.setText(message);
        dialogOkButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                dialog.hide();
            }
        });

        dialog.show();
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int day) {
        // Every mode writes the picked date into montantCheckRequest and selectedDate before the
        // switch sends it to the field of the current mode.
        long millis = DateUtils.toMillis(year, month, day);
        montantCheckRequest.setDateExecution(millis);
        selectedDate = DateUtils.format(year, month, day);
        switch (dateMode) {
            case DATE_EXECUTION_MODE:
                dateExecution.setText(selectedDate);
                dateExecution.setClickable(true);
                virementRequest.setDateExecution(millis);
                break;
            case DATE_EXECUTION_ETRANGER_MODE:
                etrangerExecutionDate = selectedDate;
                foreignExecutionDateView.setText(etrangerExecutionDate);
                foreignExecutionDateView.setClickable(true);
                internationalRequest.setDateExecution(millis);
                montantVerification.setDateExecution(millis);
                break;
            case DATE_PREMIERE_EXECUTION_MODE:
                // This call only sets or clears the error on the first-date view. The date is
                // stored whatever it returns.
                isPermanentStartDateValid(selectedDate);
                premiereExecutionDate = selectedDate;
                datePremiereExecution.setText(premiereExecutionDate);
                datePremiereExecution.setClickable(true);
                permanentRequest.setDatePremiereExecution(millis);
                // When a last date already exists, it is kept if it falls in the same month and
                // year as the new first date, or if it is after it. For example, a first date on
                // the 10th and a last date on the 2nd of the same month are kept. A last date in
                // an earlier month is cleared. A parse error leaves it in place.
                if (derniereExecutionDate != null && !derniereExecutionDate.isEmpty()) {
                    boolean isValid = true;
                    String lastDate = derniereExecutionDate;
                    String firstDate = premiereExecutionDate;
                    try {
                        Date date1 = DateUtils.parse(firstDate);
                        Date date2 = DateUtils.parse(lastDate);
                        Calendar firstCal = Calendar.getInstance();
                        firstCal.setTime(date1);

                        Calendar lastCal = Calendar.getInstance();
                        lastCal.setTime(date2);
                        if (firstCal.get(Calendar.YEAR) == lastCal.get(Calendar.YEAR) && firstCal.get(Calendar.MONTH) == lastCal.get(Calendar.MONTH)) {
                            isValid = true;
                        } else {
                            isValid = date2.after(date1);
                        }
                    } catch (Exception e) {
                    }
                    if (!isValid) {
                        derniereExecutionDate = null;
                        dateDerniereExecution.setText(derniereExecutionDate);
                    }
                }
                break;
            case DATE_DERNIERE_EXECUTION_MODE:
                // The last date is shown through DateUtils.format with false, and its milliseconds
                // go to permanentRequest.
                derniereExecutionDate = selectedDate;
                if (derniereExecutionDate != null && !derniereExecutionDate.isEmpty()) {
                    dateDerniereExecution.setText(DateUtils.format(derniereExecutionDate, false));
                }
                dateDerniereExecution.setClickable(true);
                permanentRequest.setDateDerniereExecution(millis);
                break;
        }
    }

    /**
     * Called by the date dialog when there is no end date. The label is shown, the request's last
     * date becomes 0, and the control is clickable again.
     */
    @Override
    public void onUnlimited() {
        dateDerniereExecution.setText(getString(R.string.illimitee));
        permanentRequest.setDateDerniereExecution(0L);
        dateDerniereExecution.setClickable(true);
    }

    @Override
    public void requestDidSucceed(Request request) {
        // Only response code 100 is handled. The content must be a Long, or the casts throw. A
        // non-zero value sets the plain and foreign execution dates. Zero or null shows the error
        // text on the three date views.
        if (request.getCodeResponse() == 100) {
            if (request.getResponseContent() != null && ((Long) request.getResponseContent()).longValue() != 0) {
                montantCheckRequest.setDateExecution((Long) request.getResponseContent());
                // Dates are shown in French long form, day, month name and four-digit year.
                SimpleDateFormat formatter = new SimpleDateFormat("dd MMMM yyyy", Locale.FRANCE);
                String dateString = formatter.format(new Date(((Long) request.getResponseContent()).longValue()));
                selectedDate = dateString;
                dateExecution.setText(dateString);
                dateExecution.setClickable(true);
                virementRequest.setDateExecution((Long) request.getResponseContent());

                etrangerExecutionDate = selectedDate;
                foreignExecutionDateView.setText(etrangerExecutionDate);
                foreignExecutionDateView.setClickable(true);
                internationalRequest.setDateExecution((Long) request.getResponseContent());
                montantVerification.setDateExecution((Long) request.getResponseContent());

                // The default first permanent date is the returned day at midnight plus six days.
                // A value at 10:30 on day D gives D+6 at 00:00, and that is shown and sent to
                // permanentRequest. Milliseconds are not zeroed.
                Date defaultDate = new Date(((Long) request.getResponseContent()).longValue());
                defaultDate.setMinutes(0);
                defaultDate.setHours(0);
                defaultDate.setSeconds(0);
                Calendar startCal = Calendar.getInstance();
                startCal.setTime(defaultDate);
                startCal.add(Calendar.DATE, 6);
                long millis = startCal.getTime().getTime();
                SimpleDateFormat formatters = new SimpleDateFormat("dd MMMM yyyy", Locale.FRANCE);
                String dateStrings = formatters.format(new Date(millis));
                premiereExecutionDate = dateStrings;
                datePremiereExecution.setText(dateStrings);
                datePremiereExecution.setClickable(true);
                permanentRequest.setDatePremiereExecution(millis);
            } else {
                dateExecution.setText(getActivity().getResources().getString(R.string.date_execution_error));
                datePremiereExecution.setText(getActivity().getResources().getString(R.string.date_execution_error));
                foreignExecutionDateView.setText(getActivity().getResources().getString(R.string.date_execution_error));
            }
        }
        // The progress view is hidden whatever the response code.
        progressView.setVisibility(View.GONE);
    }

    @Override
    public void requestDidTimeout(Request request) {
        // Only the plain execution date shows the error on a time-out. The first and foreign date
        // views keep their text.
        if (dateExecution != null) {
            dateExecution.setText(getActivity().getResources().getString(R.string.date_execution_error));
        }
        if (progressView != null) {
            progressView.setVisibility(View.GONE);
        }
    }

    @Override
    public void requestDidFailWithError(Request request, RequestError requestError) {
        // On failure all three date views show the error text.
        if (dateExecution != null) {
            dateExecution.setText(getActivity().getResources().getString(R.string.date_execution_error));
        }
        datePremiereExecution.setText(getActivity().getResources().getString(R.string.date_execution_error));
        foreignExecutionDateView.setText(getActivity().getResources().getString(R.string.date_execution_error));
        if (progressView != null) {
            progressView.setVisibility(View.GONE);
        }
    }

    /**
     * Compares the end of the chosen day, 23:59:59, with the start of today, so today passes and
     * yesterday fails. An unparseable date marks the view with the not-set error. The error is
     * cleared when the check passes.
     */
    public final boolean checkDateNotPast(TextView dateView, String date) {
        boolean b = true;
        Date selectedDate = DateUtils.parse(date);
        if (selectedDate == null) {
            dateView.requestFocus();
            dateView.setError(AppConstants.redHtml(getResources().getString(R.string.date_notset_error)));
            b = false;
        }
        if (b) {
            dateView.setError(null);
            Date now = new Date();
            now.setMinutes(0);
            now.setHours(0);
            now.setSeconds(0);
            selectedDate.setMinutes(59);
            selectedDate.setHours(23);
            selectedDate.setSeconds(59);
            if (selectedDate.before(now)) {
                dateView.requestFocus();
                dateView.setError(AppConstants.redHtml(getResources().getString(R.string.date_sup)));
                b = false;
            } else {
                dateView.setError(null);
            }
        }
        return b;
    }

    /**
     * Like checkDateNotPast, but the limit is today plus six days at midnight. The end of today+5
     * is before that limit and fails, and today+6 is the earliest day that passes. This matches
     * the picker's minimum.
     */
    public final boolean isPermanentStartDateValid(final String selectedDate) {
        boolean b = true;
        final Date selectedDate2 = DateUtils.parse(selectedDate);
        if (selectedDate2 == null) {
            datePremiereExecution.requestFocus();
            datePremiereExecution.setError(AppConstants.redHtml(getResources().getString(R.string.date_notset_error)));
            b = false;
        }
        if (b) {
            datePremiereExecution.setError(null);
            Date now = new Date();
            now.setMinutes(0);
            now.setHours(0);
            now.setSeconds(0);
            selectedDate2.setMinutes(59);
            selectedDate2.setHours(23);
            selectedDate2.setSeconds(59);
            Calendar startCal = Calendar.getInstance();
            startCal.setTime(now);
            startCal.add(Calendar.DATE, 6);
            if (selectedDate2.before(startCal.getTime())) {
                datePremiereExecution.requestFocus();
                datePremiereExecution.setError(AppConstants.redHtml(getResources().getString(R.string.date_sup_permanent)));
                b = false;
            } else {
                datePremiereExecution.setError(null);
            }
        }
        return b;
    }

    /**
     * Sets the list height to the sum of all its rows plus one divider more than the number of
     * rows, so the list shows every row without scrolling itself. Three 100 px rows with 2 px
     * dividers give 300 + 4 × 2 = 308 px.
     */
    public void setListViewHeightToContent(ListView listView) {
        ListAdapter adapter = listView.getAdapter();
        if (adapter == null) {
            return;
        }
        int totalHeight = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            View item = adapter.getView(i, null, listView);
            // Measuring with 0, 0 uses an unspecified spec in both directions, so each row reports
            // its natural height.
            item.measure(0, 0);
            totalHeight += item.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        int dividerHeight = listView.getDividerHeight();
        params.height = (adapter.getCount() + 1) * dividerHeight + totalHeight;
        listView.setLayoutParams(params);
        listView.requestLayout();
        listView.invalidate();
    }

    /**
     * type 1 fills the plain request, type 2 the permanent one and type 3 the international one.
     * Then one preview cell is added per item, paired by index with values, which must be at least
     * as long as items.
     */
    public final void showVirementPreview(List<String> items, List<String> values, int type) {
        previewContainer.removeAllViews();
        switch (type) {
            case 1:
                // Long.valueOf throws on empty or non-numeric text, so the amount must already be
                // checked, for example with isAmountFormValid.
                virementRequest.setMontant(Long.valueOf(montantEdit.getText().toString()));
                virementRequest.setMotif(motifEdit.getText().toString());
                break;
            case 2:
                permanentRequest.setMontant(Long.valueOf(montantEdit.getText().toString()));
                permanentRequest.setMotif(motifEdit.getText().toString());
                permanentRequest.setPeriodiciteExecution(selectedPeriodicity.code);
                break;
            case 3:
                internationalRequest.setMontant(Long.valueOf(foreignAmountEdit.getText().toString()));
                // The motif, currency and fee codes are set only when present. When they are
                // missing, values from an earlier preview stay on the request.
                if (selectedMotif != null && selectedMotif.code != null) {
                    internationalRequest.setCodeMotifEco(selectedMotif.code);
                }
                internationalRequest.setMotif(foreignMotifEdit.getText().toString());
                if (selectedDevise != null && selectedDevise.getCode() != null) {
                    internationalRequest.setDeviseVirement(selectedDevise.getCode());
                }
                if (selectedFrais != null && selectedFrais.getCode() != null) {
                    internationalRequest.setTypeFrais(selectedFrais.getCode());
                }
                break;
        }
        for (int i = 0; i < items.size(); i++) {
            // Inflating with a null parent means the cell's root layout parameters from XML are
            // not applied when it is added.
            View cell = ((LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                    .inflate(R.layout.preview_virement_layout_cell, null);
            TextView label = (TextView) cell.findViewById(R.id.label);
            TextView value = (TextView) cell.findViewById(R.id.value);
            label.setText(items.get(i));
            label.setSelected(true);
            value.setText(values.get(i));
            value.setSelected(true);
            previewContainer.addView(cell);
        }
        // Moves the form to the validation step: the preview summary is shown and the amount step
        // is hidden.
        selectedMontantView.setVisibility(View.VISIBLE);
        montantLayout.setVisibility(View.GONE);
        validationLayout.setVisibility(View.VISIBLE);
    }

    public final void showDatePicker(int minDays, boolean fromToday, boolean allowUnlimited) {
        // Sets the process-wide default locale and this activity's resources to French, so the
        // picker shows French month names. The change lasts beyond this dialog.
        Locale locale = new Locale("FR");
        Locale.setDefault(locale);
        Configuration configuration = new Configuration();
        configuration.locale = locale;
        getActivity().getResources().updateConfiguration(configuration, null);
        Calendar calendar = Calendar.getInstance();
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        int year = calendar.get(Calendar.YEAR);
        // The dialog opens on today's date, and fromToday and allowUnlimited are passed to it.
        CustomDatePickerDialog dialog = new CustomDatePickerDialog(getActivity(), 3, this, year, month, day, fromToday, allowUnlimited);
        dialog.fromToday = fromToday;
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        // Last selectable moment: 93 days from today, end of day
        calendar.add(Calendar.DAY_OF_MONTH, 93);
        calendar.add(Calendar.HOUR_OF_DAY, 23);
        calendar.add(Calendar.MINUTE, 59);
        calendar.add(Calendar.SECOND, 59);
        calendar.add(Calendar.MILLISECOND, 999);
        if (!isInternational && fromToday && minDays == 0) {
            dialog.datePicker.setMaxDate(calendar.getTimeInMillis());
        }
        // Undoes the maximum offset to get back to today at midnight, then adds minDays. With
        // minDays 6 the minimum is six days from today at 00:00.
        calendar.add(Calendar.DAY_OF_MONTH, -93);
        calendar.add(Calendar.HOUR_OF_DAY, -23);
        calendar.add(Calendar.MINUTE, -59);
        calendar.add(Calendar.SECOND, -59);
        calendar.add(Calendar.MILLISECOND, -999);
        calendar.add(Calendar.DAY_OF_YEAR, minDays);
        if (fromToday) {
            dialog.datePicker.setMinDate(calendar.getTimeInMillis());
        } else {
            // When the pick does not start from today, the minimum is the parsed first execution
            // date. If that text does not parse, no minimum is set.
            Date firstExecution = DateUtils.parse(datePremiereExecution.getText().toString());
            if (firstExecution != null) {
                dialog.datePicker.setMinDate(firstExecution.getTime());
            }
        }
        // Cancelling makes all four date views clickable again, because any of them may have been
        // disabled when the dialog opened.
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                dateExecution.setClickable(true);
                datePremiereExecution.setClickable(true);
                dateDerniereExecution.setClickable(true);
                foreignExecutionDateView.setClickable(true);
            }
        });
        dialog.show();
    }

    /**
     * Both fields are always checked, so both errors can appear at once. Focus ends on the motif
     * when both fail, because its requestFocus runs last.
     */
    public static boolean isAmountFormValid(TransferFragment fragment) {
        boolean amountEmpty = MessageFormatter.textEquals(fragment.montantEdit, "")
                || Ints.tryParse(fragment.montantEdit.getText().toString()) == null;
        boolean amountOk;
        if (amountEmpty) {
            fragment.montantEdit.requestFocus();
            fragment.montantEdit.setError(AppConstants.redHtml(fragment.getString(R.string.no_montant)));
            amountOk = false;
        } else {
            amountOk = true;
        }
        boolean motifOk;
        if (MessageFormatter.textEquals(fragment.motifEdit, "")) {
            fragment.motifEdit.requestFocus();
            fragment.motifEdit.setError(AppConstants.redHtml(fragment.getString(R.string.no_motif)));
            motifOk = false;
        } else {
            motifOk = true;
        }
        return amountOk && motifOk;
    }

    public void onStateChanged(boolean state) {
    }

    /**
     * Only onKey does any work. The other callbacks of the keyboard view are left empty.
     */
    public KeyboardView.OnKeyboardActionListener keyboardActionListener = new KeyboardView.OnKeyboardActionListener() {
        @Override
        public void onPress(int keyValue) {
        }

        @Override
        public void onRelease(int keyValue) {
        }

        @Override
        public void onText(CharSequence charSequence) {
        }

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
        public void onKey(int keyValue, int[] keyCodes) {
            // Edits the password at the cursor. Delete removes the character before the cursor
            // when there is one, and every key other than clear and validate inserts the character
            // whose code is the key value, so code 49 inserts '1'.
            Editable editable = passwordEdit.getText();
            int start = passwordEdit.getSelectionStart();
            if (keyValue == Keyboard.KEYCODE_DELETE) {
                if (editable != null && editable.length() > 0) {
                    if (start > 0) {
                        editable.delete(start - 1, start);
                    }
                }
                final NumericKeyboard.NumericKeyboardListener keyboardListener = customKeyboard.callback;
                if (keyboardListener != null) {
                    keyboardListener.onHide();
                }
            } else if (keyValue == 4896) { // clear key
                editable.clear();
                final NumericKeyboard.NumericKeyboardListener keyboardListener = customKeyboard.callback;
                if (keyboardListener != null) {
                    keyboardListener.onHide();
                }
            } else if (keyValue == -10) { // validate key
                // Submitting needs at least six characters. The keyboard closes whatever the
                // length, and the password field loses focus.
                if (editable.length() >= 6) {
                    submitVirement();
                }
                customKeyboard.hideAnimated();
                passwordEdit.clearFocus();
            } else {
                editable.insert(start, Character.toString((char) keyValue));
                final NumericKeyboard.NumericKeyboardListener keyboardListener = customKeyboard.callback;
                if (keyboardListener != null) {
                    keyboardListener.onHide();
                }
            }
            // After every key the validate button is shown only when at least six characters are
            // present. After a submit, the password has just been cleared, so the button stays
            // hidden.
            if (editable.length() >= 6) {
                validateButton.setVisibility(View.VISIBLE);
            } else {
                validateButton.setVisibility(View.GONE);
            }
        }
    };

    /**
     * The host activity's contract, checked in onAttach.
     */
    public interface OnFragmentInteractionListener {
        void onSelected(String url);
    }

    /**
     * Receives the fee-account rows of FeesCqManager.
     */
    public interface FeeListener extends RefreshListener {
        /**
         * Given the fee-account rows. In loadFeeAccounts, a non-empty cursor fills the fee-account
         * spinner and then stops the query.
         */
        void onQueryData(ContinuousQueryController continuousQueryController, Cursor cursor);

        void onRefreshEnd();

        void onNoDataTimeout();
    }

    /**
     * Pairs a periodicity code, sent in permanentRequest, with the label shown to the user. As a
     * non-static inner class, each instance keeps a reference to its fragment.
     */
    public class PeriodicityOption {
        public String code;
        public String label;

        public PeriodicityOption(String code, String label) {
            this.code = code;
            this.label = label;
        }
    }

}
