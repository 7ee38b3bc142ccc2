/*
 * Runs a continuous query for a client's cards, turns each result row into a CreditCard and
 * publishes the list in the ListenerRegistry singleton. After replacing the registry's items it
 * notifies every registered observer, then rebuilds the CardsFragment tab bar from the registry
 * and resets the pager to its first page. The fragment is reached by casting the listener, so the
 * listener must be a CardsFragment. Query errors while isHasData is false switch the fragment to
 * its no-data view, sync runs without data hand over to the fragment's onCardsRefresh, and
 * startLoading and stopLoading gate the controller on its status.
 */
package app.card.query;

import android.database.Cursor;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.account.store.ListenerRegistry;
import app.card.callback.CardListListener;
import app.card.ui.CardsFragment;
import d.f.a.fenrero.FenreroFacade;
import app.stream.query2.TimedQueryCallback;

import com.google.common.base.Preconditions;
import com.fenrero.android.exception.ExceptionContainer;
import com.fenrero.android.streamdata.ContinuousQueryController;
import com.fenrero.android.streamdata.Query;
import com.dranora.smartbank.model.CreditCard;

import java.util.ArrayList;

public class CardListLoader extends TimedQueryCallback {
    public final ContinuousQueryController controller;
    public CardListListener listener;

    public CardListLoader(String clientNumber) {
        Query query = QueryFactory.createUserCardsQuery(clientNumber);
        controller = FenreroFacade.getQueryFactory().newContinuousQueryController(query);
        controller.addListener(this);
    }

