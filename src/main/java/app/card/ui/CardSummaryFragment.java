/*
 * Lists the client's cards from the ListenerRegistry singleton and tracks which card is
 * highlighted. onResume hands the registry's current list to the adapter and then registers as an
 * observer, so later CardListLoader updates arrive through onChanged; onDestroyView unregisters.
 * Item clicks move the highlight and report the position to an optional selection listener.
 */
package app.card.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.account.store.ListenerRegistry;
import ui.card.adapter.CardListAdapter;
import app.stream.query2.QueryCountListener;

import com.dranora.smartbank.R;
import com.dranora.smartbank.model.CreditCard;

import java.util.ArrayList;

public class CardSummaryFragment extends Fragment
        implements ListenerRegistry.Listener, AdapterView.OnItemClickListener {
    public CardListAdapter cardAdapter;
    public TextView lastUpdateView;
    public QueryCountListener selectionListener;

    @Override
    public void onDestroyView() {
        // Unregistering here stops onChanged from writing to views that no longer exist.
        ListenerRegistry.getInstance().observers.remove(this);
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        ListenerRegistry listenerRegistry = ListenerRegistry.getInstance();
        ArrayList items = listenerRegistry.items;

        // The header date comes from the first card only; with no cards the previous text is kept.
        if (items.size() > 0) {
            String lastUpdate = String.format("Informations au %s", ((CreditCard) items.get(0)).getCurrentDate());
            lastUpdateView.setText(lastUpdate);
        }
        // The adapter gets the registry's own list object, which CardListLoader empties and
        // refills in place.
        cardAdapter.cards = items;
        cardAdapter.notifyDataSetChanged();

        super.onResume();

        listenerRegistry.observers.add(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.card_synthese_layout, container, false);
        lastUpdateView = (TextView) v.findViewById(R.id.last_update_text);
        ListView cardList = (ListView) v.findViewById(R.id.comptes_list);
        cardList.setOnItemClickListener(this);
        // Starts with no cards; onResume supplies the list.
        cardAdapter = new CardListAdapter(null);
        cardList.setAdapter(cardAdapter);
        return v;
    }


    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Do not change the highlighted card if it has not changed
        if (position != cardAdapter.highlightedIndex) {
            cardAdapter.highlightedIndex = position;
            cardAdapter.notifyDataSetChanged();

        }

        // The listener is told the position even when the highlight did not change.
        if (selectionListener != null) {
            selectionListener.notifyCount(position);
        }
    }

    @Override
    public void onChanged(ArrayList items) {
        if (items.size() > 0) {
            String lastUpdate = String.format("Informations au %s", ((CreditCard) items.get(0)).getCurrentDate());
            lastUpdateView.setText(lastUpdate);

        }
        // Here the adapter gets the loader's local list, which holds the same cards as the
        // registry.
        cardAdapter.cards = items;
        cardAdapter.notifyDataSetChanged();
    }
}
