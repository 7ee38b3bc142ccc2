/*
 * Fills a list with one row per CreditCard, showing the card's type name, truncated number, total
 * amount and waiting-transactions amount, each amount followed by the card currency. getView asks
 * getItemViewType whether a position is the highlighted one: that row gets a drawable background
 * and every other row a plain white one. Rows are recycled through a CardViewHolder kept as the
 * view tag, so findViewById runs only when a row is first inflated.
 */
package ui.card.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.support.NumberFormatter;

import com.dranora.smartbank.R;
import com.dranora.smartbank.model.CreditCard;

import java.util.ArrayList;

public class CardListAdapter extends BaseAdapter {

    private static final int TYPE_HIGHLIGHT = 1;
    private static final int TYPE_BLUR = 0;
    /**
     * Position drawn with the highlight background. As an int field it starts at 0, so the first
     * row is highlighted until a caller changes it; a change affects only rows bound afterwards.
     */
    public int highlightedIndex;
    /**
     * The list is stored by reference, not copied, so the caller's later changes to it show up on
     * the next bind.
     */
    public ArrayList<CreditCard> cards;

    public CardListAdapter(ArrayList<CreditCard> cards) {
        this.cards = cards;
    }

    @Override
    public int getCount() {
        // A null list yields zero rows.
        return (cards != null ? cards.size() : 0);
    }

    @Override
    public Object getItem(int pos) {
        return cards.get(pos);
    }

    @Override
    public long getItemId(int pos) {
        return pos;
    }

    @Override
    public int getItemViewType(int pos) {
        int type;

        // Example: with highlightedIndex 2, position 2 returns TYPE_HIGHLIGHT (1) and positions 0,
        // 1 and 3 return TYPE_BLUR (0).
        if (pos == highlightedIndex) {
            type = TYPE_HIGHLIGHT;
        } else {
            type = TYPE_BLUR;
        }

        return type;
    }

    @Override
    public View getView(int pos, View convertView, ViewGroup parent) {

        int type = getItemViewType(pos); // type decides the background

        Context mContext = parent.getContext();

        CardViewHolder holder;
        // A null convertView means no recycled row is available, so the layout is inflated and its
        // child views are cached in a new holder; otherwise the holder saved in the tag is reused.
        if (convertView == null) {
            LayoutInflater inflater =
                    (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
             convertView =
                    inflater.inflate(R.layout.card_synthese_cell, null);
            holder = new CardViewHolder();
            holder.nameView = (TextView) convertView.findViewById(R.id.card_name);
            holder.numberView = (TextView) convertView.findViewById(R.id.card_number);
            holder.currencyView = (TextView) convertView.findViewById(R.id.card_currency);
            holder.waitingView = (TextView)convertView.findViewById(R.id.waiting);
            holder.backgroundView = (ImageView) convertView.findViewById(R.id.background);

            convertView.setTag(holder);
       } else {
            holder = (CardViewHolder) convertView.getTag();
        }

        CreditCard account = cards.get(pos);

        String str = null;


        // Name
        str = account.getTypeName();
        holder.nameView.setText(str);

        // Number
        str = account.getCardNumerTrunc();
        holder.numberView.setText(String.format("n\u00b0 %s", str));

        // Currency
        str = account.getCardCurrency();
        long total = account.getCardTotalAmount();

        long waiting = account.getWatingTransactions();

        holder.currencyView.setText(String.format("%s %s", NumberFormatter.formatSignedNumber(total), str));

        holder.waitingView.setText(String.format("%s %s", NumberFormatter.formatSignedNumber(waiting), str));

        // Change background color
        if (holder.backgroundView != null) {
            switch (type) {
                case TYPE_HIGHLIGHT:
                    holder.backgroundView.setBackgroundResource(R.drawable.bg_compte_courant);
                    break;
                case TYPE_BLUR:
                default :
                    holder.backgroundView.setBackgroundResource(R.color.white_color);
                    break;
            }
        }

        return convertView;
    }

    public static class CardViewHolder {
        public TextView nameView;
        public TextView numberView;
        public TextView currencyView;
        public TextView waitingView;
        public ImageView backgroundView;
    }
}
