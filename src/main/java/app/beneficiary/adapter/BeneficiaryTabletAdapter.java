/*
 * Feeds a RecyclerView with a mixed list of local and foreign beneficiaries, creating a row layout
 * and holder from the view type each item reports (200 for local, 300 for international). Each
 * holder casts its item and fills text fields from it. Tapping a row toggles its check box in
 * selection mode, or otherwise toggles which single position is expanded and rebinds every row.
 * Both holders share the adapter's two selection lists, selectedPosition, layoutMode and
 * expandedPosition. The international header lands on the first foreign row only when the local
 * rows are bound just before it. createDeleteRequest packages the current selections into one
 * request.
 */
package app.beneficiary.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.support.ScreenLayoutUtils;
import app.transfer.model.BindableViewHolder;
import app.transfer.model.ViewTypeProvider;

import com.dranora.smartbank.model.BeneficiaireEtranger;
import com.dranora.smartbank.model.BeneficiaryDeleteRequest;
import com.dranora.smartbank.model.ComptesABeneficiaire;

import java.util.ArrayList;
import java.util.List;

public class BeneficiaryTabletAdapter extends androidx.recyclerview.widget.RecyclerView.Adapter {

    /**
     * View-type codes returned by each item's returnViewType and matched in onCreateViewHolder:
     * 300 builds a ForeignBeneficiaryHolder and 200 builds a LocalBeneficiaryHolder.
     */
    private static final int ASF_INTERNATIONAL_BENEFICIARY = 300;
    private static final int ASF_LOCAL_BENEFICIARY = 200;
    /**
     * Compared with the value from ScreenLayoutUtils.screenLayoutType; only 2 turns on the expand
     * and collapse handling of the detail panel in both bind methods.
     */
    private static final int LIST_ELEMENTS_2_LINES = 2;
    private static final int LIST_ELEMENTS_1_LINES = 1;

    /**
     * Starts at 1, so detail toggling is off, and is overwritten on each bind whenever context is
     * non-null.
     */
    public int layoutMode = LIST_ELEMENTS_1_LINES;
    /**
     * Beneficiaries ticked in selection mode, kept in sync by the check box listeners;
     * setSelectionMode replaces both lists with new empty ones, and createDeleteRequest reads
     * them.
     */
    public List<ComptesABeneficiaire> selectedLocalBeneficiaries;
    public List<BeneficiaireEtranger> selectedForeignBeneficiaries;
    /**
     * Raw list; every element must implement ViewTypeProvider and be a ComptesABeneficiaire or
     * BeneficiaireEtranger matching its type code, or the casts in getItemViewType and bind throw
     * ClassCastException.
     */
    public List items;
    public LayoutInflater inflater;
    public boolean selectionMode;
    /**
     * Adapter position of the one expanded row, or -1 when none is expanded; both holder types
     * share it, so expanding any row collapses the row expanded before it.
     */
    public int selectedPosition;
    public Context context;
    // Position following the last bound local beneficiary; the international header is shown there
    public int expandedPosition = 0;

    /**
     * Keeps a reference to itemList rather than a copy, so the ArrayList created first is
     * discarded, and later edits to the caller's list show up here once a notify method is called.
     */
    public BeneficiaryTabletAdapter(List itemList, Context ctx) {
        items = new ArrayList();
        selectionMode = false;
        selectedLocalBeneficiaries = new ArrayList();
        selectedForeignBeneficiaries = new ArrayList();
        items = itemList;
        inflater = LayoutInflater.from(ctx);
        selectedPosition = -1;
        context = ctx;
    }

    /**
     * Since setSelectionMode replaces both lists, this has to run before the mode is switched if
     * the current choices are to reach the request.
     */
    public BeneficiaryDeleteRequest createDeleteRequest(){
        return new BeneficiaryDeleteRequest(selectedLocalBeneficiaries,selectedForeignBeneficiaries);
    }

