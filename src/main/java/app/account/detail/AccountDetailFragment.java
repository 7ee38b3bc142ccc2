/*
 * Shows one account's date, balance and transactions, and offers RIB, PDF and checkbook actions.
 * onCreate picks the account by index from saved state or the shared holder, creates the RIB
 * loader and reads the client number. onCreateView builds the views and the transactions adapter.
 * Each onResume re-reads the account from the holder and starts a new DetailQueryController with
 * this fragment as its listener, and onPause stops it. showTransactions turns a cursor of
 * movements into adapter rows, and the RIB request runs through AccountRibPdfLoader, whose
 * onPdfReceived and onRibPdfError callbacks re-enable the validate button.
 */
package app.account.detail;

import android.app.Dialog;
import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.google.common.base.Preconditions;
import com.fenrero.android.streamdata.ContinuousQueryController;
import com.dranora.smartbank.R;
import com.dranora.smartbank.model.Account;
import com.dranora.smartbank.model.AccountDetails;
import com.dranora.smartbank.model.AccountRibPdf;

import app.accounts.adapter.TransactionsAdapter;
import app.statement.listener.DetailListener;
import app.statement.query.DetailQueryController;
import app.statement.query.MovementQueryController;
import app.statement.request.AccountRibPdfLoader;
import d.f.a.fenrero.FenreroFacade;
import app.account.store.ObservableItemHolder;
import app.account.store.UserAccountStore;
import app.support.NumberFormatter;
import app.support.FileDownloader;
import app.support.ScreenLayoutUtils;

import java.util.ArrayList;

import net.simonvt.numberpicker.NumberPicker;

/**
 * Shows one account from the shared ObservableItemHolder list, picked by position, with its
 * transactions, the RIB PDF request and the action buttons. The object returned by getActivity() must
 * implement AccountActionListener.
 */
