/*
 * Shows a card's transactions as a sectioned list. The input is flattened into rows, with a header
 * row inserted whenever a transaction's date differs from the one before it. Each row carries one
 * of seven view types, 0 to 6, chosen from the transaction's type and transaction type. getView
 * inflates and binds a different layout per view type and caches child views in a holder stored as
 * the row tag. firstPending lets only the first header built as type 0, 1 or 4 carry the
 * first-transaction flag, which the type 0 and type 4 layouts use to show an extra title.
 */
package ui.card.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import app.support.NumberFormatter;

import com.dranora.smartbank.R;
import com.dranora.smartbank.model.creditCardDetail;

import d.e.b.a.a0.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class TransactionListAdapter extends BaseAdapter {

    public final Context context;
    public ArrayList<creditCardDetail> items;
    public final LayoutInflater inflater;
    /**
     * Read and cleared by groupTransactions. The field initializer runs before the constructor
     * body, so the flag is true when the constructor groups the items. The type 4 branch of
     * getView also clears it, which does not change rows that are already grouped.
     */
    public boolean firstPending = true;

    public TransactionListAdapter(Context context, List<creditCardDetail> items) {
        this.context = context;
        // Grouping runs once, at construction. The resulting list, not the input list, backs every
        // position.
        this.items = groupTransactions(items);
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    // Inserts a header item before each new transaction date and sets the view type of every item
    public final ArrayList<creditCardDetail> groupTransactions(List<creditCardDetail> items) {
        // Example: A (date d1, type 2, transaction type 1), B (d1, type 2, transaction type 0) and
        // C (d2, type 1, transaction type 1) become: a type 0 header flagged first, A as 2, B as
        // 6, a type 1 header not flagged, and C as 3.
        ArrayList<creditCardDetail> groupedItems = new ArrayList<creditCardDetail>();

        // Starting from -1 makes the first transaction open a header unless its own date is -1.
        long prevDate = -1;
        if (items != null) {
            for (creditCardDetail transaction : items) {
                long date = transaction.getTransactionDate();
                // Only adjacent transactions are compared, so each date gets a single header only
                // if the input is already ordered by date. Equal dates separated by another date
                // produce two headers.
                if (date != prevDate) {

                    // The header is a new object, distinct from the transaction row. Its type is
                    // read after clone(transaction) and before the transaction's own type is
                    // overwritten below.
                    creditCardDetail newItem = new creditCardDetail();
                    newItem.clone(transaction);
                    // Header types: type 2 with transaction type 1 gives 0, and type 2 otherwise
                    // gives 5. Any other type with transaction type 1 gives 1, and otherwise 4.
                    // Type 5 headers are never assigned the first-transaction flag here.
                    if (newItem.getType() == 2) {
                        if (newItem.getTransactionType() == 1) {
                            newItem.setType(0);
                            if (firstPending) {
                                newItem.setFirstTransaction(true);
                                firstPending = false;
                            } else {
                                newItem.setFirstTransaction(false);
                            }
                        } else {
                            newItem.setType(5);
                        }
                    } else {
                        if (newItem.getTransactionType() == 1) {
                            newItem.setType(1);
                        } else {
                            newItem.setType(4);
                        }
                        if (firstPending) {
                            newItem.setFirstTransaction(true);
                            firstPending = false;
                        } else {
                            newItem.setFirstTransaction(false);
                        }
                    }
                    groupedItems.add(newItem);
                    prevDate = date;
                }
                // Row types: type 2 with transaction type 1 becomes 2, any other type with
                // transaction type 1 becomes 3, and every other combination becomes 6. The
                // caller's own objects are modified and added, so their type field is overwritten.
                if (transaction.getType() == 2) {
                    if (transaction.getTransactionType() == 1) {
                        transaction.setType(2);
                    } else {
                        transaction.setType(6);
                    }
                } else {
                    if (transaction.getTransactionType() == 1) {
                        transaction.setType(3);
                    } else {
                        transaction.setType(6);
                    }
                }
                groupedItems.add(transaction);
            }
        }
        // A null input gives an empty list, so the adapter shows no rows.
        return groupedItems;
    }
    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int pos) {
        return items.get(pos);
    }

    @Override
    public long getItemId(int pos) {
        return pos;
    }

    @Override
    public int getViewTypeCount() {
        // Must cover every value getItemViewType returns; groupTransactions assigns only 0 to 6.
        return 7; // @see getItemViewType
    }

    @Override
    public int getItemViewType(int pos) {
        creditCardDetail item = items.get(pos);
        // The stored type is returned as is. The list view recycles a row only into a position of
        // the same type, which keeps each tag cast in getView matching its holder class.
        return item.getType();
    }

    @Override
    public View getView(int pos, View view, ViewGroup parent) {

        creditCardDetail item = items.get(pos);
        View ret;
        TextView dateView;
        TextView amountView;
        String str;
        int type = getItemViewType(pos); // type is necessary for getting layout

        Resources resources = context.getResources();



        /* Holders */
        // Date header
        DateHeaderHolder dateHeaderHolder;
        // Waiting header
        WaitingHeaderHolder waitingHeaderHolder;
        //transaction
        TransactionHolder transactionHolder;
        TransactionTitleHolder transactionTitleHolder;
        WaitingTransactionHolder waitingTransactionHolder;

        switch (type) {
            // Type 4: a date header. The formatted date goes into the view with id
            // transaction_balance, and the flagged header also shows the section title in
            // transaction_date.
            case 4:
                // INFLATE

                if (view == null) {
                    ret = inflater.inflate(R.layout.transaction_cell_header, parent, false);
                    // Cache the views
                    dateHeaderHolder = new DateHeaderHolder();
                    dateHeaderHolder.balanceView = (TextView) ret.findViewById(R.id.transaction_balance);
                    dateHeaderHolder.dateView = (TextView) ret.findViewById(R.id.transaction_date);
                    ret.setTag(dateHeaderHolder);
                } else {
                    dateHeaderHolder = (DateHeaderHolder)view.getTag();
                    ret = view;
                }

                // SET
                long header = item.getTransactionDate();
                dateView = dateHeaderHolder.balanceView;
                str = AppUtils.formatDate(header);
                dateView.setText(String.format("%s", str));

                // Setting GONE on unflagged headers also hides the title on a recycled row that
                // showed it before.
                if (item.isFirstTransaction()) {
                    dateHeaderHolder.dateView.setVisibility(View.VISIBLE);
                    dateHeaderHolder.dateView.setText(resources.getString(R.string.card_section_title));
                    firstPending = false;
                } else {
                    dateHeaderHolder.dateView.setVisibility(View.GONE);
                }

                break;

            // Type 0: a header row. The white text colour is set only at inflation because
            // recycled rows keep it. The flagged header shows the card_waiting_delayed string
            // above the formatted date.
            case 0:
                // INFLATE

                if (view == null) {
                    ret = inflater.inflate(R.layout.transaction_cell_waiting_carte, parent, false);
                    // Cache the views
                    waitingTransactionHolder = new WaitingTransactionHolder();
                    waitingTransactionHolder.dateView = (TextView) ret.findViewById(R.id.transaction_date);
                    waitingTransactionHolder.dateView.setTextColor(Color.WHITE);
                    waitingTransactionHolder.balanceView = (TextView) ret.findViewById(R.id.transaction_balance);
                    waitingTransactionHolder.balanceView.setTextColor(Color.WHITE);
                    ret.setTag(waitingTransactionHolder);
                } else {
                    waitingTransactionHolder = (WaitingTransactionHolder) view.getTag();
                    ret = view;
                }
                // SET
                if (item.isFirstTransaction()) {
                    waitingTransactionHolder.dateView.setText(resources.getString(R.string.card_waiting_delayed));
                    waitingTransactionHolder.dateView.setVisibility(View.VISIBLE);
                } else {
                    waitingTransactionHolder.dateView.setVisibility(View.GONE);
                }

                long value = item.getTransactionDate();
                str = AppUtils.formatDate(value);
                waitingTransactionHolder.balanceView.setText(String.format("%s", str));
                break;

            // Type 2: the title, then the signed amount followed by the currency, in the
            // cartes_transaction_cell layout.
            case 2:
                // INFLATE

                if (view == null) {
                    ret = inflater.inflate(R.layout.cartes_transaction_cell, parent, false);
                    // Cache the views
                    transactionHolder = new TransactionHolder();
                    transactionHolder.dateView = (TextView) ret.findViewById(R.id.transaction_date);
                    transactionHolder.balanceView = (TextView) ret.findViewById(R.id.transaction_balance);
                    ret.setTag(transactionHolder);
                } else {

                    transactionHolder  =(TransactionHolder) view.getTag();
                    ret = view;
                }
                // SET
                dateView = transactionHolder.dateView;


                dateView.setText(String.format("%s", item.getTransactionTitle()));

                str = NumberFormatter.formatSignedNumber(item.getTransactionAmount());

                amountView = transactionHolder.balanceView;
                amountView.setText(String.format("%s %s", str,  item.getTransactionCurrency()));
                break;

            // Type 3: the same binding as type 2 in another layout, with the white_color
            // background set once when the row is inflated.
            case 3:
                // INFLATE

                if (view == null) {
                    ret = inflater.inflate(R.layout.transaction_cell_waiting, parent, false);
                    ret.setBackgroundColor(resources.getColor(R.color.white_color));
                    transactionHolder = new TransactionHolder();
                    // Cache the views
                    dateView = (TextView) ret.findViewById(R.id.transaction_date);
                    transactionHolder.dateView = dateView;
                    amountView = (TextView) ret.findViewById(R.id.transaction_balance);
                    transactionHolder.balanceView = amountView;

                    ret.setTag(transactionHolder);
                } else{
                    transactionHolder = (TransactionHolder) view.getTag();
                    ret = view;
                }

                // SET
                dateView = transactionHolder.dateView;


                dateView.setText(String.format("%s", item.getTransactionTitle()));

                str = NumberFormatter.formatSignedNumber(item.getTransactionAmount());

                amountView = transactionHolder.balanceView;
                amountView.setText(String.format("%s %s", str,  item.getTransactionCurrency()));

                break;

            // Type 6: the same binding again, but the title and the currency are trimmed first.
            case 6:
                // INFLATE

                if (view == null) {
                    ret = inflater.inflate(R.layout.transaction_cell, parent, false);

                    transactionTitleHolder = new TransactionTitleHolder();
                    // Cache the views
                    dateView = (TextView) ret.findViewById(R.id.transaction_date);
                    transactionTitleHolder.titleView = dateView;

                    amountView = (TextView) ret.findViewById(R.id.transaction_balance);
                    transactionTitleHolder.amountView = amountView;

                    ret.setTag(transactionTitleHolder);
                } else{

                    transactionTitleHolder = (TransactionTitleHolder) view.getTag();
                    ret = view;
                }

                // SET
                dateView = transactionTitleHolder.titleView;


                dateView.setText(String.format("%s", item.getTransactionTitle().trim()));

                str = NumberFormatter.formatSignedNumber(item.getTransactionAmount());

                amountView = transactionTitleHolder.amountView;
                amountView.setText(String.format("%s %s", str,  item.getTransactionCurrency().trim()));

                break;

            // Type 1: a header showing the fixed card_waiting_immediate string in white. The row
            // item's own fields are not read.
            case 1:
                // INFLATE

                if (view == null) {
                    ret = inflater.inflate(R.layout.transaction_waiting_cell_header, parent, false);

                    // Cache the views
                    waitingHeaderHolder = new WaitingHeaderHolder();
                    dateView = (TextView) ret.findViewById(R.id.transaction_title);
                    waitingHeaderHolder.titleView = dateView;
                    dateView.setTextColor(Color.WHITE);
                    ret.setTag(waitingHeaderHolder);
                } else {
                    waitingHeaderHolder = (WaitingHeaderHolder) view.getTag();
                    ret = view;
                }

                // SET
                dateView = waitingHeaderHolder.titleView;


                str = resources.getString(R.string.card_waiting_immediate);
                dateView.setText(str);
                break;

            // Type 5 shares the type 4 layout but maps the holder fields the other way round, so
            // the date is written into transaction_date and transaction_balance is hidden. Types 4
            // and 5 are separate view types, so no row is recycled between them and each mapping
            // stays consistent.
            case 5:
                // INFLATE

                if (view == null) {
                    ret = inflater.inflate(R.layout.transaction_cell_header, parent, false);

                    // Cache the views
                    dateHeaderHolder = new DateHeaderHolder();
                    dateView = (TextView) ret.findViewById(R.id.transaction_date);
                    dateHeaderHolder.balanceView = dateView;
                    amountView = (TextView) ret.findViewById(R.id.transaction_balance);
                    dateHeaderHolder.dateView = amountView;
                    ret.setTag(dateHeaderHolder);
                } else {

                    dateHeaderHolder = (DateHeaderHolder) view.getTag();
                    ret = view;
                }

                // SET
                dateView = dateHeaderHolder.balanceView;


                long date = item.getTransactionDate();
                str = AppUtils.formatDate(date);
                dateView.setText(String.format("%s", str));
                dateHeaderHolder.dateView.setVisibility(View.GONE);

                break;

            // Not reached for the types groupTransactions sets; the recycled view is returned
            // unchanged.
            default:
                ret = view;

                break;
        }

        return ret;
    }

    /**
     * Holder for a transaction row
     */
    static public class TransactionHolder {
        /**
         * Used by types 2 and 3: dateView holds the title and balanceView the amount.
         */
        public TextView dateView;
        public TextView balanceView;
    }

    /**
     * Holder providign access to fields
     */
    static public class WaitingHeaderHolder {
        public TextView titleView;
    }

    /**
     * Holder providing access to fields
     */
    static public class DateHeaderHolder {
        /**
         * Types 4 and 5 fill these two fields from opposite ids.
         */
        public TextView dateView;
        public TextView balanceView;
    }


    /**
     * Holder providign access to fields
     */
    static public class TransactionTitleHolder {
        /**
         * Used only by type 6 rows.
         */
        public TextView titleView;
        public TextView amountView;
    }


    /**
     * Holder for type 0 rows: dateView shows the optional title and balanceView the formatted
     * date.
     */
    static public class WaitingTransactionHolder {
        public TextView dateView;
        public TextView balanceView;
    }

}
