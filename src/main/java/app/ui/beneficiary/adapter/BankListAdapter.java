/*
 * Lists BankBeneficiary entries by libelle and filters them by name. getCount and getView read
 * displayedItems, which starts as the same list as originalItems and is replaced by BankFilter's
 * results. Tapping a row's label hides the keyboard, posts on the default EventBus an EventMessage
 * with the selected_Bank_AddBeneficaire key and the bank as payload, and dismisses the dialog. The
 * listener is cast to BeneficiaryDialogFragment on each tap, so it must be one.
 */
package app.ui.beneficiary.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.dranora.smartbank.R;

import org.greenrobot.eventbus.EventBus;
import app.support.AppConstants;

import app.transfer.model.BankBeneficiary;
import app.ui.beneficiary.BeneficiaryDialogFragment;
import app.ui.beneficiary.event.EventMessage;
import app.ui.beneficiary.event.EventType;

import java.util.ArrayList;

public class BankListAdapter extends ArrayAdapter implements Filterable {

    /**
     * Unfiltered source list; filtering reads it but never changes it.
     */
    public ArrayList originalItems;
    /**
     * Rows currently shown; starts as the same reference as originalItems and is swapped for a new
     * list when a filter matches.
     */
    public ArrayList displayedItems;
    public Context mContext;
    public BankFilter filter;
    public int layoutRes;
    public BankSelectionListener bankSelectionListener;
    public interface BankSelectionListener {

    }


    public BankListAdapter(Context context, int resource, ArrayList items, BankSelectionListener listener) {
        super(context, resource, items);
        this.mContext = context;
        this.layoutRes = resource;
        displayedItems = items;
        originalItems = items;
        bankSelectionListener = listener;

    }

    @Override
    public int getCount() {
        return displayedItems.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public Filter getFilter() {
        // Created on first request and reused, so one BankFilter serves the adapter.
        if (filter == null){
            filter = new BankFilter();
        }

        return filter;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final BankBeneficiary beneficiary = (BankBeneficiary) displayedItems.get(position);

        BankViewHolder holder = null;

        // A new row view is inflated only when none is recycled; its TextView is cached in the tag
        // so recycled rows skip findViewById.
        if(convertView == null)
        {
            convertView = LayoutInflater.from(mContext).inflate(layoutRes, parent, false);

            holder = new BankViewHolder();

            holder.libelle = (TextView) convertView.findViewById(R.id.libelle_text_cell);
            convertView.setTag(holder);
        }
        else
        {
            holder = (BankViewHolder)convertView.getTag();
        }

        holder.libelle.setText(beneficiary.libelle);

        // A fresh listener is set on every bind so a recycled row reports the bank it now shows,
        // not an earlier one.
        holder.libelle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Publish the selected bank and close the selection dialog
                AppConstants.hideSoftKeyboard(((BeneficiaryDialogFragment)bankSelectionListener).getView());
                // The key is the enum constant's name; the empty second argument is not kept by
                // EventMessage.
                EventMessage selectedBankBeneficaireObj = new EventMessage( String.valueOf(EventType.selected_Bank_AddBeneficaire), "", beneficiary);
                EventBus.getDefault().post(selectedBankBeneficaireObj);

                ((BeneficiaryDialogFragment)bankSelectionListener).getDialog().dismiss();

            }
        });

        return convertView;

    }

    private static class BankViewHolder
    {
        public TextView libelle;
    }

    private class BankFilter extends Filter {

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {

            FilterResults results = new FilterResults();

            // A null or empty constraint restores the full original list.
            if(constraint != null && constraint.length() != 0)
            {
                ArrayList filteredList = new ArrayList();

                for(int i =0; i < originalItems.size(); i++ )
                {
                    BankBeneficiary bankBeneficiary = ((BankBeneficiary)originalItems.get(i));

                    // Case-insensitive substring match: uni matches Credit Union.
                    if(bankBeneficiary.libelle.toUpperCase().contains(constraint.toString().toUpperCase()))
                    {
                        filteredList.add(bankBeneficiary);
                    }
                }

                results.values = filteredList;
                results.count = filteredList.size();

            }
            else
            {
                results.values = originalItems;
                results.count = originalItems.size();
            }

            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {

            // The result list becomes the shown list; notifyDataSetChanged makes the list re-query
            // getCount and getView.
            displayedItems = (ArrayList) results.values;
            notifyDataSetChanged();

        }
    }
}
