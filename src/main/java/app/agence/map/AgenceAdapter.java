/*
 * Backs a list of Agence entries with row views, recycling each inflated row through a ViewHolder
 * kept in the row's tag. selectedPosition starts at -1, so no row starts selected, and outside
 * code sets it. getView and getItemViewType compare each position against it, so callers must call
 * notifyDataSetChanged after changing it. A selected row hides its popup icon and right divider
 * and takes a drawable background; other rows show both on a white background. The phone number
 * and its icon are shown only for agencies whose type equals "A", ignoring case.
 */
package app.agence.map;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dranora.smartbank.R;

import d.f.a.j.model.Agence;

import java.util.ArrayList;

public class AgenceAdapter extends BaseAdapter {

    /**
     * Raw list expected to hold Agence objects; getItem and getView cast each element to Agence,
     * so any other element type throws ClassCastException.
     */
    public ArrayList agences;
    public int selectedPosition;

    public AgenceAdapter(ArrayList agences) {
        this.agences = agences;
        // -1 matches no position, so no row is drawn as selected until a caller sets this field.
        selectedPosition = -1;

    }

    @Override
    public int getCount() {

        // A null list counts as empty, so the list shows no rows and getView is never asked for
        // one.
        if (agences != null) {
            return agences.size();
        } else {
            return 0;
        }

    }

    @Override
    public Object getItem(int position) {
        return (Agence) agences.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == selectedPosition) {
            return 1;

        } else {
            return 0;

        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder = null;
        boolean isSelected = false;
        if (position == selectedPosition) {
            isSelected = true;
        } else {
            isSelected = false;
        }

        Context parentContext = parent.getContext();

        // A row is inflated only when no recycled view is offered. Its child views are looked up
        // once and cached in a ViewHolder set as the tag, so the else branch reads them back
        // without findViewById.
        if (convertView == null) {
            // Inflate the item layout
            LayoutInflater inflater = (LayoutInflater) parentContext
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // With a null parent, layout parameters declared on the item layout's root are not
            // resolved against the list.
            convertView = inflater.inflate(R.layout.agences_list_tablette_item, null);

            holder = new ViewHolder();
            holder.agenceName = (TextView) convertView.findViewById(R.id.agence_name);
            holder.agenceAdresse = (TextView) convertView.findViewById(R.id.agence_adresse);
            holder.rightDivider = convertView.findViewById(R.id.right_divider);
            holder.agenceNumber = (TextView) convertView.findViewById(R.id.agence_number);
            holder.agencePopupIcon = (ImageView) convertView.findViewById(R.id.agence_popup_icon);
            holder.backgroundImage = (ImageView) convertView.findViewById(R.id.background_image);
            holder.agenceNumberIcon = (ImageView) convertView.findViewById(R.id.agence_number_icon);
            convertView.setTag(holder);

        } else {
            // Recycle existing view

            holder = (ViewHolder) convertView.getTag();

        }
        // Both branches set every toggled property, because a recycled view may still carry the
        // look of the row it showed before.
        if (isSelected == true) {
            holder.agencePopupIcon.setVisibility(View.GONE);
            holder.rightDivider.setVisibility(View.GONE);
            holder.backgroundImage.setBackgroundResource(R.drawable.agence_cel_tablette_bg);
        } else {
            if (isSelected == false) {
                holder.agencePopupIcon.setVisibility(View.VISIBLE);
                holder.rightDivider.setVisibility(View.VISIBLE);
                holder.backgroundImage.setBackgroundResource(R.color.white_color);

            }
        }


        Agence currentAgence = (Agence) agences.get(position);

        String agenceName = currentAgence.name;
        holder.agenceName.setText(agenceName);
        String agenceAddress = currentAgence.address1;
        String agenceCity = currentAgence.city;
        String agenceZipCode = currentAgence.zipCode;
        // Joins street, postal code and city; address1 "A", zipCode "Z" and city "C" give "A, Z
        // C", and a null part prints as "null".
        holder.agenceAdresse.setText(agenceAddress + ", " + agenceZipCode + " " + agenceCity);
        String agenceNumber = currentAgence.telephoneNumber;
        String agenceType = currentAgence.type;
        // type must be non-null here or equalsIgnoreCase throws. Other types use INVISIBLE, which
        // hides the number and icon but keeps their space in the layout.
        if (agenceType.equalsIgnoreCase("A")) {

            holder.agenceNumber.setVisibility(View.VISIBLE);
            holder.agenceNumberIcon.setVisibility(View.VISIBLE);
            holder.agenceNumber.setText(agenceNumber);

        } else {
            holder.agenceNumber.setVisibility(View.INVISIBLE);
            holder.agenceNumberIcon.setVisibility(View.INVISIBLE);
        }


        return convertView;

    }

    /**
     * Caches one row's child views found at inflation; each inflated row owns exactly one instance
     * through its tag.
     */
    public static class ViewHolder {
        public TextView agenceName;
        public TextView agenceAdresse;
        public TextView agenceNumber;
        public ImageView agenceNumberIcon;
        public ImageView agencePopupIcon;
        public ImageView backgroundImage;
        public View rightDivider;


    }

}
