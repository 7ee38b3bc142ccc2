/*
 * Shows a list of transfers in a ListView, grouped under date headers. buildRows turns the input
 * into rows and inserts a header copy wherever dateDemande differs from the previous transfer. It
 * tags each row's transferType with 0 for a header or 1 for a transfer, and getItemViewType and
 * getView pick the layout from that tag. Only consecutive equal dates share a header, so the input
 * must arrive sorted by date to get one header per date. selectedPosition holds the id of the
 * single expanded transfer row. A click toggles it and calls notifyDataSetChanged so every row is
 * drawn again.
 */
package app.beneficiary.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dranora.smartbank.R;

import app.extra.lib.core.date.DateUtils;
import app.transfer.model.SingleTransfer;

import java.util.ArrayList;
import java.util.List;

public class VirementHistoryAdapter extends BaseAdapter {

    /**
     * This is compared with a transfer's id in getView, not with a list position. -1 means no row
     * is expanded.
     */
    public int selectedPosition;
    public final LayoutInflater inflater;
    /**
     * This includes the header rows, so it is longer than the transfer list it was built from.
     */
    public List<SingleTransfer> items;
    public final Context context;

    public VirementHistoryAdapter(Context context,List<SingleTransfer> transfers){
        this.context = context;
        items = buildRows(transfers);
        selectedPosition = -1;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Fill the item to build the expandable listview
     */
    public final List<SingleTransfer> buildRows(List<SingleTransfer> transfers) {

        // row list
        List<SingleTransfer> rows = new ArrayList<>();
        if (transfers != null) {
            // Starting at -1 forces a header before the first transfer, unless that transfer's
            // dateDemande is itself -1.
            long dateDemande = -1;

            for (SingleTransfer transfer : transfers) {
                // add date demande if it is different from precedent date
                if (transfer.dateDemande != dateDemande) {
                    // The header is a full copy of the first transfer of its date, so it carries
                    // dateDemande for getView. Only transferType tells it apart.
                    SingleTransfer transferDate = new SingleTransfer();
                    transferDate.id = transfer.id;
                    transferDate.userId = transfer.userId;

                    transferDate.status = transfer.status;
                    transferDate.compteBeneficiaire = transfer.compteBeneficiaire;
                    transferDate.compteEmetteur = transfer.compteEmetteur;
                    transferDate.montantVirement = transfer.montantVirement;

                    transferDate.dateExecution = transfer.dateExecution;
                    transferDate.dateDemande = transfer.dateDemande;
                    transferDate.heureDemande = transfer.heureDemande;

                    transferDate.motif = transfer.motif;
                    transferDate.transferType = transfer.transferType;

                    dateDemande = transfer.dateDemande;
                    // This overwrites the transferType copied above, so the copy is drawn as a
                    // header.
                    transferDate.transferType = 0;

                    rows.add(transferDate);
                }

                // add single transfer
                transfer.transferType = 1;
                // The caller's own object is added after its transferType was set to 1, so the
                // input list's items are changed in place. For dates [D1, D1, D2] the rows are
                // header D1, transfer, transfer, header D2, transfer.
                rows.add(transfer);
            }
        }

        return rows;
    }

    /**
     * Update data in the adapter
     * @param transfers new transfers to display
     */
    public void replaceItems(List<SingleTransfer> transfers) {
        // A null list throws here, although buildRows accepts null. Only an empty list resets the
        // expansion. A non-empty list keeps selectedPosition, so a returning id stays expanded.
        if(transfers.isEmpty())
            selectedPosition = -1;

        // Clearing empties the old list object itself, for any holder of that reference, before
        // items points to the new list.
        items.clear();
        items = buildRows(transfers);

    }

    @Override
    public int getCount() {
        // If items is null, the list shows no rows.
        return items != null ? items.size() : 0;
    }

    @Override
    public Object getItem(final int index) {
        return items.get(index);
    }

    @Override
    public long getItemId(int i) {
        // The row position serves as the id.
        return i;
    }

    @Override
    public int getViewTypeCount() {
        // There are two types, matching the 0 and 1 that buildRows writes. getItemViewType must
        // stay below this count.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // ListView recycles views by this value, so a non-null convertView in getView comes from a
        // row of the same type, and its tag has the matching holder class.
        return items.get(position).transferType;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        final SingleTransfer item = items.get(position);
        ItemViewHolder holder = new ItemViewHolder();
        View view = convertView;
        HeaderViewHolder dateHolder;

        // row type 0 is a date header, 1 a transfer
        switch(items.get(position).transferType) {
            case 0:
                dateHolder = new HeaderViewHolder();

                if (convertView == null) {
                    // attachToRoot is false because the ListView adds the returned row itself.
                    convertView = inflater.inflate(R.layout.historique_virement_ponctuel_header, parent, false);
                    dateHolder.dateView = (TextView) convertView.findViewById(R.id.historique_date);
                    convertView.setTag(dateHolder);
                }else{
                    dateHolder = (HeaderViewHolder) convertView.getTag();
                }

                String date = DateUtils.formatDate(item.dateDemande);
                dateHolder.dateView.setText(date);
                // A header returns convertView directly, since the shared return at the end uses
                // view, which is only set for transfer rows.
                return convertView;

            case 1:
                // On reuse, view already equals convertView, so the return at the end hands back
                // the recycled row.
                if(convertView == null) {
                    view = inflater.inflate(R.layout.historique_virement_ponctuel_cell, parent, false);
                    holder.beneficiaryView = (TextView) view.findViewById(R.id.historique_beneficiaire);
                    holder.issuerView      = (TextView) view.findViewById(R.id.historique_emetteur);
                    holder.statusView      = (TextView) view.findViewById(R.id.historique_status);
                    holder.amountView      = (TextView) view.findViewById(R.id.historique_montant);
                    holder.executionDateView    = (TextView) view.findViewById(R.id.historique_dateEx);
                    holder.reasonView      = (TextView) view.findViewById(R.id.historique_motif);
                    holder.layoutView      = view.findViewById(R.id.historique_layout);
                    holder.iconView        = (ImageView) view.findViewById(R.id.icon_plus);

                    view.setTag(holder);
                }else{
                   holder =(ItemViewHolder) convertView.getTag();
                }

                // fill informations
                holder.beneficiaryView.setSelected(true);
                holder.issuerView.setSelected(true);

                // compteBeneficiaire is trimmed before display. A null value throws here.
                holder.beneficiaryView.setText(item.compteBeneficiaire.trim());
                holder.issuerView.setText(item.compteEmetteur);
                // The amount, a space and the devise are joined first, so the "%s" format passes
                // that string through unchanged.
                holder.amountView.setText(String.format("%s", item.montantVirement+" "+item.devise));
                holder.amountView.setSelected(true);

                // Color is chosen by exact status text. A status matching none of these keeps the
                // color a recycled view last had, and a null status throws.
                if(item.status.equals("Demandé") || item.status.equals("En traitement")) {
                    holder.statusView.setTextColor(context.getResources().getColor(R.color.historique_demande));
                } else if(item.status.equals("Validé")) {
                    holder.statusView.setTextColor(context.getResources().getColor(R.color.historique_valide));
                } else if(item.status.equals("Refusé")) {
                    holder.statusView.setTextColor(context.getResources().getColor(R.color.historique_refuse));
                } else if (item.status.equals("Effectué")) {
                    holder.statusView.setTextColor(context.getResources().getColor(R.color.historique_effectue));
                }

                holder.statusView.setSelected(true);
                holder.statusView.setText(item.status);

                //Construct date from long to string for executionDate
                if(item.dateExecution == 0){
                    // A dateExecution of 0 is treated as missing and shows the error string
                    // instead of a formatted date.
                    holder.executionDateView.setText("Date d'exécution : " + context.getResources().getString(R.string.date_execution_error));
                }else{
                    String execution = DateUtils.formatDate(item.dateExecution);
                    holder.executionDateView.setText("Date d'exécution : "+execution);
                }

                // fill motif execution
                holder.reasonView.setText("Motif : " + item.motif);
                holder.reasonView.setSelected(true);

                // expand/collapse the cell if user click on it
                if(selectedPosition == item.id) {
                    holder.executionDateView.setVisibility(View.VISIBLE);
                    holder.reasonView.setVisibility(View.VISIBLE);
                    holder.iconView.setVisibility(View.VISIBLE);
                    holder.iconView.setImageResource(R.drawable.ic_loupe_moins);
                }else{
                    holder.executionDateView.setVisibility(View.GONE);
                    holder.reasonView.setVisibility(View.GONE);
                    holder.iconView.setImageResource(R.drawable.ic_loupe_plus);
                }

                // expand/collapse listener
                holder.layoutView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(final View view) {
                        // Clicking the expanded row collapses it. Clicking another row expands
                        // that one and collapses the old one: with 7 selected, a click on id 7
                        // gives -1 and a click on id 9 gives 9.
                        selectedPosition = selectedPosition == item.id ? -1 : item.id;
                        // Every visible row is redrawn so each applies the new expanded or
                        // collapsed visibility.
                        notifyDataSetChanged();
                    }
                });
                break;
        }
        return view;
    }


    /**
     * This caches the header's date view in the row's tag so reuse skips findViewById.
     */
    private static class HeaderViewHolder {
        TextView dateView;
    }

    /**
     * This caches every view a transfer cell fills, set once at inflation and read back from the
     * tag on reuse.
     */
    private static class ItemViewHolder {
        TextView beneficiaryView;
        TextView issuerView;
        TextView statusView;
        TextView amountView;
        TextView executionDateView;
        TextView reasonView;

        View     layoutView;
        ImageView iconView;
    }
}
