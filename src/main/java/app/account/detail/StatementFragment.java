/*
 * Shows one account's name, balance with currency and number from the "account" argument, and
 * lists its PDF statements for a date range chosen in two date fields. Touching a field opens a
 * DatePickerDialog and takes away that field's touch listener until a date is set or the dialog is
 * cancelled, when FromDateCancelListener or ToDateCancelListener puts it back. Each chosen date
 * updates pdfRequest and asks AccountStatementPdfLoader for statements, whose result reaches
 * onRequest and is sorted into a StatementAdapter. onResponse saves a PDF returned with code 100
 * through FileDownloader; loader listeners are attached in onResume and detached in onDestroyView.
 */
package app.account.detail;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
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

import d.e.b.a.a0.AppUtils;

import app.accounts.adapter.StatementAdapter;
import app.statement.listener.ListenerManager;
import app.statement.listener.RequestListener;
import app.statement.listener.ResponseListener;
import app.statement.request.AccountStatementPdfLoader;
import app.statement.request.PdfStatementLoader;
import app.support.AppConstants;
import app.support.FileDownloader;
import d.f.a.fenrero.FenreroFacade;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.Locale;

@SuppressLint("NewApi")
public class StatementFragment extends Fragment implements DatePickerDialog.OnDateSetListener, RequestListener,
		StatementAdapter.StatementListener, ResponseListener, View.OnTouchListener, ListenerManager.ListenerCallback {

	public TextView titleView;
	public TextView balanceView;
	public TextView codeView;
	public EditText fromDateField;
	public EditText toDateField;
	public ListView statementList;
	public RelativeLayout progressView;
	public RelativeLayout noDataView;
	public TextView noDataText = null;

	public Account account = new Account();
	public StatementAdapter statementAdapter;
	// 2 while the start date picker is open, 1 for the end date
	public int pickerTarget = -1;

	/**
	 * Start and end stay 0 until a date is chosen; onDateSet reads 0 as not set and then sends the
	 * request without checking the range.
	 */
	public AccountStatementPdfRequest pdfRequest = new AccountStatementPdfRequest();
	public AccountStatementPdfResponse pdfResponse = new AccountStatementPdfResponse();
	public AccountStatementPdfLoader statementRequester;
	public PdfStatementLoader pdfRequester;
	public PdfStatementInformation statementInfo = new PdfStatementInformation();
	/**
	 * Kept beside pdfRequest for validateDates; onCreateView resets both to null.
	 */
	public Date fromDate;
	public Date toDate;

	@Override
	public void onRequest(Request request) {
		// The list is emptied first so an old adapter never stays on screen. A null statement list
		// means no data, and the message depends on the fields: both empty gives the no-input
		// text, any entered date gives the no-pdf text.
		statementList.setAdapter(null);
		if (((AccountStatementPdfResponse) request.getResponseContent()).getListAccountStatement() != null) {
			progressView.setVisibility(View.GONE);
			noDataView.setVisibility(View.GONE);
			pdfResponse = (AccountStatementPdfResponse) request.getResponseContent();
			// Sorted in place with the shared comparator before the adapter is built, so the
			// adapter gets the final order.
			Collections.sort(pdfResponse.getListAccountStatement(), PdfStatementInformation.pdfStatementInformationComparator);
			statementAdapter = new StatementAdapter(getActivity(), pdfResponse);
			statementAdapter.listener = this;
			statementList.setAdapter(statementAdapter);
		} else {
			progressView.setVisibility(View.GONE);
			noDataView.setVisibility(View.VISIBLE);
			if (fromDateField.getText().toString().equals("") && toDateField.getText().toString().equals(""))
				noDataText.setText(getString(R.string.no_releve_no_input_date));
			else
				noDataText.setText(getString(R.string.no_pdf));
		}
	}

	/**
	 * Returns true only when both dates are set and the end is strictly after the start; equal
	 * times fail, so choosing the same day for both puts the range error on the start field.
	 * Errors are set on the fields and focus moves to the start field.
	 */
	private boolean validateDates() {
		boolean validFrom = true;
		boolean validTo = true;

		if (toDate == null) {
			validTo = false;
			fromDateField.requestFocus();
			toDateField.setError(AppConstants.redHtml(getResources().getString(R.string.date_notset_error)));
		}

		if (fromDate == null) {
			validFrom = false;
			fromDateField.requestFocus();
			fromDateField.setError(AppConstants.redHtml(getResources().getString(R.string.date_notset_error)));
		}
		if (toDate.before(fromDate) || toDate.getTime() == fromDate.getTime()) {
			validTo = false;
			fromDateField.requestFocus();
			fromDateField.setError(AppConstants.redHtml(getResources().getString(R.string.date_error)));
		}
		return validFrom && validTo;
	}

	@Override
	public void onResponse(Request request) {
		progressView.setVisibility(View.GONE);
		// Code 100 carries the PDF bytes as response content and its PdfStatementInformation as
		// request content; code 200 only shows the time-out toast; any other code just hides the
		// spinner.
		switch (request.getCodeResponse()) {
		case 100:
			long fileEndDate = ((PdfStatementInformation) request.getContent()).getPdfFileDate();
			Date reportDate = new Date(fileEndDate);
			// The file date is read as epoch milliseconds and formatted with dashes into the saved
			// file's name.
			SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
			String simpleEndDate = sdf.format(reportDate);
			FileDownloader.startDownload(String.format("Relevé au %s.pdf", simpleEndDate),
					(byte[]) request.getResponseContent(), getActivity());
			break;
		case 200:
			Toast.makeText(getActivity().getApplicationContext(), R.string.subscription_time_out, Toast.LENGTH_LONG)
					.show();
			break;
		}
	}

	@Override
	public void onFinished() {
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
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.releves_fragment, container, false);

		titleView = (TextView) view.findViewById(R.id.compte_titre);
		balanceView = (TextView) view.findViewById(R.id.compte_solde);
		codeView = (TextView) view.findViewById(R.id.compte_code);
		fromDateField = (EditText) view.findViewById(R.id.pdf_from);
		toDateField = (EditText) view.findViewById(R.id.pdf_to);
		ImageView validateButton = (ImageView) view.findViewById(R.id.pdf_validate);
		statementList = (ListView) view.findViewById(R.id.pdf_list);
		progressView = (RelativeLayout) view.findViewById(R.id.progress_view);
		noDataView = (RelativeLayout) view.findViewById(R.id.nodata);
		noDataText = (TextView) view.findViewById(R.id.nodatatextview);

		fromDateField.setOnTouchListener(this);
		toDateField.setOnTouchListener(this);

		// The "account" argument is required: the header and the request's account and branch
		// numbers all come from it.
		account = (Account) getArguments().getSerializable("account");
		// Both request dates start at 0, so the request onResume sends carries no chosen range.
		pdfRequest.setStartDate(0);
		pdfRequest.setEndDate(0);
		titleView.setText(account.getAccountName());
		balanceView.setText(String.valueOf(account.getBalance()) + " " + account.getCurrency());
		codeView.setText(account.getAccountNumber());
		pdfRequest.setAccountNumber(account.getAccountNumber());
		pdfRequest.setAgencyNumber(account.getBranchCode());

		// Clearing the fields and dates with each new view keeps them in step with the zeroed
		// pdfRequest.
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
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		FenreroFacade.init(this.getActivity());
		// The loaders are made once per fragment instance and outlive view recreation; their
		// listeners are attached per view in onResume.
		statementRequester = new AccountStatementPdfLoader();
		pdfRequester = new PdfStatementLoader();
	}

	@Override
	public void onStart() {
		super.onStart();
		// Initialised again with the application context before acquire; release in onStop
		// balances it.
		FenreroFacade.init(getActivity().getApplicationContext());
		FenreroFacade.acquire();
	}

	@Override
	public void onStop() {

		FenreroFacade.release();
		super.onStop();
	}

	@Override
	public void onDestroy() {
		if (getActivity().isFinishing()) {
			FenreroFacade.releaseIfUnused();
		}
		super.onDestroy();
	}

	@SuppressWarnings("deprecation")
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Returns false so the EditText still handles the touch. onTouch runs for each motion
		// event of a gesture, so the field's listener is removed as soon as the dialog opens,
		// letting one touch open one dialog; onDateSet or a cancel listener restores it.
		switch (v.getId()) {
			case R.id.pdf_from:
				// The default locale and the activity's resource configuration switch to French
				// before the dialog is built, so its labels follow that locale; Locale.setDefault
				// affects the whole process, not just this dialog.
				Locale.setDefault(new Locale("FR"));
				Configuration config = new Configuration();
				config.locale = new Locale("FR");
				getActivity().getResources().updateConfiguration(config, null);
				Calendar c = Calendar.getInstance();
				int month = c.get(Calendar.MONTH);
				int day = c.get(Calendar.DAY_OF_MONTH);
				int year = c.get(Calendar.YEAR);
				DatePickerDialog fromDateDlg = new DatePickerDialog(getActivity(), this, year, month, day);
				// The start date cannot be after today; the end date picker sets no maximum.
				fromDateDlg.getDatePicker().setMaxDate(new Date().getTime());
				fromDateDlg.setOnCancelListener(new FromDateCancelListener(this));
				fromDateDlg.show();
				fromDateField.setOnTouchListener(null);
				// Tells onDateSet which field the chosen date belongs to.
				this.pickerTarget = 2;
				break;

			case R.id.pdf_to:
				Locale.setDefault(new Locale("FR"));
				Configuration config2 = new Configuration();
				config2.locale = new Locale("FR");
				getActivity().getResources().updateConfiguration(config2, null);
				Calendar c2 = Calendar.getInstance();
				int month2 = c2.get(Calendar.MONTH);
				int day2 = c2.get(Calendar.DAY_OF_MONTH);
				int year2 = c2.get(Calendar.YEAR);
				DatePickerDialog toDateDlg = new DatePickerDialog(getActivity(), this, year2, month2, day2);
				toDateDlg.setOnCancelListener(new ToDateCancelListener(this));
				toDateDlg.show();
				toDateField.setOnTouchListener(null);
				this.pickerTarget = 1;
				break;
		}

		return false;
	}

	@Override
	public void onDateSet(DatePicker datePicker, int year, int month, int day) {
		// month is zero-based, hence month + 1: day 5 with month 2 gives "5/3/" followed by the
		// year.
		String selectedDate = String.format("%s/%s/%s", day, (month + 1), year);
		long selectedDateMillis = AppUtils.toMillis(year, month, day);

		// Both listeners are restored, since opening the dialog removed one of them.
		fromDateField.setOnTouchListener(this);
		toDateField.setOnTouchListener(this);
		// Any pickerTarget other than 2, the initial -1 included, is handled as the end date.
		if (pickerTarget == 2) {
			fromDateField.setError(null);
			toDateField.setError(null);
			fromDateField.setText(selectedDate);
			pdfRequest.setStartDate(selectedDateMillis / 1000);
			fromDate = new Date(selectedDateMillis * 1000);
			statementList.setAdapter(null);
			// While the other bound is still 0 the request is sent at once; otherwise
			// validateDates must pass, and when it fails no request is sent and the spinner stays
			// hidden.
			if (pdfRequest.getEndDate() == 0) {
				progressView.setVisibility(View.VISIBLE);
				statementRequester.requestStatementPdf(pdfRequest);
			} else {
				boolean validDates = validateDates();
				if (validDates) {
					progressView.setVisibility(View.VISIBLE);
					statementRequester.requestStatementPdf(pdfRequest);
				}
			}
		} else {
			fromDateField.setError(null);
			toDateField.setError(null);
			toDateField.setText(selectedDate);
			pdfRequest.setEndDate(selectedDateMillis / 1000);
			toDate = new Date(selectedDateMillis * 1000);
			statementList.setAdapter(null);
			if (pdfRequest.getStartDate() == 0) {
				progressView.setVisibility(View.VISIBLE);
				statementRequester.requestStatementPdf(pdfRequest);
			} else {
				boolean validDates = validateDates();
				if (validDates) {
					progressView.setVisibility(View.VISIBLE);
					statementRequester.requestStatementPdf(pdfRequest);
				}
			}
		}
	}

	@Override
	public void onDestroyView() {
		statementRequester.listener = null;
		pdfRequester.listener = null;
		// clear empties the whole ListenerManager, not only this fragment's entry.
		ListenerManager.getInstance().clear();
		super.onDestroyView();
	}

	@Override
	public void onResume() {
		// Every resume sends the request again with the current pdfRequest, so coming back to the
		// screen reloads the list for the range already chosen.
		statementRequester.requestStatementPdf(pdfRequest);
		statementRequester.listener = this;
		pdfRequester.listener = this;
		ListenerManager.getInstance().addListener(this);
		progressView.setVisibility(View.VISIBLE);
		super.onResume();
	}
}
