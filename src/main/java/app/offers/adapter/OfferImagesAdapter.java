/*
 * Supplies the cells of one horizontal strip of offers, where cell i shows the drawable
 * imageIds[i] with the text titles[i]. getView inflates a cell layout, caches its image and text
 * views in an OfferImageViewHolder stored as the view's tag, and rebinds recycled cells from that
 * tag. Both arrays are public so an owning adapter can swap them in place and then call
 * notifyDataSetChanged.
 */
package app.offers.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dranora.smartbank.R;

/**
 * Horizontal list adapter serving offer images
 * <p/>
 */
public class OfferImagesAdapter extends BaseAdapter {

    /**
     * Drawable resource ids, one per cell. The length of this array alone sets the cell count, so
     * titles must be at least as long.
     */
    public int[] imageIds;
    public String[] titles;

    /**
     * Constructor
     *
     * @param p_imageIds - image ids to be placed in that category
     */
    public OfferImagesAdapter(int[] p_imageIds, String[] p_titles) {
        imageIds = p_imageIds;
        titles = p_titles;
    }

    @Override
    public int getCount() {
        // titles is not consulted here. A shorter titles array therefore surfaces as an
        // ArrayIndexOutOfBoundsException in getView rather than as fewer cells.
        return imageIds.length;
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the item id, so an id follows its index rather than the image
        // stored there.
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Context context = parent.getContext();
        OfferImageViewHolder offerImageViewHolder;

        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            convertView = inflater.inflate(R.layout.our_offers_horizontal_list_item, null);
            offerImageViewHolder = new OfferImageViewHolder();
            offerImageViewHolder.imageView = (ImageView) convertView
                    .findViewById(R.id.our_offer_image);
            offerImageViewHolder.titleView = (TextView)convertView.findViewById(R.id.our_offer_tittle);
            // Tagging the new view with its holder lets recycled calls skip the findViewById
            // lookups.
            convertView.setTag(offerImageViewHolder);
        } else {
            offerImageViewHolder = (OfferImageViewHolder) convertView.getTag();
        }

        offerImageViewHolder.imageView.setImageResource(imageIds[position]);
        offerImageViewHolder.titleView.setText(titles[position]);
        return convertView;
    }

    /**
     * Internal class representing horizontal list view item
     */
    public static class OfferImageViewHolder {
        public ImageView imageView;
        public TextView titleView;
    }
}
