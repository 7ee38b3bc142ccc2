/*
 * Binds a list of Agence objects to list rows, reusing recycled rows through a holder kept in the
 * row tag. Each row shows name, address, zip code and city, then either a call button or, for type
 * "D", a popup icon and a clickable image. Clicks carry the row position in the clicked view's
 * tag, and three listeners shared by all rows read it back and forward it to the
 * AgenceActionListener. Photos load through AQuery when a URL is present; otherwise a bundled
 * image is shown.
 */
package app.branch.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dranora.smartbank.R;

import com.androidquery.AQuery;
import com.androidquery.AbstractAQuery;
import d.e.b.a.a0.AppUtils;
import d.f.a.j.model.Agence;
import ui.progress2.ProgressBitmapCallback;
import app.branch.listener.AgenceActionListener;

import java.util.ArrayList;

public class AgenceListAdapter extends BaseAdapter {

    /**
     * Raw list whose elements are cast to Agence on every read; a null list gives zero rows in
     * getCount, while getItem, getAgence and getView index it directly.
     */
    public ArrayList agences;
    /**
     * Receives every row click; the three click listeners call it with no null check, so it must
     * be set before the rows can be clicked.
     */
    public AgenceActionListener listener;
    /**
     * The popup icon of the row bound at this position is clicked once, then the field is set to
     * -1. It starts at -1, so no row is clicked until a position is set.
     */
    public int pendingClickPosition = -1;


