/*
 * Shows one account's header and its list of PDF statements, and lets the user narrow that list
 * with a start and an end date. onCreateView reads the Account from the arguments and fills the
 * request with its number and branch code. onResume sets this fragment as listener and sends that
 * request, and each date picked in onDateSet updates the request and sends it again once the range
 * is allowed. onRequest fills the list or shows a no-data message, and onResponse hands returned
 * PDF bytes to FileDownloader. Listeners live from onResume to onPause, and the FenreroFacade is
 * held from onStart to onStop.
 */
package app.ecom.menu;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.fenrero.android.network.request.Request;
import com.dranora.smartbank.R;
import com.dranora.smartbank.model.Account;
import com.dranora.smartbank.model.AccountStatementPdfRequest;
import com.dranora.smartbank.model.AccountStatementPdfResponse;
import com.dranora.smartbank.model.PdfStatementInformation;

import app.ui.beneficiary.event.EventMessage;
import app.ui.beneficiary.event.EventType;
import app.ui.accounts.StatementListAdapter;
import d.f.a.fenrero.FenreroFacade;
import app.statement.listener.ListenerManager;
import app.statement.listener.RequestListener;
import app.statement.listener.ResponseListener;
import app.statement.request.AccountStatementPdfLoader;
import app.statement.request.PdfStatementLoader;
import app.support.FileDownloader;
import app.support.AppConstants;
import app.support.NumberFormatter;

import d.e.b.a.a0.AppUtils;
import org.greenrobot.eventbus.EventBus;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.Locale;

/**
 * Serves as listener for its own date pickers, field touches, loader results and the statement
 * adapter's callback; each role is wired by passing this to the matching component.
 */
public class StatementFragment extends Fragment implements DatePickerDialog.OnDateSetListener, RequestListener, StatementListAdapter.StatementCallback, ResponseListener, View.OnTouchListener, ListenerManager.ListenerCallback {
    /**
     * Touching either date field opens a date picker. The field text is also what onRequest checks
     * when it chooses the no-data message.
     */
    public EditText fromDateField;
    public EditText toDateField;
    // 2 while the start date picker is open, 1 for the end date picker
    public int pickerMode = -1;
    public ListView statementList;
    public RelativeLayout progressView;
    public RelativeLayout noDataView;
    public TextView noDataText;
    public TextView accountTitleView;
    public TextView balanceView;
    public TextView accountCodeView;
    /**
     * Null until the matching picker sets it; validateDates compares these two only with each
     * other.
     */
    public Date fromDate;
    public Date toDate;
    /**
     * Replaced in onCreateView by the Account passed under the key "accountDet".
     */
    public Account account = new Account();
    public StatementListAdapter statementAdapter;
    /**
     * Start and end dates are stored in seconds. A value of 0 means that end of the range has not
     * been picked yet, and onDateSet checks for it before validating.
     */
    public AccountStatementPdfRequest statementRequest = new AccountStatementPdfRequest();
    /**
     * Holds the last response whose statement list was non-null; that list is sorted in place
     * before it is shown.
     */
    public AccountStatementPdfResponse statementResponse = new AccountStatementPdfResponse();
    public PdfStatementInformation pdfInformation = new PdfStatementInformation();
    /**
     * Receives every requestStatementPdf call in this class; its listener is this fragment only
     * while the fragment is resumed.
     */
    public AccountStatementPdfLoader pdfStatementPresenter;
    /**
     * Only its listener is set and cleared here; no request is sent through it in this class.
     */
    public PdfStatementLoader accountStatementPresenter;

