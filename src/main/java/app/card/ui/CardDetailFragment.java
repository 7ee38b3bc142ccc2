/*
 * Shows one card's details and its transaction list. onCreateView picks the card from the
 * ListenerRegistry list by the cardKey argument and fills the static fields; each onResume then
 * builds a new CardDetailLoader for that card, attaches this fragment as the loader's listener and
 * starts it. The loader calls back into updateTransactions with rows and toggles the progress and
 * no-data layouts directly, which is why those views are public fields. onDestroyView stops the
 * loader and detaches it, while FenreroFacade is initialized in onCreate, acquired and released
 * around start and stop, and released on detach when the activity finishes.
 */
package app.card.ui;

import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.account.store.ListenerRegistry;
import app.account.store.ObservableItemHolder;
import app.account.store.UserAccountStore;
import ui.card.adapter.TransactionListAdapter;
import app.card.callback.CardDetailListener;
import app.card.query.CardDetailLoader;
import d.f.a.fenrero.FenreroFacade;
import app.support.ScreenLayoutUtils;

import com.google.common.base.Preconditions;
import com.fenrero.android.streamdata.ContinuousQueryController;
import com.dranora.smartbank.R;
import com.dranora.smartbank.model.CreditCard;
import com.dranora.smartbank.model.creditCardDetail;

import d.e.b.a.a0.AppUtils;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Locale;

public class CardDetailFragment extends Fragment implements CardDetailListener, View.OnClickListener {
    /**
     * Set in onCreateView from the registry list; onResume needs it to build a loader.
     */
    public CreditCard card;
    public TextView cardNumberView;
    public TextView cardTypeView;
    public ListView transactionsListView;
    public TransactionListAdapter transactionAdapter;
    /**
     * Replaced by a new list on each update; the adapter is fed through its items field rather
     * than through this reference.
     */
    public ArrayList transactions;
    public TextView cardNameView, cardLabelPlaf;
    /**
     * Replaced on each resume, and stopped and detached before being dropped.
     */
    public CardDetailLoader transactionLoader;
    public RelativeLayout infosLayout, progressLayout, noDataLayout;
    public LinearLayout plafondLayout;
    public Button infosButton;
    public TextView accountNumberView, expirationView, ownerNameView, plafondView, branchCodeView, branchNameView;
    public String clientNumber;