    /**
     * Keeps the given list itself, not a copy, and builds the three click listeners once so
     * getView reuses them for every row.
     */
    public AgenceListAdapter(ArrayList items) {
        agences = items;

        popupClickListener = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The tag is the Integer position set on the popup icon in getView; a view without
                // that tag would make this cast fail.
                int position = (Integer) v.getTag();
                listener.onAgencyImageClick(position, v);
            }
        };

        callClickListener = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                int position = (Integer) v.getTag();
                // The agency is looked up at click time, and its raw telephoneNumber is passed,
                // not the text with double spaces removed that the row displays.
                Agence agence = (Agence) agences.get(position);
                String number = agence.telephoneNumber;

                listener.onAgencyPhoneCall(number, v.getContext());
            }
        };

        imageClickListener = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Only images of type "D" rows carry this listener and a position tag.
                int position = (Integer) v.getTag();

                listener.onAgencyPopup(position, v.getContext());
            }
        };
    }

    @Override
    public int getCount() {
        return agences != null ? agences.size() : 0;
    }

    /**
     * Get one item of the list
     */
    public Agence getAgence(int position) {
        Agence item = (Agence) agences.get(position);
        return item;
    }

    @Override
    public Object getItem(int position) {
        Agence item = (Agence) agences.get(position);
        return item;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public final View.OnClickListener popupClickListener;
    public final View.OnClickListener callClickListener;
    public final View.OnClickListener imageClickListener;

    /**
     * Build each item
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final AgenceViewHolder viewHolder;

        Context context = parent.getContext();

        // Fresh row: look up each child once and keep the holder in the row tag, so a recycled row
        // skips findViewById.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.agences_list_item, null);

            viewHolder = new AgenceViewHolder();
            viewHolder.name = (TextView) convertView.findViewById(R.id.agence_name);
            viewHolder.address = (TextView) convertView.findViewById(R.id.agence_adresse);
            viewHolder.code = (TextView) convertView.findViewById(R.id.agence_code);
            viewHolder.number = (TextView) convertView.findViewById(R.id.agence_number);
            viewHolder.popupIcon = (ImageView) convertView.findViewById(R.id.agence_popup_icon);
            viewHolder.image = (ImageView) convertView.findViewById(R.id.agence_image);
            viewHolder.photoProgress = (ProgressBar) convertView.findViewById(R.id.agence_photo_progress);
            viewHolder.callButton = (LinearLayout) convertView.findViewById(R.id.agence_call);

            viewHolder.numberIcon = (ImageView) convertView.findViewById(R.id.agence_number_icon);


            convertView.setTag(viewHolder);
        } else {
            viewHolder = (AgenceViewHolder) convertView.getTag();
        }

        // Scroll text long
        viewHolder.name.setSelected(true);
        viewHolder.address.setSelected(true);
        viewHolder.code.setSelected(true);

        Agence agence = (Agence) agences.get(position);

        String s = agence.name;
        viewHolder.name.setText(s);

        s = agence.address1;
        viewHolder.address.setText(s);

        s = agence.zipCode;
        // Joins zip and city, e.g. "75001" and "Paris" give "75001 - Paris"; a null zip code
        // becomes the text "null".
        s += " - " + agence.city;
        viewHolder.code.setText(s);

        s = agence.telephoneNumber;
        // Removes each double space only, e.g. "01  23  45" becomes "012345" while single spaces
        // stay; a null number would throw here.
        s = s.replace("  ", "");

        // Type "D" has no phone number: show the popup icon instead
        if (agence.type.equalsIgnoreCase("D")) {
            // Both branches set the same views' visibility and listeners because a recycled row
            // may still hold the other branch's state.
            viewHolder.number.setVisibility(View.GONE);
            viewHolder.numberIcon.setVisibility(View.GONE);
            viewHolder.callButton.setVisibility(View.GONE);

            viewHolder.callButton.setOnClickListener(null);
            viewHolder.callButton.setClickable(false);

            viewHolder.image.setOnClickListener(imageClickListener);
            viewHolder.image.setClickable(true);
            // This position tag is what imageClickListener reads back.
            viewHolder.image.setTag(Integer.valueOf(position));

            viewHolder.popupIcon.setVisibility(View.VISIBLE);

            viewHolder.popupIcon.setTag(Integer.valueOf(position));
            viewHolder.popupIcon.setOnClickListener(popupClickListener);
        } else {
            // Non-"D" row: undo the "D" branch's settings on a possibly recycled row and wire the
            // call button instead.
            viewHolder.callButton.setVisibility(View.VISIBLE);

            viewHolder.image.setOnClickListener(null);
            viewHolder.image.setClickable(false);

            viewHolder.popupIcon.setVisibility(View.GONE);

            viewHolder.number.setVisibility(View.VISIBLE);
            viewHolder.numberIcon.setVisibility(View.VISIBLE);
            viewHolder.number.setText(s);
            viewHolder.callButton.setOnClickListener(callClickListener);
            // Position tag read back by callClickListener.
            viewHolder.callButton.setTag(Integer.valueOf(position));
        }

        if (agence.photoSmartPhone != null) {
            AbstractAQuery imageLoader = new AQuery(convertView);

            // Cached bitmap of the bundled drawable, handed to the callback through preset.
            Bitmap temporaire = imageLoader.getCachedImage(R.drawable.ic_action_make_available_offline);

            ProgressBitmapCallback cb = new ProgressBitmapCallback(viewHolder.photoProgress);
            cb.preset(temporaire);
            cb.progress(viewHolder.photoProgress);

            imageLoader.id(R.id.agence_image);

            ((AQuery) imageLoader).image(agence.photoSmartPhone,  false, true, 0, 0,  cb);
        } else {
            // No photo URL: the bundled image is decoded, scaled to 200 by 200 pixels and passed
            // through AppUtils.cropCircle on every bind of such a row.
            Bitmap temporaire = BitmapFactory.decodeResource(context.getResources(), R.drawable.image_offre);

            // Hides the progress bar and shows the image, since a recycled row may come from one
            // that loaded a photo.
            viewHolder.photoProgress.setVisibility(View.GONE);
            viewHolder.image.setVisibility(View.VISIBLE);
            final Bitmap bitmap = AppUtils.cropCircle(Bitmap.createScaledBitmap(temporaire, 200, 200, true));
            viewHolder.image.setImageBitmap(bitmap);
        }

        // The click is posted so it runs after getView returns rather than during the bind; the
        // field is reset to -1 inside the runnable, so later binds of the same position do not
        // click again.
        if (position == pendingClickPosition) {
            viewHolder.popupIcon.post(new Runnable() {
                public void run() {
                    viewHolder.popupIcon.performClick();
                    pendingClickPosition = -1;
                }
            });
        }

        return convertView;
    }

    public static class AgenceViewHolder {
        public TextView name;
        public TextView address;
        public TextView code;
        public TextView number;
        public ImageView image;
        public LinearLayout callButton;
        public ProgressBar photoProgress;
        public ImageView popupIcon;
        public ImageView numberIcon;
    }
}
