/*
 * Binds a list of Credit records to rows of a list view. The constructor copies the given list
 * into items. getView inflates credit_list_cell only when no recycled row is offered, and caches
 * its child views in a CreditViewHolder stored as the row's tag. It then fills those views from
 * the credit at that position: an icon chosen by type, dates or a fallback text, and amounts
 * followed by the trimmed currency symbol.
 */
package app.credit.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dranora.smartbank.R;

import app.credit.model.Credit;
import app.support.NumberFormatter;
import app.extra.lib.core.date.DateUtils;

import java.util.ArrayList;
import java.util.List;

public class CreditListAdapter extends BaseAdapter {

    /**
     * Holds the Credit objects copied in the constructor; getItem and getView read from it by
     * position, and getView casts each entry back to Credit.
     */
    public ArrayList items = new ArrayList();

    public CreditListAdapter(Context context, java.util.List creditList) {
        // The raw list is cast unchecked to List<Credit>, so an element that is not a Credit
        // throws ClassCastException here, and a null list throws NullPointerException.
        for (Credit credit : (List<Credit>) creditList) {
            this.items.add(credit);
        }

        LayoutInflater li = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getViewTypeCount() {
        return 7;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is simply the position.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        final Context context = parent.getContext();
        CreditViewHolder holder;

        // A new row is inflated only when the list has no recycled view to offer; otherwise the
        // holder cached in the recycled view's tag is reused, which skips the findViewById
        // lookups.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.credit_list_cell, null);
            holder = new CreditViewHolder();

            holder.typeText = (TextView) convertView.findViewById(R.id.credit_type);
            holder.currencyText = (TextView) convertView.findViewById(R.id.credit_currency);
            holder.accountText = (TextView) convertView.findViewById(R.id.credit_account);
            holder.ownerText = (TextView) convertView.findViewById(R.id.credit_owner);
            // Selecting the view lets it scroll its text if the layout gives it marquee
            // ellipsizing.
            holder.ownerText.setSelected(true);

            holder.firstText = (TextView) convertView.findViewById(R.id.credit_first);
            holder.lastText = (TextView) convertView.findViewById(R.id.credit_last);
            holder.amountText = (TextView) convertView.findViewById(R.id.credit_amount);
            holder.monthlyText = (TextView) convertView.findViewById(R.id.credit_monthly);
            holder.capitalText = (TextView) convertView.findViewById(R.id.credit_capital);

            holder.branchCodeText = (TextView) convertView.findViewById(R.id.credit_branche_code);
            holder.branchNameText = (TextView) convertView.findViewById(R.id.credit_branche_name);
            holder.branchNameText.setSelected(true);

            holder.iconImage = (ImageView) convertView.findViewById(R.id.credit_icon);

            // Storing the holder as the tag is what lets the else branch recover the child views
            // of a recycled row.
            convertView.setTag(holder);
        } else {
            holder = (CreditViewHolder) convertView.getTag();
        }

        Credit credit = (Credit) items.get(position);
        Resources resources = context.getResources();

        // Type 1 and every unrecognised type show credit_home; only type 2 shows credit_piece.
        switch (credit.type) {
        case 1:
            holder.iconImage.setImageDrawable(resources.getDrawable(R.drawable.credit_home));
            break;
        case 2:
            holder.iconImage.setImageDrawable(resources.getDrawable(R.drawable.credit_piece));
            break;
        default:
            holder.iconImage.setImageDrawable(resources.getDrawable(R.drawable.credit_home));
            break;
        }

        holder.typeText.setText(credit.creditName);

        String accountNumberText = String.format("N° %s", credit.accountNumber);
        holder.accountText.setText(accountNumberText);

        holder.ownerText.setText(credit.holder);

        // A start date of 0 or less counts as absent and shows the na string instead. For example,
        // startDate 0 gives na, while any positive value goes through DateUtils.formatDate. The
        // end date below follows the same rule.
        String firstDateText = credit.startDate > 0 ? DateUtils.formatDate(credit.startDate) : resources.getString(R.string.na);
        holder.firstText.setText(firstDateText);

        String lastDateText = credit.endDate > 0 ? DateUtils.formatDate(credit.endDate) : resources.getString(R.string.na);
        holder.lastText.setText(lastDateText);

        String amountNumberText = NumberFormatter.formatNumber(credit.totalLoanAmount);
        // A null loanCurrency throws NullPointerException here. The trimmed symbol is both the
        // suffix of every amount and the text of the currency view.
        String symbol = credit.loanCurrency.trim();
        
        String formatString = "%s %s";
        // The result is the formatted number, one space, then the symbol. For example, formatted
        // text X with symbol EUR gives "X EUR". The same pattern is reused for the monthly and
        // remaining amounts.
        String amountText = String.format(formatString, amountNumberText, symbol);

        holder.amountText.setText(amountText);
        holder.currencyText.setText(symbol);
        

        String monthlyText = NumberFormatter.formatNumber(credit.monthlyAmount);
        holder.monthlyText.setText(String.format(formatString, monthlyText, symbol));

        String remainingText = NumberFormatter.formatNumber(credit.remainingAmount);
        holder.capitalText.setText(String.format(String.format(formatString, remainingText, symbol)));

        holder.branchCodeText.setText(credit.branchCode);
        holder.branchNameText.setText(credit.branchName);

        // Returns either the freshly inflated row or the recycled one, now refilled for this
        // position.
        return convertView;
    }

    /**
     * View holder for displaying credit details into the credit cell
     */
    public static class CreditViewHolder {
        // First the header fields
        public TextView typeText, currencyText, accountText, ownerText;
        // The the credit details fields
        public TextView firstText, lastText, amountText, monthlyText, capitalText;
        // and branch details
        public TextView branchNameText, branchCodeText;
        // the image icon
        public ImageView iconImage;
    }

}