    @Override
    public void onDestroyView() {
        // Stopping and clearing the listener means any late callback finds no listener and leaves
        // the destroyed views alone.
        if (transactionLoader != null) {
            transactionLoader.stopLoading();
            transactionLoader.listener = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        UserAccountStore userAccountStore = UserAccountStore.getInstance();
        // The client number is read from the stored account at every resume, so each new loader
        // uses the account stored at that time.
        clientNumber = userAccountStore.retrieveAccount(getActivity()).getClientNumber();

        if (card != null) {
            // The previous loader is stopped and detached before the replacement is attached, so
            // two loaders never update this fragment at once.
            if (transactionLoader != null) {
                transactionLoader.stopLoading();
                transactionLoader.listener = null;
            }
            transactionLoader = new CardDetailLoader(card.getType(), card.getCardNumber(), clientNumber);
        }
        // Guarded separately because card may be null, in which case an existing loader is
        // re-attached and restarted.
        if (transactionLoader != null) {
            transactionLoader.listener = this;
            transactionLoader.startLoading();
        }
        // Progress shows until the loader delivers rows, reports no data or fails.
        progressLayout.setVisibility(View.VISIBLE);
        noDataLayout.setVisibility(View.GONE);
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStart() {
        super.onStart();
        // This acquire is balanced by the release in onStop.
        FenreroFacade.acquire();
    }

    @Override
    public void onStop() {
        // Released before super.onStop, mirroring the acquire after super.onStart.
        FenreroFacade.release();
        super.onStop();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.card_detail_layout, container, false);
        infosButton = (Button) v.findViewById(R.id.infos_buttons);
        cardNameView = (TextView) v.findViewById(R.id.card_name);
        cardTypeView = (TextView) v.findViewById(R.id.card_type);
        cardNumberView = (TextView) v.findViewById(R.id.card_number);
        branchCodeView = (TextView) v.findViewById(R.id.agence_code);
        branchNameView = (TextView) v.findViewById(R.id.agence_name);
        ownerNameView = (TextView) v.findViewById(R.id.owner_name);
        accountNumberView = (TextView) v.findViewById(R.id.account_number);
        expirationView = (TextView) v.findViewById(R.id.exp);
        cardLabelPlaf = (TextView) v.findViewById(R.id.card_plafond);
        plafondView = (TextView) v.findViewById(R.id.plafond);
        infosLayout = (RelativeLayout) v.findViewById(R.id.infos);
        progressLayout = (RelativeLayout) v.findViewById(R.id.progress_view);
        noDataLayout = (RelativeLayout) v.findViewById(R.id.nodata);
        plafondLayout = (LinearLayout) v.findViewById(R.id.plafond_layout);
        transactionsListView = (ListView) v.findViewById(R.id.transactions_list);


        // cardKey is an index into ListenerRegistry.items; the fragment must be created with
        // arguments, Bundle.getInt returns 0 when the key is absent, and an index past the list's
        // end throws.
        int cardIndex = getArguments().getInt("cardKey");
        card = (CreditCard) ListenerRegistry.getInstance().items.get(cardIndex);


        // Starts empty; updateTransactions later supplies the data.
        transactions = new ArrayList();
        transactionAdapter = new TransactionListAdapter(getActivity(), transactions);
        transactionsListView.setAdapter(transactionAdapter);

        infosButton.setOnClickListener(this);

        cardNumberView.setText(String.format("N° %s", card.getCardNumerTrunc()));

        Resources r = getResources();
        // Types 1 and 2 pick the immediate and delayed labels; any other type leaves the layout's
        // default text.
        switch (card.getType()) {
            case 1:
                cardTypeView.setText(r.getString(R.string.card_type_immediate));
                break;
            case 2:
                cardTypeView.setText(r.getString(R.string.card_type_delayed));
                break;
        }
        String expDate = AppUtils.formatDate(card.getExpirationDate());
        String cardAccountName = r.getString(R.string.card_account_name);

        ownerNameView.setText(card.getTitulaire());
        accountNumberView.setText(String.format("%s %s", cardAccountName, card.getAccountNumber()));
        cardNameView.setText(card.getTypeName());
        expirationView.setText(expDate);


        // The plafond views are only shown when a value exists; otherwise they keep the visibility
        // set in the layout. The value must be an integer string, or Integer.valueOf throws
        // NumberFormatException.
        if (card.getPlafond() != null) {
            cardLabelPlaf.setVisibility(View.VISIBLE);
            plafondView.setVisibility(View.VISIBLE);
            plafondLayout.setVisibility(View.VISIBLE);
            final NumberFormat fmt = NumberFormat.getNumberInstance(Locale.FRENCH);
            // French grouping separates thousands with a space character, e.g. "150000" becomes
            // "150 000" and is shown as "150 000 XPF".
            String rech1 = fmt.format(Integer.valueOf(card.getPlafond()));
            plafondView.setText(rech1 + " XPF");
        }

        String branchCodeText = r.getString(R.string.card_branch_code);
        branchCodeView.setText(String.format("%s %s", branchCodeText, card.getBranchCode()));
        String branchNameText = r.getString(R.string.card_branch_name);
        branchNameView.setText(String.format("%s %s", branchNameText, card.getBrancheName()));

        // A screenLayoutType of 2 opens the details panel and hides the card number line; any
        // other value shows the number and collapses the panel, which the infos button can then
        // toggle.
        if (ScreenLayoutUtils.screenLayoutType(getActivity().getApplicationContext()) == 2) {
            infosLayout.setVisibility(View.VISIBLE);
            cardNumberView.setVisibility(View.GONE);
        } else {
            infosLayout.setVisibility(View.GONE);
            cardNumberView.setVisibility(View.VISIBLE);
        }

        // Both status layouts start hidden; onResume then turns the progress layout on when
        // loading begins.
        progressLayout.setVisibility(View.GONE);
        noDataLayout.setVisibility(View.GONE);
        return v;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before onCreateView and onResume, so initialization precedes the loader that asks
        // FenreroFacade for its query factory.
        FenreroFacade.init(getActivity());
    }

    /**
     * Called by CardDetailLoader on each non-empty result. Every call rebuilds the whole
     * transaction list from the cursor, so rows no longer in the result disappear from the list
     * too.
     */
    public void updateTransactions(ContinuousQueryController continuousQueryController, Cursor cursor) {
        if (cursor != null && cursor.getCount() > 0) {
            progressLayout.setVisibility(View.GONE);
            noDataLayout.setVisibility(View.GONE);
            Preconditions.checkNotNull(cursor, "Cursor cannot be null");
            // Column indexes are resolved once per cursor; getColumnIndex gives -1 for a missing
            // column and none is checked here, so all eight columns must be in the result.
            final int id = cursor.getColumnIndex("id");
            final int type = cursor.getColumnIndex("type");
            final int transactionAmount = cursor.getColumnIndex("transactionAmount");
            final int transactionDate = cursor.getColumnIndex("transactionDate");
            final int transactionType = cursor.getColumnIndex("transactionType");
            final int transactionCurrency = cursor.getColumnIndex("transactionCurrency");
            final int transactionTitle = cursor.getColumnIndex("transactionTitle");
            final int secureId = cursor.getColumnIndex("secureId");

            String idValue;
            long transactionAmountValue;
            long transactionDateValue;
            int transactionTypeValue;
            String transactionCurrencyValue;
            String transactionTitleValue;
            String secureIdValue;
            int typeValue;


            ArrayList<creditCardDetail> items = new ArrayList<>();

            if (cursor.moveToFirst()) {
                do {
                    idValue = cursor.getString(id);
                    typeValue = cursor.getInt(type);
                    transactionAmountValue = cursor.getLong(transactionAmount);
                    transactionDateValue = cursor.getLong(transactionDate);
                    transactionTypeValue = cursor.getInt(transactionType);
                    transactionCurrencyValue = cursor.getString(transactionCurrency);
                    transactionTitleValue = cursor.getString(transactionTitle);
                    secureIdValue = cursor.getString(secureId);


                    creditCardDetail creditCardDetails = new creditCardDetail();
                    creditCardDetails.setCardNumber(idValue);
                    creditCardDetails.setTransactionAmount(transactionAmountValue);
                    creditCardDetails.setTransactionCurrency(transactionCurrencyValue);
                    creditCardDetails.setTransactionDate(transactionDateValue);
                    creditCardDetails.setTransactionTitle(transactionTitleValue);
                    creditCardDetails.setTransactionType(transactionTypeValue);
                    creditCardDetails.setType(typeValue);
                    creditCardDetails.setSecureId(secureIdValue);
                    items.add(creditCardDetails);
                } while (cursor.moveToNext());
            }
            transactions = items;

            // Order matters: items is rebuilt from the new list before notifyDataSetChanged
            // asks the list to redraw.
            transactionAdapter.firstPending = true;
            transactionAdapter.items = transactionAdapter.groupTransactions(transactions);
            transactionAdapter.notifyDataSetChanged();
        } else {
            // A null or empty cursor replaces the spinner with the no-data view and leaves the
            // adapter's current transactions untouched.
            progressLayout.setVisibility(View.GONE);
            noDataLayout.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void onClick(View view) {
        // Only the infos button is handled; clicks from other views are ignored.
        if (view.getId() == R.id.infos_buttons) {
            // Toggles the details panel: shown means the button is selected with white text,
            // hidden means unselected with black text, so the button state tracks the panel.
            if (infosLayout.getVisibility() == View.GONE) {
                infosLayout.setVisibility(View.VISIBLE);
                infosButton.setSelected(true);
                infosButton.setTextColor(Color.WHITE);
            } else {
                infosLayout.setVisibility(View.GONE);
                infosButton.setSelected(false);
                infosButton.setTextColor(Color.BLACK);
            }
        }

    }

    @Override
    public void onDetach() {
        // FenreroFacade is released only when the activity is finishing, not when it is recreated
        // for a configuration change.
        if (getActivity().isFinishing()) {
            FenreroFacade.releaseIfUnused();
        }
        // Removes this fragment only; the other ObservableItemHolder observers stay registered.
        ObservableItemHolder.getInstance().observers.remove(this);
        super.onDetach();
    }
}