    @Override
    public void onBindViewHolder(androidx.recyclerview.widget.RecyclerView.ViewHolder b0Holder, int i) {
        BindableViewHolder bindable = (BindableViewHolder) b0Holder;
        // Keeping the holder out of RecyclerView's shared pool means a holder whose bind showed
        // the header or hid address lines is not handed over to a different item.
        bindable.setIsRecyclable(false);
        // Hands the raw item and its position to the holder chosen by getItemViewType; each holder
        // casts the item to its own model type.
        bindable.bind(items.get(i), i);
    }

    @Override
    public int getItemViewType(int i) {
        // The cast requires each item to implement ViewTypeProvider; the code it returns decides
        // the holder class in onCreateViewHolder.
        ViewTypeProvider provider = (ViewTypeProvider) items.get(i);
        return provider.returnViewType();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public long getItemId(int i) {
        // The id is just the position, so it changes whenever items are inserted or removed before
        // it.
        return i;
    }

    /**
     * Switching mode in either direction drops the current selection by giving both lists new
     * empty instances, then rebinds all rows so check boxes and expand icons swap visibility.
     */
    public void setSelectionMode(boolean selectionMode) {
        this.selectionMode = selectionMode;
        selectedLocalBeneficiaries = new ArrayList();
        selectedForeignBeneficiaries = new ArrayList();
        notifyDataSetChanged();
    }

    @Override
    public androidx.recyclerview.widget.RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Any view type other than 200 or 300 falls through the switch and returns null.
        switch (i) {
            case ASF_LOCAL_BENEFICIARY :
                return new LocalBeneficiaryHolder(inflater.inflate(com.dranora.smartbank.R.layout.data_item, viewGroup, false));
            case ASF_INTERNATIONAL_BENEFICIARY :
                return new ForeignBeneficiaryHolder(inflater.inflate(com.dranora.smartbank.R.layout.data_item_etranger, viewGroup, false));
        }

        return null;
    }

    /**
     * Holder for data_item rows showing one ComptesABeneficiaire: name and account code in the
     * row, with a detail panel holding bank, agency, account number, key and label lines.
     */
    public class LocalBeneficiaryHolder extends BindableViewHolder {

        public TextView titleText;
        public TextView accountText;
        public TextView headerText;
        public TextView bankText;
        public TextView accountNumberText;
        public TextView keyText;
        public TextView labelText;
        public TextView agencyText;

        public View rowLayout;
        public CheckBox selectCheckBox;
        public RelativeLayout selectLayout;
        public RelativeLayout headerLayout;
        public LinearLayout rowContainer;
        public View detailLayout;
        public View detailLine;
        public View topLine;
        public ImageView expandIcon;


        public LocalBeneficiaryHolder(View v) {
            super(v);
            titleText = v.findViewById(com.dranora.smartbank.R.id.title_beneficaire);
            accountText = v.findViewById(com.dranora.smartbank.R.id.compte_beneficaire);
            headerText = v.findViewById(com.dranora.smartbank.R.id.header_text);
            bankText = v.findViewById(com.dranora.smartbank.R.id.banque);
            accountNumberText = v.findViewById(com.dranora.smartbank.R.id.num_compte);
            keyText = v.findViewById(com.dranora.smartbank.R.id.cle_rib);
            labelText = v.findViewById(com.dranora.smartbank.R.id.libelle);
            agencyText = v.findViewById(com.dranora.smartbank.R.id.agence);
            rowLayout = v.findViewById(com.dranora.smartbank.R.id.beneficiaiaire_layout);
            selectCheckBox = v.findViewById(com.dranora.smartbank.R.id.radio_button_beneficiaires);
            selectLayout = v.findViewById(com.dranora.smartbank.R.id.relativeLayoutRadioButton);
            headerLayout = v.findViewById(com.dranora.smartbank.R.id.relative_layout_header);
            detailLayout = v.findViewById(com.dranora.smartbank.R.id.detail_beneficiaire_layout);
            rowContainer = v.findViewById(com.dranora.smartbank.R.id.beneficiaiaire_relative);
            detailLine = v.findViewById(com.dranora.smartbank.R.id.line_detail_beneficiaire);
            topLine = v.findViewById(com.dranora.smartbank.R.id.line_beneficiaire);
            expandIcon = v.findViewById(com.dranora.smartbank.R.id.ic_plus);
        }

