/*
 * Adapter for a RecyclerView list that mixes local beneficiaries (ComptesABeneficiaire, view type
 * 200) and foreign ones (BeneficiaireEtranger, view type 300), each item giving its own type
 * through ViewTypeProvider. Both row kinds inflate the same layout and show a section header on
 * the first row of their group. In selection mode each row shows a check box instead of a chevron.
 * LocalCheckedListener and ForeignCheckedListener add or remove the row's item in localSelected or
 * foreignSelected, and getDeleteRequest wraps those two lists. Outside selection mode a row click
 * goes to selectionListener with the position captured when the row was bound.
 */
package app.beneficiary.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dranora.smartbank.R;
import com.dranora.smartbank.model.BeneficiaireEtranger;
import com.dranora.smartbank.model.BeneficiaryDeleteRequest;
import com.dranora.smartbank.model.ComptesABeneficiaire;

import app.transfer.model.BindableViewHolder;
import app.transfer.model.ViewTypeProvider;

import java.util.ArrayList;
import java.util.List;

public class BeneficiaryAdapter  extends RecyclerView.Adapter {

    public LayoutInflater inflater;
    /**
     * Each element must implement ViewTypeProvider, and must be a ComptesABeneficiaire for type
     * 200 or a BeneficiaireEtranger for type 300, because bind casts it.
     */
    public List items = new ArrayList<>();
    /**
     * Written by LocalViewHolder.bind as one past the position of the most recently bound local
     * row, so binding position 3 sets it to 4.
     */
    public int headerPosition = 0;
    /**
     * Read by both bind methods and by the item click listeners; change it through
     * setSelectionMode so the selections reset and rows rebind.
     */
    public boolean selectionMode = false;
    /**
     * The checked listeners may replace this list with a new object, so read it through the
     * adapter field or getDeleteRequest rather than keeping a reference.
     */
    public List localSelected = new ArrayList<>();
    public List foreignSelected = new ArrayList<>();
    public Context context;



    /**
     * Declares no methods; the item click listeners cast it to BeneficiaryItemClickListener, so
     * the object passed in must also implement that interface.
     */
    public interface SelectionListener {

    }

    public SelectionListener selectionListener = null;


    public BeneficiaryAdapter(List items, Context context, SelectionListener selectionListener) {
        // Kept by reference, so the caller's later changes to the list appear once a notify method
        // is called.
        this.items = items;
        this.inflater = LayoutInflater.from(context);
        this.selectionListener = selectionListener;
       this.context=context;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Both holders built by onCreateViewHolder extend BindableViewHolder, so this cast holds
        // for types 200 and 300.
        BindableViewHolder viewHolder = (BindableViewHolder) holder;
        // Rows read the adapter's selectionMode field below; the holder is only kept from recycling.
        viewHolder.setIsRecyclable(false);
        // The position is passed on because rows use it to decide on the header and to report
        // clicks.
        viewHolder.bind(items.get(position), position);
    }

    /**
     * Holds whatever the check boxes have collected since the last setSelectionMode call; both
     * lists are empty if nothing was checked.
     */
    public BeneficiaryDeleteRequest getDeleteRequest() {
        return new BeneficiaryDeleteRequest(localSelected, foreignSelected);
    }