    @Override
    public void onQueryData(ContinuousQueryController continuousQueryController, Cursor cursor) {
        // Only a non-empty cursor with a listener attached is processed; otherwise the call is
        // ignored and the current views stay as they are.
        if (cursor != null && cursor.getCount() > 0 && this.listener != null) {
            ((CardsFragment) listener).progressView.setVisibility(View.GONE);
            if (cursor.getCount() > 0) {
                ((CardsFragment) listener).noDataView.setVisibility(View.GONE);
                Preconditions.checkNotNull(cursor, "Cursor cannot be null");
                // Indexes are looked up once per cursor and reused for every row; getColumnIndex
                // yields -1 for a column that is not in the result.
                final int clientNumberIndex = cursor.getColumnIndex("clientNumber");
                final int cardNumberIndex = cursor.getColumnIndex("cardNumber");
                final int typeNameIndex = cursor.getColumnIndex("typeName");
                final int typeIndex = cursor.getColumnIndex("type");
                final int cardNameIndex = cursor.getColumnIndex("cardName");
                // Column names, including cardNumerTrunc as written, must match the result columns
                // exactly or the lookup returns -1.
                final int cardNumberTruncIndex = cursor.getColumnIndex("cardNumerTrunc");
                final int accountNumberIndex = cursor.getColumnIndex("accountNumber");
                final int cardCurrencyIndex = cursor.getColumnIndex("cardCurrency");
                final int watingTransactionsIndex = cursor.getColumnIndex("watingTransactions");
                final int cardTotalAmountIndex = cursor.getColumnIndex("cardTotalAmount");
                final int currentDateIndex = cursor.getColumnIndex("currentDate");
                final int plafondIndex = cursor.getColumnIndex("plafond");
                final int typeDebitIndex = cursor.getColumnIndex("typeDebit");
                final int branchNameIndex = cursor.getColumnIndex("branchName");
                final int branchCodeIndex = cursor.getColumnIndex("branchCode");
                final int titulaireIndex = cursor.getColumnIndex("titulaire");
                final int expirationDateIndex = cursor.getColumnIndex("expirationDate");

                String clientNumber;
                String cardNumber;
                String typeName;
                String cardName;
                String cardNumberTrunc;
                String accountNumber;
                String cardCurrency;
                long watingTransactions;
                long cardTotalAmount;
                String currentDate;
                String plafond;
                String typeDebit;
                String branchName;
                String branchCode;
                String titulaire;
                long expirationDate;
                int type;


                ArrayList<CreditCard> items = new ArrayList<>();

                // moveToFirst returns false for an empty cursor, but the count check above means
                // at least one row is read here.
                if (cursor.moveToFirst()) {
                    do {
                        clientNumber = cursor.getString(clientNumberIndex);
                        cardNumber = cursor.getString(cardNumberIndex);
                        typeName = cursor.getString(typeNameIndex);
                        type = cursor.getInt(typeIndex);
                        cardName = cursor.getString(cardNameIndex);
                        cardNumberTrunc = cursor.getString(cardNumberTruncIndex);
                        accountNumber = cursor.getString(accountNumberIndex);
                        cardCurrency = cursor.getString(cardCurrencyIndex);
                        watingTransactions = cursor.getLong(watingTransactionsIndex);
                        cardTotalAmount = cursor.getLong(cardTotalAmountIndex);
                        currentDate = cursor.getString(currentDateIndex);
                        // the plafond column may be missing from the result
                        if (plafondIndex != -1) {
                            plafond = cursor.getString(plafondIndex);
                        } else {
                            // A null plafond leaves the detail screen's ceiling rows as the layout
                            // sets them, since CardDetailFragment only fills them when plafond is
                            // non-null.
                            plafond = null;
                        }
                        typeDebit = cursor.getString(typeDebitIndex);
                        branchName = cursor.getString(branchNameIndex);
                        branchCode = cursor.getString(branchCodeIndex);
                        titulaire = cursor.getString(titulaireIndex);
                        expirationDate = cursor.getLong(expirationDateIndex);

                        // One new CreditCard per row, so items holds exactly one entry per cursor
                        // row, in cursor order.
                        CreditCard creditCard = new CreditCard();
                        creditCard.setAccountNumber(accountNumber);
                        creditCard.setCardCurrency(cardCurrency);
                        creditCard.setCardName(cardName);
                        creditCard.setCardNumber(cardNumber);
                        creditCard.setCardTotalAmount(cardTotalAmount);
                        creditCard.setClientNumber(clientNumber);
                        creditCard.setType(type);
                        creditCard.setTypeName(typeName);
                        creditCard.setWatingTransactions(watingTransactions);
                        creditCard.setCardNumerTrunc(cardNumberTrunc);
                        creditCard.setCurrentDate(currentDate);
                        creditCard.setPlafond(plafond);
                        creditCard.setBranchCode(branchCode);
                        creditCard.setBrancheName(branchName);
                        creditCard.setTitulaire(titulaire);
                        creditCard.setExpirationDate(expirationDate);
                        creditCard.setTypeDebit(typeDebit);
                        items.add(creditCard);
                    } while (cursor.moveToNext());
                }

                ListenerRegistry registry = ListenerRegistry.getInstance();
                // The registry's list is emptied and refilled in place rather than replaced, so
                // code holding a reference to registry.items, such as the CardSummaryFragment
                // adapter after onResume, sees the new cards.
                registry.items.clear();
                registry.items.addAll(items);
                // Observers receive the local list, not registry.items; both hold the same cards
                // in the same order.
                ArrayList<ListenerRegistry.Listener> observers = registry.observers;
                // A null observer list just skips notification; the registry has already been
                // updated.
                if (observers != null) {
                    for (ListenerRegistry.Listener observer : observers) {
                        observer.onChanged(items);
                    }
                }

                ((CardsFragment) listener).tabBar.clearCells();
                // The tab bar is rebuilt from scratch: cleared, then one leading cell with no name
                // or number, then one cell per card, so two cards give three cells.
                FragmentActivity activity = ((CardsFragment) listener).getActivity();
                ((CardsFragment) listener).tabBar.addCell(null, null, activity);

                // Iterates the registry list just filled, so tab order matches cursor order.
                for (Object item : ListenerRegistry.getInstance().items) {
                    CreditCard creditCard = (CreditCard) item;
                    String carNameTab = creditCard.getTypeName();
                    // Each card tab pairs the type name with the prefixed truncated number, e.g. a
                    // truncated number 1234 gives "N° 1234".
                    String carNumTab = String.format("N° %s", creditCard.getCardNumerTrunc());
                    ((CardsFragment) listener).tabBar.addCell(carNameTab, carNumTab, activity);
                }
                ((CardsFragment) listener).cardsPager.setCurrentItem(0);

            } else {
                ((CardsFragment) listener).noDataView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void continuousQueryExceptionCaught(ContinuousQueryController c, ExceptionContainer e) {
        // An error only shows the no-data view while isHasData is false; otherwise the current
        // cards stay on screen.
        if (!isHasData())
            onNoDataWorkerRun();
    }

    @Override
    public void onNoDataWorkerRun() {
        // Hides the spinner and shows the no-data view; skipped when no listener is set.
        if (this.listener != null) {
            ((CardsFragment) listener).progressView.setVisibility(View.GONE);
            ((CardsFragment) listener).noDataView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onNoDataTimeout() {
    }

    @Override
    public void onSyncWorkerRun() {
        // When a sync runs while isHasData is false, the no-data case is handed to the fragment's
        // onCardsRefresh instead of switching views here.
        if (this.listener != null && !isHasData()) {
            ((CardsFragment) listener).onCardsRefresh();
        }
    }

    public synchronized void startLoading() {
        Preconditions.checkNotNull(controller,
                "ContinousQueryController cannot be null at this stage");
        // Starts only from STOPPED, so a repeated call while running has no effect; synchronized
        // so concurrent start and stop calls see a consistent status.
        if (controller.getStatus() == ContinuousQueryController.SyncStatus.STOPPED) {
            controller.start();
        }
    }

    public synchronized void stopLoading() {
        Preconditions.checkNotNull(controller,
                "ContinousQueryController cannot be null at this stage");
        // Any status other than STOPPED counts as running and is stopped; calling again afterwards
        // does nothing.
        if (controller.getStatus() != ContinuousQueryController.SyncStatus.STOPPED) {
            controller.stop();
        }
    }
}