        @Override
        public void bind(Object o, int i) {
            ComptesABeneficiaire beneficiary = (ComptesABeneficiaire) o;
            // Only the row at position 0 shows the local section header; other positions leave the
            // header as inflated.
            if (i == 0) {
                headerLayout.setVisibility(View.VISIBLE);
                headerText.setText(context.getString(com.dranora.smartbank.R.string.local_Beneficiaries));
            }
            // A null item skips all text filling, but the expand, click and selection setup below
            // still runs.
            if (beneficiary != null) {
                titleText.setText(beneficiary.getNomBeneficiaire());
                accountText.setText(beneficiary.getCodeCompte());
                // The bank line joins code and name: an empty code shows only the name, an empty
                // name shows only the code, and otherwise both appear, so code "12" and name "X"
                // give the label plus "12/X". equalsIgnoreCase is called on the getter results, so
                // a null code or name throws here.
                if (beneficiary.getBankCode().equalsIgnoreCase("")) {
                    bankText.setText(context.getResources().getString(com.dranora.smartbank.R.string.beneficiaire_detail_banque) + beneficiary.getNomBank());
                } else {
                    if (beneficiary.getNomBank().equalsIgnoreCase("")) {
                        bankText.setText(context.getResources().getString(com.dranora.smartbank.R.string.beneficiaire_detail_banque) + beneficiary.getBankCode());
                    } else {
                        bankText.setText(context.getResources().getString(com.dranora.smartbank.R.string.beneficiaire_detail_banque) + beneficiary.getBankCode() + "/" + beneficiary.getNomBank());
                    }
                }
                // Same rule for the agency line: empty code gives the name only, empty name gives
                // the code only, otherwise "code/name"; null values would throw.
                if (beneficiary.getAgenceCode().equalsIgnoreCase("")) {
                    agencyText.setText(context.getResources().getString(com.dranora.smartbank.R.string.beneficiaire_detail_agence) + beneficiary.getNomAgence());
                } else {
                    if (beneficiary.getNomAgence().equalsIgnoreCase("")) {
                        agencyText.setText(context.getResources().getString(com.dranora.smartbank.R.string.beneficiaire_detail_agence) + beneficiary.getAgenceCode());
                    } else {
                        agencyText.setText(context.getResources().getString(com.dranora.smartbank.R.string.beneficiaire_detail_agence) + beneficiary.getAgenceCode() + "/" + beneficiary.getNomAgence());
                    }
                }
                accountNumberText.setText(context.getResources().getString(com.dranora.smartbank.R.string.beneficiaire_detail_num_compte) + beneficiary.getNumeroCompte());
                keyText.setText(context.getResources().getString(com.dranora.smartbank.R.string.beneficiaire_detail_cle_rib) + beneficiary.getCleRib());
                labelText.setText(context.getResources().getString(com.dranora.smartbank.R.string.beneficiaire_detail_libelle) + beneficiary.getLibelle());
            }

            // A row counts as expanded when its position matches the adapter-wide
            // selectedPosition.
            final boolean isExpanded = selectedPosition == i;
            if (context != null) {
                // The screen type is read again from the application context on every bind, so
                // layoutMode follows the current configuration.
                layoutMode = ScreenLayoutUtils.screenLayoutType(context.getApplicationContext());
            }

            // Outside the 2-line mode the detail panel, lines and icon image are left as the
            // layout inflated them. When expanded, the detail separator replaces the top separator
            // and the icon switches from plus to minus.
            if (layoutMode == LIST_ELEMENTS_2_LINES) {
                if (isExpanded) {
                    detailLayout.setVisibility(View.VISIBLE);
                    topLine.setVisibility(View.GONE);
                    detailLine.setVisibility(View.VISIBLE);
                    expandIcon.setVisibility(View.VISIBLE);
                    expandIcon.setImageResource(com.dranora.smartbank.R.drawable.ic_loupe_moins);
                } else {
                    detailLayout.setVisibility(View.GONE);
                    topLine.setVisibility(View.VISIBLE);
                    detailLine.setVisibility(View.GONE);
                    expandIcon.setImageResource(com.dranora.smartbank.R.drawable.ic_loupe_plus);
                }
            }


            // The inner container gets a listener that does nothing, so taps landing on it take no
            // action.
            rowContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                }
            });



            // The listener uses the position captured at bind time. In selection mode a tap flips
            // the check box, which fires the checked listener below. Otherwise it toggles
            // expansion: tapping the expanded row sets -1, tapping another row expands it, and the
            // full rebind collapses the old one.
            rowLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (selectionMode) {
                        selectCheckBox.setChecked(!selectCheckBox.isChecked());
                    } else {
                        if (selectedPosition == i) {
                            selectedPosition = -1;
                        } else {
                            selectedPosition = i;
                        }
                        notifyDataSetChanged();
                    }
                }
            });
            // Restores the tick from the selection list, matched through the model's equals
            // method; outside selection mode every box is cleared.
            if (selectionMode) {

                if (selectedLocalBeneficiaries != null && !selectedLocalBeneficiaries.isEmpty()) {
                    if (selectedLocalBeneficiaries.contains(beneficiary)) {
                        selectCheckBox.setChecked(true);
                    } else {
                        selectCheckBox.setChecked(false);
                    }
                } else {
                    selectCheckBox.setChecked(false);
                }
            } else {
                selectCheckBox.setChecked(false);
            }
            // Keeps selectedLocalBeneficiaries in step with the box: checking adds the item unless
            // it is already present, so there are no duplicates, and unchecking removes it. An
            // empty or null list is first replaced by a new ArrayList.
            selectCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    if (b) {
                        if (selectedLocalBeneficiaries != null && !selectedLocalBeneficiaries.isEmpty()) {
                            if (!selectedLocalBeneficiaries.contains(beneficiary))
                                selectedLocalBeneficiaries.add(beneficiary);
                        } else {
                            selectedLocalBeneficiaries = new ArrayList();
                            selectedLocalBeneficiaries.add(beneficiary);
                        }
                    } else {
                        if (selectedLocalBeneficiaries != null && !selectedLocalBeneficiaries.isEmpty()) {
                            if (selectedLocalBeneficiaries.contains(beneficiary)) {
                                selectedLocalBeneficiaries.remove(beneficiary);
                            }
                        } else {
                            selectedLocalBeneficiaries = new ArrayList<>();
                        }
                    }
                }
            });

            // Runs after the 2-line block, so in selection mode the expand icon stays hidden even
            // on an expanded row, and the check box area takes its place.
            if (selectionMode) {
                selectLayout.setVisibility(View.VISIBLE);
                expandIcon.setVisibility(View.GONE);
            } else {
                selectLayout.setVisibility(View.GONE);
                expandIcon.setVisibility(View.VISIBLE);
            }
            // After local rows at positions 0, 1 and 2 are bound, this holds 3, so a foreign row
            // bound at position 3 shows the international header.
            expandedPosition = i + 1;
        }
    }


    /**
     * Holder for data_item_etranger rows showing one BeneficiaireEtranger: name and account number
     * in the row, and a detail panel with the beneficiary address, bank name and address, SWIFT
     * and sort code.
     */
    public class ForeignBeneficiaryHolder extends BindableViewHolder {
        // Enclosing adapter, used by the item listeners
        final BeneficiaryTabletAdapter adapter = BeneficiaryTabletAdapter.this;

        public TextView titleText;
        public TextView accountText;
        public TextView accountNumberText;
        public TextView headerText;

        public View rowLayout;
        public CheckBox selectCheckBox;
        public RelativeLayout selectLayout;
        public RelativeLayout headerLayout;
        public LinearLayout rowContainer;
        public View detailLayout;
        public View detailLine;
        public View topLine;
        public ImageView expandIcon;


        public TextView addressLine1Text;
        public TextView addressLine2Text;
        public TextView addressLine3Text;
        public TextView addressLine4Text;


        public TextView bankNameText;
        public TextView bankAddressLine1Text;
        public TextView bankAddressLine2Text;
        public TextView bankAddressLine3Text;
        public TextView bankAddressLine4Text;
        public TextView bankDetailsText;
        public TextView swiftText;
        public TextView sortCodeText;


        /**
         * Starts with the detail panel hidden but the detail line and minus icon visible; in the
         * 2-line mode bind then sets all of these from the expansion state.
         */
        public ForeignBeneficiaryHolder(View v) {
            super(v);
            titleText = v.findViewById(com.dranora.smartbank.R.id.title_beneficaire);
            accountText = v.findViewById(com.dranora.smartbank.R.id.compte_beneficaire);
            headerText = v.findViewById(com.dranora.smartbank.R.id.header_text);

            detailLayout = v.findViewById(com.dranora.smartbank.R.id.detail_beneficiaire_layout);
            detailLayout.setVisibility(View.GONE);
            topLine = v.findViewById(com.dranora.smartbank.R.id.line_beneficiaire);
            detailLine = v.findViewById(com.dranora.smartbank.R.id.line_detail_beneficiaire);
            expandIcon = v.findViewById(com.dranora.smartbank.R.id.ic_plus);
            headerLayout = v.findViewById(com.dranora.smartbank.R.id.relative_layout_header);
            selectCheckBox = v.findViewById(com.dranora.smartbank.R.id.radio_button_beneficiaires);
            rowLayout = v.findViewById(com.dranora.smartbank.R.id.beneficiaiaire_layout);
            selectLayout = v.findViewById(com.dranora.smartbank.R.id.relativeLayoutRadioButton);
            rowContainer = v.findViewById(com.dranora.smartbank.R.id.beneficiaiaire_relative);
            detailLine.setVisibility(View.VISIBLE);
            expandIcon.setVisibility(View.VISIBLE);
            expandIcon.setImageResource(com.dranora.smartbank.R.drawable.ic_loupe_moins);


            accountNumberText = v.findViewById(com.dranora.smartbank.R.id.numeroCompte);

            addressLine1Text = v.findViewById(com.dranora.smartbank.R.id.adr1_benef);
            addressLine2Text = v.findViewById(com.dranora.smartbank.R.id.adr2_benef);
            addressLine3Text = v.findViewById(com.dranora.smartbank.R.id.adr3_benef);
            addressLine4Text = v.findViewById(com.dranora.smartbank.R.id.adr4_benef);

            bankNameText = v.findViewById(com.dranora.smartbank.R.id.nomBank);
            bankAddressLine1Text = v.findViewById(com.dranora.smartbank.R.id.adr1_bnq);
            bankAddressLine2Text = v.findViewById(com.dranora.smartbank.R.id.adr2_bnq);
            bankAddressLine3Text = v.findViewById(com.dranora.smartbank.R.id.adr3_bnq);
            bankAddressLine4Text = v.findViewById(com.dranora.smartbank.R.id.adr4_bnq);
            swiftText = v.findViewById(com.dranora.smartbank.R.id.bankswift);
            sortCodeText = v.findViewById(com.dranora.smartbank.R.id.sortcode);
            bankDetailsText = v.findViewById(com.dranora.smartbank.R.id.cordonnees_banque_textView);
            // Underlines the bank details heading by OR-ing the underline flag into the existing
            // paint flags, so flags already set by the layout are kept.
            bankDetailsText.setPaintFlags(bankDetailsText.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        }

        @Override
        public void bind(Object o, int i) {

            final BeneficiaireEtranger benefetranger = (BeneficiaireEtranger) o;
            // Shows the international header on the row whose position equals expandedPosition,
            // which is one past the last local row bound.
            if (i == expandedPosition) {
                headerLayout.setVisibility(View.VISIBLE);
                headerText.setText(context.getString(com.dranora.smartbank.R.string.International_Beneficiaries));
            }

            if (benefetranger != null) {
                titleText.setText(benefetranger.getNomBeneficiaire());
                accountText.setText(benefetranger.getNumeroCompte());
                // The account number detail gets its label plus a space, but it is then hidden;
                // the number still shows in the row's account text.
                accountNumberText.setText(context.getResources().getString(com.dranora.smartbank.R.string.beneficiaire_detail_num_compte) + " " + benefetranger.getNumeroCompte());
                accountNumberText.setVisibility(View.GONE);

                // Each optional line is hidden when its value is null or only whitespace, so "  "
                // hides it. Otherwise the untrimmed value is shown; this pattern repeats for the
                // four beneficiary address lines and the bank fields below.
                if (benefetranger.getAdr1_benef() == null || benefetranger.getAdr1_benef().trim().isEmpty()) {
                    addressLine1Text.setVisibility(View.GONE);
                } else {
                    addressLine1Text.setText(benefetranger.getAdr1_benef());
                }

                if (benefetranger.getAdr2_benef() == null || benefetranger.getAdr2_benef().trim().isEmpty()) {
                    addressLine2Text.setVisibility(View.GONE);
                } else {
                    addressLine2Text.setText(benefetranger.getAdr2_benef());
                }

                if (benefetranger.getAdr3_benef() == null || benefetranger.getAdr3_benef().trim().isEmpty()) {
                    addressLine3Text.setVisibility(View.GONE);
                } else {
                    addressLine3Text.setText(benefetranger.getAdr3_benef());
                }

                if (benefetranger.getAdr4_benef() == null || benefetranger.getAdr4_benef().trim().isEmpty()) {
                    addressLine4Text.setVisibility(View.GONE);
                } else {
                    addressLine4Text.setText(benefetranger.getAdr4_benef());
                }

                if (benefetranger.getNomBank() == null || benefetranger.getNomBank().trim().isEmpty()) {
                    bankNameText.setVisibility(View.GONE);
                } else {
                    bankNameText.setText(benefetranger.getNomBank());
                }
                if (benefetranger.getAdr1_bnq() == null || benefetranger.getAdr1_bnq().trim().isEmpty()) {
                    bankAddressLine1Text.setVisibility(View.GONE);
                } else {
                    bankAddressLine1Text.setText(benefetranger.getAdr1_bnq());
                }
                // Same rule written as the positive test: a non-blank second bank address line is
                // shown and a blank one is hidden.
                if (benefetranger.getAdr2_bnq() != null && !benefetranger.getAdr2_bnq().trim().isEmpty()) {
                    bankAddressLine2Text.setText(benefetranger.getAdr2_bnq());
                } else {
                    bankAddressLine2Text.setVisibility(View.GONE);
                }
                if (benefetranger.getAdr3_bnq() == null || benefetranger.getAdr3_bnq().trim().isEmpty()) {
                    bankAddressLine3Text.setVisibility(View.GONE);
                } else {
                    bankAddressLine3Text.setText(benefetranger.getAdr3_bnq());
                }
                if (benefetranger.getAdr4_bnq() == null || benefetranger.getAdr4_bnq().trim().isEmpty()) {
                    bankAddressLine4Text.setVisibility(View.GONE);
                } else {
                    bankAddressLine4Text.setText(benefetranger.getAdr4_bnq());
                }
                // SWIFT and sort code lines are shown only when non-blank, each with its label
                // string and a space before the value.
                if (benefetranger.getBankswift() == null || benefetranger.getBankswift().trim().isEmpty()) {
                    swiftText.setVisibility(View.GONE);
                } else {
                    swiftText.setText(context.getResources().getString(com.dranora.smartbank.R.string.code_swift_) + " " + benefetranger.getBankswift());
                }
                if (benefetranger.getSortcode() == null || benefetranger.getSortcode().trim().isEmpty()) {
                    sortCodeText.setVisibility(View.GONE);
                } else {
                    sortCodeText.setText(context.getResources().getString(com.dranora.smartbank.R.string.sort_code_) + " " + benefetranger.getSortcode());
                }
            }


            // Expansion works as for local rows and shares selectedPosition with them, so one
            // expanded row may be local or foreign but never both.
            final boolean isExpanded = selectedPosition == i;
            if (context != null) {
                layoutMode = ScreenLayoutUtils.screenLayoutType(context.getApplicationContext());
            }

            if (layoutMode == LIST_ELEMENTS_2_LINES) {
                if (isExpanded) {
                    detailLayout.setVisibility(View.VISIBLE);
                    topLine.setVisibility(View.GONE);
                    detailLine.setVisibility(View.VISIBLE);
                    expandIcon.setVisibility(View.VISIBLE);
                    expandIcon.setImageResource(com.dranora.smartbank.R.drawable.ic_loupe_moins);
                } else {
                    detailLayout.setVisibility(View.GONE);
                    topLine.setVisibility(View.VISIBLE);
                    detailLine.setVisibility(View.GONE);
                    expandIcon.setImageResource(com.dranora.smartbank.R.drawable.ic_loupe_plus);
                }
            }

            // The inner container gets an empty listener, so taps on it do nothing.
            rowContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {


                }
            });



            // Same tap rules as local rows using the bind-time position: flip the check box in
            // selection mode, otherwise toggle selectedPosition between this row and -1 and rebind
            // everything.
            rowLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    if (selectionMode) {

                        selectCheckBox.setChecked(!selectCheckBox.isChecked());
                    } else {
                        if (selectedPosition == i) {
                            selectedPosition = -1;
                        } else {
                            selectedPosition = i;
                        }
                        notifyDataSetChanged();
                    }

                }
            });
            // Restores the tick from selectedForeignBeneficiaries through equals; outside
            // selection mode the box is always cleared.
            if (selectionMode) {

                if (selectedForeignBeneficiaries != null && !selectedForeignBeneficiaries.isEmpty()) {
                    if (selectedForeignBeneficiaries.contains(benefetranger)) {
                        selectCheckBox.setChecked(true);
                    } else {
                        selectCheckBox.setChecked(false);
                    }
                } else {
                    selectCheckBox.setChecked(false);
                }
            } else {
                selectCheckBox.setChecked(false);
            }
            // Mirrors the local listener for selectedForeignBeneficiaries: add once on check,
            // remove on uncheck, and create a new list when it is null or empty.
            selectCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    if (b) {
                        if (selectedForeignBeneficiaries != null && !selectedForeignBeneficiaries.isEmpty()) {
                            if (!selectedForeignBeneficiaries.contains(benefetranger))
                                selectedForeignBeneficiaries.add(benefetranger);
                        } else {
                            selectedForeignBeneficiaries = new ArrayList();
                            selectedForeignBeneficiaries.add(benefetranger);
                        }
                    } else {
                        if (selectedForeignBeneficiaries != null && !selectedForeignBeneficiaries.isEmpty()) {
                            if (selectedForeignBeneficiaries.contains(benefetranger)) {
                                selectedForeignBeneficiaries.remove(benefetranger);
                            }
                        } else {
                            selectedForeignBeneficiaries = new ArrayList<BeneficiaireEtranger>();
                        }
                    }

                }
            });
            // Unlike the local holder, this bind does not update expandedPosition, so foreign rows
            // never move the international header.
            if (selectionMode) {
                selectLayout.setVisibility(View.VISIBLE);
                expandIcon.setVisibility(View.GONE);
            } else {
                selectLayout.setVisibility(View.GONE);
                expandIcon.setVisibility(View.VISIBLE);
            }
        }
    }
}
