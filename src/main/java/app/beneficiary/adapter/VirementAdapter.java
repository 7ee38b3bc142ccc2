/*
 * Feeds a list of permanent transfers to a ListView as two-line rows, with the beneficiary account
 * on top and the amount, currency and periodicity below. getView reuses recycled rows and binds a
 * new click listener on each call, which passes that row's transfer to the optional selection
 * listener. The list is held by reference, so its owner calls notifyDataSetChanged after changing
 * it.
 */
package app.beneficiary.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import app.transfer.model.PermanentTransfer;
import app.transfer.ui.VirementHistoryFragment;

/**
 * Rows of the permanent transfers: beneficiary, then amount, currency and periodicity. A tap on a
 * row hands its transfer to the selection listener, when there is one.
 */
public class VirementAdapter extends BaseAdapter {

    public final List<PermanentTransfer> items;
    public final LayoutInflater inflater;
    public final VirementHistoryFragment.VirementSelectionListener selectionListener;

    public VirementAdapter(Context context, List<PermanentTransfer> items,
                           VirementHistoryFragment.VirementSelectionListener selectionListener) {
        this.items = items;
        this.inflater = LayoutInflater.from(context);
        this.selectionListener = selectionListener;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so the list does not ask getItem or getView for a
        // position while it is null.
        return items != null ? items.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids do not stay with a transfer when the list
        // changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : inflater.inflate(android.R.layout.simple_list_item_2, parent, false);
        // The second line joins amount, currency and periodicity with single spaces, and a null
        // field prints as "null".
        final PermanentTransfer transfer = items.get(position);
        ((TextView) view.findViewById(android.R.id.text1)).setText(transfer.compteBeneficiaire);
        ((TextView) view.findViewById(android.R.id.text2))
                .setText(transfer.montantVirement + " " + transfer.devise + " " + transfer.periodiciteFEM);
        // The listener is set again on each bind so it captures this position's transfer. Without
        // this, a recycled row would report the transfer it showed before.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectionListener != null) {
                    selectionListener.onVirementSelected(transfer);
                }
            }
        });
        return view;
    }
}