public class AccountDetailFragment extends Fragment implements
		DetailListener, View.OnClickListener, AccountRibPdfLoader.RibPdfListener {
	/**
	 * Must be implemented by the host activity, which onResume casts to it. The PDF and checkbook
	 * buttons pass the current account through it.
	 */
	public interface AccountActionListener {
		void onPdfRequested(Account account);

		void onCheckbookRequested(Account account);
	}

	public static String TAG = AccountDetailFragment.class.getSimpleName();

	/**
	 * Set in onResume and cleared in onDetach, so every click handler that uses it checks for null
	 * first.
	 */
	public AccountActionListener listener;

	public ProgressBar progressBar;
	public Button ribButton;
	public Button pdfButton;
	public Button chequierButton;
	public Button ribValidateButton;
	public EditText pagesInput;
	public RelativeLayout ribInfoLayout;
	public TextView balanceView;
	public TextView dateView;
	public RelativeLayout progressLayout;
	public RelativeLayout noDataLayout;
	public ListView transactionsList;
	public TransactionsAdapter transactionsAdapter;
	/**
	 * Replaced, never mutated, by showTransactions each time a non-empty cursor arrives.
	 */
	public ArrayList transactions;
	public Account account;
	public DetailQueryController detailQuery;
	public AccountRibPdfLoader pdfPresenter;
	/**
	 * Either the holder's live list or the list restored from saved state.
	 */
	public ArrayList accountList;
	/**
	 * Index into accountList, from the "accountKey" argument on first creation or "positionId"
	 * after recreation.
	 */
	public int position;
	public String clientNumber;
	/**
	 * Set true in onStart and false in onStop.
	 */
	public boolean resumed = false;

	@Override
	public void onDetach() {
		super.onDetach();
		this.listener = null;
	}

	@Override
	public void onPause() {
		// onResume creates a fresh query on every call, so the earlier one is stopped and detached here.
		if (detailQuery != null) {
			detailQuery.stop();
			detailQuery.listener = null;
		}

		if (pdfPresenter != null) {
			// When cancelRibPdf returns true, onRibPdfError runs so the validate button is
			// re-enabled and the progress bar hidden before the loader is detached.
			if (pdfPresenter.cancelRibPdf()) {
				onRibPdfError();
			}
			// No loader callback reaches the paused fragment; onResume sets the listener again.
			pdfPresenter.listener = null;
		}

		super.onPause();
	}

	@Override
	public void onResume() {
		// Throws unless the activity implements AccountActionListener, so the click handlers never
		// need to cast.
		if (getActivity() instanceof AccountActionListener) {
			this.listener = (AccountActionListener) getActivity();
		} else {
			throw new RuntimeException(getActivity().toString()
					+ " must implement OnFragmentInteractionListener");
		}

		// Read again on each call so the account follows the holder's latest list. position must
		// be a valid index or get throws. With an empty list, account keeps the value set in onCreate.
		accountList = ObservableItemHolder.getInstance().items;

		if (accountList.isEmpty() == false) {
			account = ((Account) accountList.get(this.position));
		}

		// Refreshed here because the holder may now hold a different Account at this index than
		// the one shown by onCreateView.
		dateView.setText(String.format("solde au %s",
				new Object[] {
					this.account.getCurrentDate()
				}));
		String soldeChif = NumberFormatter
				.formatSignedNumber(this.account
						.getBalance());
		// The text is the signed, formatted balance, one space, then the currency code.
		balanceView.setText(String.format("%s %s",
				new Object[] {
					soldeChif,
					this.account.getCurrency()
				}));

		// The keys are trimmed before they go into the query. clientNumber was set in onCreate.
		if (this.account != null) {
			detailQuery = new DetailQueryController(this.account
					.getBranchCode().trim(), this.account
							.getAccountNumber().trim(),
					this.account.getCodeCurrency().trim(), this.clientNumber);
		}

		if (detailQuery != null) {
			detailQuery.listener = this;
			detailQuery.start();
		}

		if (pdfPresenter != null) {
			// Re-attached because onPause cleared it; the loader object itself survives pause and
			// resume.
			pdfPresenter.listener = this;
		}

		// The progress view stays until the query's first result hides it.
		progressLayout.setVisibility(View.VISIBLE);
		noDataLayout.setVisibility(View.GONE);

		super.onResume();
	}

	@Override
	public void onStart() {
		super.onStart();
		// Paired with the release in onStop. Each acquire needs exactly one release.
		FenreroFacade.acquire();

		// Read by setUserVisibleHint to decide whether focus is cleared.
		resumed = true;
	}

	@Override
	public void onStop() {
		FenreroFacade.release();

		resumed = false;

		// The adapter may have opened its own movement query. Its listener is cleared before stop
		// so no result reaches a stopped page, and the field is nulled so this cleanup runs once
		// per loader.
		MovementQueryController detailsController = transactionsAdapter.detailsLoader;
		if (detailsController != null) {
			detailsController.clearListener();
			transactionsAdapter.detailsLoader.stop();
			transactionsAdapter.detailsLoader = null;
		}

		super.onStop();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.compte_detail_layout, container,
				false);

		progressBar = (ProgressBar) view.findViewById(R.id.progress);

		// Hidden until a RIB request starts; the RIB callbacks hide it again.
		progressBar.setVisibility(View.INVISIBLE);

		ribButton = (Button) view.findViewById(R.id.rib);
		pdfButton = (Button) view.findViewById(R.id.pdf);
		chequierButton = (Button) view.findViewById(R.id.comande_chequier);

		// When ScreenLayoutUtils reports type 2, all three action buttons are hidden. Otherwise,
		// an account whose getAccountCourant is "O" (any case) shows only the checkbook button,
		// and any other value keeps the layout's default visibility. account is read from the
		// field set in onCreate.
		if (ScreenLayoutUtils
				.screenLayoutType(view.getContext()) == 2) {

			ribButton.setVisibility(View.GONE);
			pdfButton.setVisibility(View.GONE);
			chequierButton.setVisibility(View.GONE);
		} else if (account.getAccountCourant().equalsIgnoreCase("O")) {
			ribButton.setVisibility(View.GONE);
			pdfButton.setVisibility(View.GONE);
			chequierButton.setVisibility(View.VISIBLE);
		}

		ribValidateButton = (Button) view.findViewById(R.id.rib_validate);
		dateView = (TextView) view.findViewById(R.id.date);
		balanceView = (TextView) view.findViewById(R.id.balance);

		pagesInput = (EditText) view.findViewById(R.id.rib_pages);
		// Tapping the pages field opens the picker dialog in onClick.
		pagesInput.setOnClickListener(this);
		ribInfoLayout = (RelativeLayout) view.findViewById(R.id.rib_infos);

		progressLayout = (RelativeLayout) view
				.findViewById(R.id.progress_view);
		noDataLayout = (RelativeLayout) view.findViewById(R.id.nodata);
		transactionsList = (ListView) view.findViewById(R.id.transactions_list);

		transactions = new ArrayList();
		// clientNumber must already be set by onCreate, or the adapter receives null.
		transactionsAdapter = new TransactionsAdapter(getActivity(),
				transactions, this.clientNumber);
		transactionsList.setAdapter(transactionsAdapter);

		ribButton.setOnClickListener(this);
		pdfButton.setOnClickListener(this);
		ribValidateButton.setOnClickListener(this);
		chequierButton.setOnClickListener(this);

		// The same texts as in onResume, so the page shows values before the first resume.
		dateView.setText(String.format("solde au %s",
				new Object[] {
					this.account.getCurrentDate()
				}));

		String soldeChif = NumberFormatter
				.formatSignedNumber(account.getBalance());
		balanceView.setText(String.format("%s %s",
				new Object[] {
					soldeChif,
					account.getCurrency()
				}));

		ribInfoLayout.setVisibility(View.GONE);

		// Both start hidden here. onResume then shows the progress view until data arrives.
		progressLayout.setVisibility(View.GONE);
		noDataLayout.setVisibility(View.GONE);

		Object[] arrayOfObject = new Object[1];
		arrayOfObject[0] = "";

		return view;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		FenreroFacade
				.init(getActivity());

		Object[] arrayOfObject1 = new Object[1];
		arrayOfObject1[0] = "";

		// A saved position and list take precedence over the arguments and the live holder. After
		// recreation the same index then maps to the same account. The keys must match those
		// written in onSaveInstanceState.
		if (savedInstanceState != null) {
			// After recreation the index comes from the saved state, not from the arguments.
			this.position = savedInstanceState.getInt("positionId");

		} else {
			this.position = getArguments().getInt("accountKey");
		}

		Object[] arrayOfObject2 = new Object[1];
		arrayOfObject2[0] = Integer.valueOf(this.position);

		ObservableItemHolder holder = ObservableItemHolder.getInstance();
		if (savedInstanceState != null) {
			this.accountList = ((ArrayList) savedInstanceState
					.getSerializable("accountList"));
		} else {
			this.accountList = holder.items;
		}

		Object[] arrayOfObject3 = new Object[1];
		arrayOfObject3[0] = this.accountList.toString();

		// position must be within the list; an empty list makes get throw here.
		this.account = ((Account) this.accountList.get(this.position));

		Object[] arrayOfObject4 = new Object[2];
		arrayOfObject4[0] = Integer.valueOf(this.position);
		arrayOfObject4[1] = this.account.toString();

		// Created once and kept for the fragment's life; pause and resume only swap its listener.
		if (this.pdfPresenter == null) {
			this.pdfPresenter = new AccountRibPdfLoader();
		}

		// Needed before onCreateView, which passes it to the adapter, and before onResume, which
		// passes it to the query.
		this.clientNumber = UserAccountStore
				.getInstance().retrieveAccount(getActivity())
				.getClientNumber();
	}

	@Override
	public void onSaveInstanceState(Bundle savedInstanceState) {
		// These keys are read back in onCreate and must stay identical there.
		savedInstanceState.putInt("positionId", this.position);
		savedInstanceState.putSerializable("accountList", this.accountList);
	}

	public void showTransactions(ContinuousQueryController detailLoader,
			Cursor cursor) {
		Object[] arrayOfObject1 = new Object[1];
		arrayOfObject1[0] = "";
		// For a null or empty cursor, any non-null cursor is closed and the no-data view replaces
		// the progress view. The adapter keeps its earlier rows.
		if ((cursor == null) || (cursor.getCount() <= 0)) {
			if (cursor != null) {
				cursor.close();
			}
			progressLayout.setVisibility(View.GONE);

			noDataLayout.setVisibility(View.VISIBLE);
		} else {
			this.progressLayout.setVisibility(View.GONE);
			this.noDataLayout.setVisibility(View.GONE);

			Preconditions.checkNotNull(cursor, "Cursor cannot be null");
			Object[] arrayOfObject2 = new Object[1];
			arrayOfObject2[0] = cursor.toString();

			// Column indexes are resolved once by name before the loop, so the row layout does not
			// depend on column order.
			int idIndex = cursor.getColumnIndex("id");
			int accountNumberIndex = cursor.getColumnIndex("accountNumber");
			int agenceNumberIndex = cursor.getColumnIndex("agenceNumber");
			int codeCurrencyIndex = cursor.getColumnIndex("codeCurrency");
			int isWaitingIndex = cursor.getColumnIndex("isWaiting");
			int transactionDateIndex = cursor.getColumnIndex("transactionDate");
			int transactionAmountIndex = cursor
					.getColumnIndex("transactionAmount");
			int transactionLibelleIndex = cursor
					.getColumnIndex("transactionLibelle");
			int transactionCurrencyIndex = cursor
					.getColumnIndex("transactionCurrency");
			int amountByDateIndex = cursor.getColumnIndex("amountByDate");
			int numeroSequenceIndex = cursor.getColumnIndex("numeroSequence");
			int identificationIndex = cursor.getColumnIndex("identification");
			int movementDateIndex = cursor.getColumnIndex("movementDate");
			int detailsExistIndex = cursor.getColumnIndex("detailsExist");
			int userLoginKeyIndex = cursor.getColumnIndex("userLoginKey");

			ArrayList newTransactions = new ArrayList();

			// moveToFirst succeeds here because count is at least one; the do-while then reads
			// every row.
			if (cursor.moveToFirst()) {
				do {
					int id = cursor.getInt(idIndex);
					String accountNumber = cursor.getString(accountNumberIndex);
					String agenceNumber = cursor.getString(agenceNumberIndex);
					String codeCurrency = cursor.getString(codeCurrencyIndex);
					int isWaiting = cursor.getInt(isWaitingIndex);
					long transactionDate = cursor.getLong(transactionDateIndex);
					long transactionAmount = cursor
							.getLong(transactionAmountIndex);
					String transactionLibelle = cursor
							.getString(transactionLibelleIndex);
					String transactionCurrency = cursor
							.getString(transactionCurrencyIndex);
					String numeroSequence = cursor.getString(numeroSequenceIndex);
					String identification = cursor.getString(identificationIndex);
					long movementDate = cursor.getLong(movementDateIndex);
					int detailsExist = cursor.getInt(detailsExistIndex);
					long amountByDate = cursor.getLong(amountByDateIndex);
					String UserLoginKey = cursor.getString(userLoginKeyIndex);

					// Each row is copied into its own AccountDetails, so the cursor can be closed
					// right after the loop.
					AccountDetails accountDetails = new AccountDetails();
					accountDetails.setId(id);
					accountDetails.setAccountNumber(accountNumber);
					accountDetails.setAgenceId(agenceNumber);
					accountDetails.setAmountByDate(amountByDate);
					accountDetails.setCodeCurrency(codeCurrency);
					accountDetails.setIsWaiting(isWaiting);
					accountDetails.setTransactionAmount(transactionAmount);
					accountDetails.setTransactionCurrency(transactionCurrency);
					accountDetails.setTransactionDate(transactionDate);
					accountDetails.setTransactionLibelle(transactionLibelle);
					accountDetails.setNumeroSequence(numeroSequence);
					accountDetails.setIdentification(identification);
					accountDetails.setMovementDate(movementDate);
					accountDetails.setDetailsExist(detailsExist);
					accountDetails.setUserLoginKey(UserLoginKey);

					newTransactions.add(accountDetails);
				} while (cursor.moveToNext());
			}

			cursor.close();

			transactions = newTransactions;

			// Rebuild the adapter rows and reset the expanded row
			transactionsAdapter.items = transactionsAdapter.buildItems(transactions);
			transactionsAdapter.expandedId = -1;
			transactionsAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		if ((!isVisibleToUser) && (this.resumed)) {
			// The resumed guard limits getView() to the started window, when the view exists.
			getView().clearFocus();
		}
	}

	@Override
	public void onRibPdfError() {
		ribValidateButton.setEnabled(true);
		progressBar.setVisibility(View.INVISIBLE);

		// Shown for both a real failure and a cancellation from onPause.
		Toast.makeText(getActivity().getApplicationContext(),
						R.string.subscription_time_out, Toast.LENGTH_LONG)
				.show();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rib:
			// Toggles the RIB panel. Opening selects RIB and deselects PDF; closing deselects
			// both.
			if (ribInfoLayout.getVisibility() == View.GONE) {
				ribInfoLayout.setVisibility(View.VISIBLE);

				ribButton.setSelected(true);
				ribButton.setTextColor(-1);
				pdfButton.setSelected(false);
				pdfButton.setTextColor(-16777216);
			} else {
				ribInfoLayout.setVisibility(View.GONE);
				ribButton.setSelected(false);
				ribButton.setTextColor(-16777216);
				pdfButton.setSelected(false);
				pdfButton.setTextColor(-16777216);
			}
			break;
		case R.id.pdf:
			// listener is null after onDetach.
			if (this.listener != null) {
				this.listener.onPdfRequested(this.account);
			}
			break;
		case R.id.comande_chequier:
			if (this.listener != null) {
				this.listener.onCheckbookRequested(this.account);
			}
			break;
		case R.id.rib_pages:
			Dialog dialog = new Dialog(getActivity());
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

			dialog.setContentView(R.layout.compte_picker_dialog);

			Button validateButton = (Button) dialog
					.findViewById(R.id.validate);
			NumberPicker picker = (NumberPicker) dialog
					.findViewById(R.id.compte_picker);

			// The page count can be picked only from 1 to 3, and the wheel stops at both ends.
			picker.setMinValue(1);
			picker.setMaxValue(3);

			picker.setDescendantFocusability(393216);
			picker.setWrapSelectorWheel(false);

			// The OK listener receives this fragment, the picker and the dialog.
			validateButton
					.setOnClickListener(new NumberPickerOkListener(this,
							picker, dialog));

			dialog.show();
			break;
		case R.id.rib_validate:
			// Ignored while the loader reports a request in progress. The button stays disabled
			// until onPdfReceived or onRibPdfError re-enables it.
			if (!pdfPresenter.loading) {
				ribValidateButton.setEnabled(false);
				progressBar.setVisibility(View.VISIBLE);

				String pages = pagesInput.getText().toString();

				AccountRibPdf pdf = new AccountRibPdf();
				// pagesInput must hold a decimal integer for parseInt; for example "2" gives
				// ribNumber 2.
				pdf.setRibNumber(Integer.valueOf(Integer.parseInt(pages)));
				// Trimmed like the query keys in onResume.
				pdf.setAccountNumber(this.account.getAccountNumber().trim());

				Object[] arrayOfObject1 = new Object[1];
				arrayOfObject1[0] = pdf.toString();

				pdfPresenter.requestRibPdf(pdf);
			}
			break;
		}
	}

	@Override
	public void onDestroy() {
		// releaseIfUnused runs only when getActivity() reports it is finishing.
		if (getActivity().isFinishing()) {
			FenreroFacade.releaseIfUnused();
		}
		// Removes this page only: the pager destroys pages while the accounts screen stays open,
		// and the screen's adapter and summary stay registered.
		ObservableItemHolder.getInstance().observers.remove(this);

		super.onDestroy();
	}

	@Override
	public void onPdfReceived(byte[] bytes) {
		ribValidateButton.setEnabled(true);
		progressBar.setVisibility(View.INVISIBLE);
		// The PDF bytes are handed to FileDownloader under the name "Rib.pdf" with the activity as
		// context.
		FileDownloader
				.startDownload("Rib.pdf", bytes, getActivity());
	}
}