    public StatementFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.mes_releves_fragment, container, false);

        accountTitleView = (TextView) view.findViewById(R.id.compte_titre);
        balanceView = (TextView) view.findViewById(R.id.compte_solde);
        accountCodeView = (TextView) view.findViewById(R.id.compte_code);
        fromDateField = (EditText) view.findViewById(R.id.pdf_from);
        toDateField = (EditText) view.findViewById(R.id.pdf_to);
        ImageView validate = (ImageView) view.findViewById(R.id.pdf_validate);
        statementList = (ListView) view.findViewById(R.id.mes_relves_pdf_list);
        progressView = (RelativeLayout) view.findViewById(R.id.progress_view);
        noDataView = (RelativeLayout) view.findViewById(R.id.nodata);
        noDataText = (TextView) view.findViewById(R.id.nodatatextview);

        fromDateField.setOnTouchListener(this);
        toDateField.setOnTouchListener(this);

        // The arguments must carry a serializable Account under "accountDet"; a missing Bundle or
        // account ends in a NullPointerException before the view is returned.
        account = (Account) getArguments().getSerializable("accountDet");
        // 0 marks both ends as unpicked. The first request, sent from onResume, therefore carries
        // both dates as 0, and onDateSet skips validation until the other end is set.
        statementRequest.setStartDate(0L);
        statementRequest.setEndDate(0L);
        Account currentAccount = account;
        String accountNumber = currentAccount.getAccountNumber();
        String currency = currentAccount.getCurrency();
        long balance = currentAccount.getBalance();
        String accountCode = String.format("n° %s", accountNumber);
        accountCodeView.setText(accountCode);
        String accountTitle = currentAccount.getAccountName();
        accountTitleView.setText(accountTitle);
        // The balance goes through NumberFormatter.formatSignedNumber and is followed by the
        // currency string, separated by one space.
        String estimatedBalance = String.format("%s %s", NumberFormatter.formatSignedNumber(balance), currency);
        balanceView.setText(estimatedBalance);
        statementRequest.setAccountNumber(currentAccount.getAccountNumber());
        String branchCode = currentAccount.getBranchCode();
        statementRequest.setAgencyNumber(branchCode);

        // Empty texts and null dates reset the range. The empty texts also make onRequest show the
        // no-input-date message when no statements come back.
        if (fromDateField != null) {
            fromDateField.setText("");
            fromDateField.setError(null);
            fromDate = null;
        }
        if (toDateField != null) {
            toDateField.setText("");
            toDateField.setError(null);
            toDate = null;
        }

        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host context must implement FragmentListener or attaching throws. The interface has
        // no methods, so it only marks which hosts are accepted.
        if (!(context instanceof FragmentListener))
            throw new RuntimeException(context.toString() + " must implement OnFragmentInteractionListener");
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Context context = getActivity();
        // FenreroFacade is initialised here with the activity, and again in onStart with the
        // application context before acquire is called.
        FenreroFacade.init(context);
        // Both loaders must exist before onResume and onPause run, because those methods set their
        // listener fields.
        pdfStatementPresenter = new AccountStatementPdfLoader();
        accountStatementPresenter = new PdfStatementLoader();
        // Posts on the default EventBus an event whose type names a write-storage permission
        // request, with a single space as its message.
        EventMessage eventMessage = new EventMessage(EventType.ask__ForPermissionWriteStorageWithoutAction.toString(), " ");
        EventBus.getDefault().post(eventMessage);
    }

    @Override
    public void onResponse(Request request) {
        // The progress view is hidden for every response code, including codes that neither case
        // handles.
        progressView.setVisibility(View.GONE);
        int responseCode = request.getCodeResponse();
        switch (responseCode) {
            // Code 100 carries the PdfStatementInformation as content and the file bytes as
            // response content. pdfFileDate is read as milliseconds and formatted with the default
            // time zone into a name such as "Relevé au dd-MM-yyyy.pdf", with day and month
            // zero-padded.
            case 100:
                PdfStatementInformation responseInfo = (PdfStatementInformation) request.getContent();
                long pdfDate = responseInfo.getPdfFileDate();
                String releveName = String.format("Relevé au %s.pdf", new SimpleDateFormat("dd-MM-yyyy").format(new Date(pdfDate)));
                byte[] content = (byte[]) request.getResponseContent();
                FileDownloader.startDownload(releveName, content, getActivity());
                break;
            // Code 200 shows the timeout message; any other code only hides the progress view.
            case 200:
                Toast.makeText(getActivity().getApplicationContext(), R.string.subscription_time_out, Toast.LENGTH_LONG).show();
                break;
        }
    }

    /**
     * Returns false and sets an error on a field when a date is missing or the end is not strictly
     * after the start. onDateSet calls it only once the request holds a non-zero value for the
     * other end, so both Dates are set by then.
     */
    public final boolean validateDates() {
        boolean isValid = true;
        if (toDate == null) {
            // Focus goes to the start field even when the error is on the end field.
            fromDateField.requestFocus();
            toDateField.setError(AppConstants.redHtml(getResources().getString(R.string.date_notset_error)));
            isValid = false;
        }
        if (fromDate == null) {
            fromDateField.requestFocus();
            fromDateField.setError(AppConstants.redHtml(getResources().getString(R.string.date_notset_error)));
            isValid = false;
        }
        // Equal times are refused as well, so choosing the same day for both ends fails, and the
        // error is placed on the start field.
        if (toDate.before(fromDate)
                || toDate.getTime() == fromDate.getTime()) {
            fromDateField.requestFocus();
            fromDateField.setError(AppConstants.redHtml(getResources().getString(R.string.date_error)));
            isValid = false;
        }

        return isValid;
    }

    @Override
    public void onFinished() {
        // onFinished and onDone both end the wait with the timeout message; only onFinished also
        // shows the no-data view with the no-PDF text.
        progressView.setVisibility(View.GONE);
        noDataText.setText(getString(R.string.no_pdf));
        noDataView.setVisibility(View.VISIBLE);
        Toast.makeText(getActivity().getApplicationContext(), R.string.subscription_time_out, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onDone() {
        progressView.setVisibility(View.GONE);
        Toast.makeText(getActivity().getApplicationContext(), R.string.subscription_time_out, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        // The display text is day/month/year without zero padding. monthOfYear is 0-based, so day
        // 5 with month index 2 shows as "5/3/" followed by the year.
        String mDate = String.format("%s/%s/%s", dayOfMonth, monthOfYear + 1, year);

        // AppUtils.toMillis receives the 0-based month unchanged, unlike the display text.
        long calendarCalender = AppUtils.toMillis(year, monthOfYear, dayOfMonth);

        // onTouch removed the touched field's listener while its dialog was open; both fields get
        // it back so either one can open a picker again.
        fromDateField.setOnTouchListener(this);
        toDateField.setOnTouchListener(this);

        // The request takes seconds; the dates below are only compared with each other
        if (pickerMode == 2) {
            // pickerMode 2 means the start picker was opened last. Any other value, including the
            // initial -1, is handled as the end date.
            fromDateField.setError(null);
            fromDateField.setText(mDate);
            statementRequest.setStartDate(calendarCalender / 1000);
            toDateField.setError(null);
            fromDate = new Date(calendarCalender * 1000);
            // The old list is removed at once, so it is gone both while the new request runs and
            // when validation refuses the range.
            statementList.setAdapter(null);
            // With no end picked yet, the request goes out with only a start date and no
            // validation. Once both ends are picked, it is sent only if validateDates accepts the
            // range.
            if (statementRequest.getEndDate() == 0) {
                progressView.setVisibility(View.VISIBLE);
                pdfStatementPresenter.requestStatementPdf(statementRequest);
                pdfStatementPresenter.listener = this;
            } else {
                if (validateDates()) {
                    progressView.setVisibility(View.VISIBLE);
                    pdfStatementPresenter.requestStatementPdf(statementRequest);
                    pdfStatementPresenter.listener = this;
                }
            }
        } else {
            // The end-date branch mirrors the start branch with the roles swapped; an end picked
            // first is sent alone, with the start still 0.
            fromDateField.setError(null);
            toDateField.setError(null);
            toDateField.setText(mDate);
            statementRequest.setEndDate(calendarCalender / 1000);
            toDate = new Date(calendarCalender * 1000);
            statementList.setAdapter(null);
            if (statementRequest.getStartDate() == 0) {
                progressView.setVisibility(View.VISIBLE);
                pdfStatementPresenter.requestStatementPdf(statementRequest);
                pdfStatementPresenter.listener = this;
            } else {
                if (validateDates()) {
                    progressView.setVisibility(View.VISIBLE);
                    pdfStatementPresenter.requestStatementPdf(statementRequest);
                    pdfStatementPresenter.listener = this;

                }
            }
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        // Only the two date fields are handled; a touch on any other view that uses this listener
        // does nothing.
        switch (v.getId()) {
            case R.id.pdf_from:
                // Switches both the default Locale and the activity's resource configuration to
                // French before the picker is created; the change stays in effect after the dialog
                // closes.
                Locale locale = new Locale("FR");
                Locale.setDefault(locale);
                Configuration config = new Configuration();
                config.locale = locale;
                getActivity().getResources().updateConfiguration(config, null);
                // The picker opens on today's date.
                Calendar calender = Calendar.getInstance();
                int month = calender.get(Calendar.MONTH);
                int day = calender.get(Calendar.DAY_OF_MONTH);
                int year = calender.get(Calendar.YEAR);
                DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(), this, year, month, day);
                Date currentDate = new Date();
                // The start date cannot be later than now; the end picker sets no such limit.
                datePickerDialog.getDatePicker().setMaxDate(currentDate.getTime());
                datePickerDialog.setOnCancelListener(new FromDateCancelListener(this));
                datePickerDialog.show();
                // Removing the listener stops the rest of this gesture, and any later touch, from
                // opening more dialogs until a date is set or the dialog is cancelled.
                fromDateField.setOnTouchListener(null);
                // pickerMode is set after show(), but onDateSet runs only when the user confirms a
                // date, so it already sees the right mode.
                pickerMode = 2;
                break;

            case R.id.pdf_to:
                Locale myLocale = new Locale("FR");
                Locale.setDefault(myLocale);
                Configuration config1 = new Configuration();
                config1.locale = myLocale;
                getActivity().getResources().updateConfiguration(config1, null);
                Calendar toCalendar = Calendar.getInstance();
                int toMonth = toCalendar.get(Calendar.MONTH);
                int toDay = toCalendar.get(Calendar.DAY_OF_MONTH);
                int toYear = toCalendar.get(Calendar.YEAR);
                DatePickerDialog datePickerDialog1 = new DatePickerDialog(getActivity(), this, toYear, toMonth, toDay);
                datePickerDialog1.setOnCancelListener(new ToDateCancelListener(this));
                datePickerDialog1.show();
                toDateField.setOnTouchListener(null);
                pickerMode = 1;
                break;
            default:
                break;
        }
        // Returning false leaves the event unconsumed, so the EditText still gets its own touch
        // handling.
        return false;
    }

    @Override
    public void onDestroy() {
        // The facade is offered for release only when the activity itself is finishing, not when
        // only the fragment is destroyed.
        if (getActivity().isFinishing()) {
            FenreroFacade.releaseIfUnused();
        }
        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
        FenreroFacade.init(getActivity().getApplicationContext());
        // Each acquire here is paired with the release in onStop.
        FenreroFacade.acquire();
    }

    @Override
    public void onStop() {
        FenreroFacade.release();
        super.onStop();
    }

    @Override
    public void onPause() {
        // With the listeners cleared while paused, loader results are not delivered to this
        // fragment; onResume sets them again.
        pdfStatementPresenter.listener = null;
        accountStatementPresenter.listener = null;
        // The shared ListenerManager is emptied here, and onResume adds this fragment back.
        ListenerManager.getInstance().clear();
        super.onPause();
    }

    @Override
    public void onResume() {
        ListenerManager.getInstance().addListener(this);
        pdfStatementPresenter.listener = this;
        accountStatementPresenter.listener = this;
        // Every resume sends the current request again, so returning to the screen reloads the
        // list for the range already picked, or with both dates 0 if none was picked.
        progressView.setVisibility(View.VISIBLE);
        pdfStatementPresenter.requestStatementPdf(statementRequest);
        super.onResume();
    }

    @Override
    public void onRequest(Request request) {
        String responseContent;
        responseContent = "responseContent " + request.toString();
        // The list is emptied before either outcome so that no old statements stay visible.
        statementList.setAdapter(null);
        // The response content must be an AccountStatementPdfResponse. Only a null statement list
        // selects the no-data view; an empty list still gets an adapter.
        boolean state = ((AccountStatementPdfResponse) request.getResponseContent()).getListAccountStatement() != null;
        if (state) {
            progressView.setVisibility(View.GONE);
            noDataView.setVisibility(View.GONE);
            statementResponse = (AccountStatementPdfResponse) request.getResponseContent();
            // The response's own list is sorted in place with the comparator from
            // PdfStatementInformation before the adapter receives it.
            Collections.sort(statementResponse.getListAccountStatement(), PdfStatementInformation.pdfStatementInformationComparator);
            statementAdapter = new StatementListAdapter(getActivity(), statementResponse);
            // The adapter reports back to this fragment through its callback field.
            statementAdapter.callback = this;
            statementList.setAdapter(statementAdapter);
        } else {
            progressView.setVisibility(View.GONE);
            noDataView.setVisibility(View.VISIBLE);
            // The no-input message appears only when both date fields are empty; if either field
            // has text, the no-PDF message is used instead.
            if (fromDateField.getText().toString().equals("") && toDateField.getText().toString().equals("")) {
                noDataText.setText(getString(R.string.no_releve_no_input_date));
            } else {
                noDataText.setText(getString(R.string.no_pdf));
            }
        }
    }

    /**
     * onAttach requires the host context to implement this marker interface, which declares no
     * methods.
     */
    public interface FragmentListener {
    }
}
