/*
 * Lists Pays entries by libelle with name filtering, for a country-picking dialog. getCount and
 * getView use displayedItems, which begins as the very list in originalItems and is replaced with
 * CountryFilter results. A tap on a row's label hides the keyboard, then posts on the default
 * EventBus an EventMessage carrying the country. Its key depends on whether the
 * CountryDialogFragment's isBeneficiairePays flag is set, and the tap then dismisses that dialog.
 * The listener is cast to CountryDialogFragment at tap time, so it has to be one.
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
import com.dranora.smartbank.model.Pays;

import org.greenrobot.eventbus.EventBus;
import app.support.AppConstants;

import app.ui.beneficiary.CountryDialogFragment;
import app.ui.beneficiary.event.EventMessage;
import app.ui.beneficiary.event.EventType;

import java.util.ArrayList;

public class CountryListAdapter extends ArrayAdapter implements Filterable {

    /**
     * Full country list; the filter only reads it.
     */
    public ArrayList originalItems;
    /**
     * Shown rows; shares the reference with originalItems until a non-empty filter result replaces
     * it.
     */
    public ArrayList displayedItems;
    public Context mContext;
    public CountryFilter filter;
    public int layoutRes;
    public CountrySelectionListener countrySelectionListener;
    public interface CountrySelectionListener {

    }


    public CountryListAdapter(Context context, int resource, ArrayList items, CountrySelectionListener listener) {
        super(context, resource, items);
        this.mContext = context;
        this.layoutRes = resource;
        displayedItems = items;
        originalItems = items;
        countrySelectionListener = listener;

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
        // Made lazily once and kept for later filter requests.
        if (filter == null){
            filter = new CountryFilter();
        }

        return filter;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final Pays country = (Pays) displayedItems.get(position);

        CountryViewHolder holder = null;

        // Inflate only when no recycled view is offered; the holder in the tag saves the lookup on
        // reuse.
        if(convertView == null)
        {
            convertView = LayoutInflater.from(mContext).inflate(layoutRes, parent, false);

            holder = new CountryViewHolder();

            holder.libelle = (TextView) convertView.findViewById(R.id.libelle_text_cell);
            convertView.setTag(holder);
        }
        else
        {
            holder = (CountryViewHolder)convertView.getTag();
        }


        holder.libelle.setText(country.getLibelle());

        // Rebinding the listener each time keeps a recycled row tied to the country it currently
        // displays.
        holder.libelle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                AppConstants.hideSoftKeyboard(((CountryDialogFragment)countrySelectionListener).getView());

                // The dialog either picks the beneficiary's country or the bank's country
                if(
                        ((CountryDialogFragment) countrySelectionListener).isBeneficiairePays
                ){
                    // Key selected_Pays_Beneficaire_AddBeneficaire when the flag is true,
                    // selected_Pays_Banque_AddBeneficaire otherwise; the payload is the Pays
                    // either way.
                    EventMessage selectedPaysBeneficaireObj = new EventMessage( String.valueOf(EventType.selected_Pays_Beneficaire_AddBeneficaire), "", country);
                    EventBus.getDefault().post(selectedPaysBeneficaireObj);
                }
                else
                {
                    EventMessage selectedPaysBanqueObj = new EventMessage( String.valueOf(EventType.selected_Pays_Banque_AddBeneficaire), "", country);
                    EventBus.getDefault().post(selectedPaysBanqueObj);
                }

                ((CountryDialogFragment)countrySelectionListener).getDialog().dismiss();

            }
        });

        return convertView;

    }

    private static class CountryViewHolder
    {
        public TextView libelle;
    }

    private class CountryFilter extends Filter {

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {

            FilterResults results = new FilterResults();

            // No constraint, or an empty one, yields originalItems unchanged.
            if(constraint != null && constraint.length() != 0)
            {
                ArrayList filteredList = new ArrayList();

                for(int i =0; i < originalItems.size(); i++ )
                {
                    Pays pays = (Pays)originalItems.get(i);

                    // Both sides are upper-cased, so typing fra matches France.
                    if(pays.getLibelle().toUpperCase().contains(constraint.toString().toUpperCase()))
                    {
                        filteredList.add(pays);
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

            // Swapping the list and notifying makes the ListView rebuild its rows from the new
            // list.
            displayedItems = (ArrayList) results.values;
            notifyDataSetChanged();

        }
    }
}