    @Override
    public long getItemId(int position) {
        // Ids are positions, not item identities, so they shift when items are inserted or
        // removed.
        return position;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Both selection lists are replaced on every call, on entering and on leaving the mode;
     * notifyDataSetChanged then rebinds every row so check boxes and chevrons match the mode.
     */
    public void setSelectionMode(boolean mode) {
        this.selectionMode = mode;
        localSelected = new ArrayList<>();
        foreignSelected = new ArrayList<>();
        notifyDataSetChanged();
    }



    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Types 200 and 300 share R.layout.data_item; only the holder class, and so the model cast
        // in bind, differs.
        switch (viewType) {
            case 200:
                return new LocalViewHolder(inflater.inflate(R.layout.data_item, parent, false));
            case 300:
                return new ForeignViewHolder(inflater.inflate(R.layout.data_item, parent, false));
            default:
                return null;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Every item must implement ViewTypeProvider or this cast fails.
        return ((ViewTypeProvider) items.get(position)).returnViewType();
    }

    /**
     * Row for a BeneficiaireEtranger. The international header is shown on the first foreign row,
     * the one not preceded by another foreign row.
     */
    public class ForeignViewHolder extends BindableViewHolder {
        // Enclosing adapter, used by the item listeners
        final BeneficiaryAdapter adapter = BeneficiaryAdapter.this;
        public RelativeLayout headerLayout, radioLayout;
        public ImageView chevronIcon;
        public TextView headerText, titleText, accountText;
        public LinearLayout itemLayout;
        public CheckBox checkBox;

        public ForeignViewHolder(View itemView) {
            super(itemView);
            titleText = (TextView) itemView.findViewById(R.id.title_beneficaire);
            accountText = (TextView) itemView.findViewById(R.id.compte_beneficaire);
            itemLayout = (LinearLayout) itemView.findViewById(R.id.beneficiaiaire_layout);
            checkBox = (CheckBox) itemView.findViewById(R.id.radio_button_beneficiaires);

            radioLayout = (RelativeLayout) itemView.findViewById(R.id.relativeLayoutRadioButton);
            headerLayout = (RelativeLayout) itemView.findViewById(R.id.relative_layout_header);
            headerText = (TextView) itemView.findViewById(R.id.header_text);
            chevronIcon=(ImageView) itemView.findViewById(R.id.chevron);

        }

        @Override
        public void bind(Object item, int foreignBeneficiaryPosition) {
            BeneficiaireEtranger foreignBeneficiary = (BeneficiaireEtranger) item;
            if (foreignBeneficiaryPosition == 0
                    || BeneficiaryAdapter.this.getItemViewType(foreignBeneficiaryPosition - 1) != 300) {
                headerLayout.setVisibility(View.VISIBLE);
                headerText.setText(context.getString(R.string.International_Beneficiaries));
            }
            // A null item leaves the title and account texts as they were.
            if (foreignBeneficiary != null) {
                titleText.setText(foreignBeneficiary.getNomBeneficiaire());
                accountText.setText(foreignBeneficiary.getNumeroCompte());
            }
            // The listener keeps the position as it was at bind time.
            itemLayout.setOnClickListener(new ForeignItemClickListener(this, foreignBeneficiaryPosition));
            // A box is checked only in selection mode and only when foreignSelected contains this
            // item, compared with equals.
            if (selectionMode) {
                if (foreignSelected != null && !foreignSelected.isEmpty()) {
                    if (foreignSelected.contains(foreignBeneficiary)) {
                        checkBox.setChecked(true);
                    } else {
                        checkBox.setChecked(false);
                    }
                } else {
                    checkBox.setChecked(false);
                }
            } else {
                checkBox.setChecked(false);
            }
            // Attached after setChecked above, so restoring the box from foreignSelected does not
            // reach this new listener.
            checkBox.setOnCheckedChangeListener(new ForeignCheckedListener(this, foreignBeneficiary));
            if (selectionMode) {
                radioLayout.setVisibility(View.VISIBLE);
                chevronIcon.setVisibility(View.GONE);

            } else {
                radioLayout.setVisibility(View.GONE);
                chevronIcon.setVisibility(View.VISIBLE);

            }

        }
    }





    public class LocalViewHolder extends BindableViewHolder {
        // Enclosing adapter, used by the item listeners
        final BeneficiaryAdapter adapter = BeneficiaryAdapter.this;
        public RelativeLayout headerLayout, radioLayout;
        public ImageView chevronIcon;
        public TextView headerText, titleText, accountText;
        public LinearLayout itemLayout;
        public CheckBox checkBox;

        public LocalViewHolder(View itemView) {
            super(itemView);
            titleText = (TextView) itemView.findViewById(R.id.title_beneficaire);
            accountText = (TextView) itemView.findViewById(R.id.compte_beneficaire);
            itemLayout = (LinearLayout) itemView.findViewById(R.id.beneficiaiaire_layout);
            checkBox = (CheckBox) itemView.findViewById(R.id.radio_button_beneficiaires);
            radioLayout = (RelativeLayout) itemView.findViewById(R.id.relativeLayoutRadioButton);
            headerLayout = (RelativeLayout) itemView.findViewById(R.id.relative_layout_header);
            headerText = (TextView) itemView.findViewById(R.id.header_text);
            chevronIcon=(ImageView) itemView.findViewById(R.id.chevron);
        }

        @Override
        public void bind(Object item, int localBeneficiaryPosition) {
            ComptesABeneficiaire localBeneficiary = (ComptesABeneficiaire) item;
            // The local header depends only on position 0, so it appears only when a local item
            // leads the list.
            if (localBeneficiaryPosition == 0) {
                headerLayout.setVisibility(View.VISIBLE);
                headerText.setText(context.getString(R.string.local_Beneficiaries));
            }
            if (localBeneficiary != null) {
                titleText.setText(localBeneficiary.getNomBeneficiaire());
                accountText.setText(localBeneficiary.getCodeCompte());
            }
            itemLayout.setOnClickListener(new LocalItemClickListener(this, localBeneficiaryPosition));
            if (selectionMode) {
                if (localSelected != null && !localSelected.isEmpty()) {
                    if (localSelected.contains(localBeneficiary)) {
                        checkBox.setChecked(true);
                    } else {
                        checkBox.setChecked(false);
                    }
                } else {
                    checkBox.setChecked(false);
                }
            } else {
                checkBox.setChecked(false);
            }
            checkBox.setOnCheckedChangeListener(new LocalCheckedListener(this, localBeneficiary));
            if (selectionMode) {
                radioLayout.setVisibility(View.VISIBLE);
                chevronIcon.setVisibility(View.GONE);

            } else {
                radioLayout.setVisibility(View.GONE);
                chevronIcon.setVisibility(View.VISIBLE);

            }

            // Updated on every local bind, in whatever order RecyclerView binds rows.
            headerPosition = localBeneficiaryPosition + 1;
        }
    }


    /**
     * Static accessor returning the context given to the constructor.
     */
    public static Context getContext(BeneficiaryAdapter beneficiaryAdapter) {
        return   beneficiaryAdapter.context;
    }


}
