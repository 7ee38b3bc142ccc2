/*
 * Builds a vertical list of offer categories, with each row showing a category name above a
 * horizontal strip of offer images. The constructor loads an icon TypedArray, a url string array
 * and a title string array for each category into three parallel lists. getView picks entry
 * position from each list. Each row's strip gets an OfferImagesAdapter fed with the resolved icon
 * ids and titles, reusing the one already on a recycled row. It also gets an OfferClickListener
 * that opens the url at the tapped offer's index.
 */
package app.offers.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dranora.smartbank.R;
import com.dranora.smartbank.ui.HorizontalListView;

import d.e.b.a.a0.AppUtils;

import java.util.ArrayList;

/**
 * Adapter serving group of offer images for specific category
 * <p/>
 */
public class OffersListAdapter extends BaseAdapter {

    /**
     * The three lists are parallel: index i of iconsArrays, urlsArrays and titlesArrays describes
     * the same category, in the order the constructor adds them. The lists are raw, so getView
     * casts each element back to its type.
     */
    public ArrayList iconsArrays = new ArrayList();
    public ArrayList urlsArrays = new ArrayList();
    public ArrayList titlesArrays = new ArrayList();

    /**
     * These are the row labels, and their count alone drives getCount. The count must not exceed
     * the nine groups loaded below, or iconsArrays.get in getView throws
     * IndexOutOfBoundsException.
     */
    public final String[] categoryNames;

    /**
     * Constructor
     *
     * @param p_categoryNames - category names
     * @param context         - Context instance
     */
    public OffersListAdapter(String[] p_categoryNames, Context context) {

        // The order of the adds below fixes each category's index: position 0 reads the first
        // group and position 8 the last. categoryNames[i] labels whichever group was added i-th.
        categoryNames = p_categoryNames;

        iconsArrays.add(context.getResources().obtainTypedArray(R.array.our_offers_icons_comptes));
        urlsArrays.add(context.getResources().getStringArray(R.array.our_offers_urls_comptes));
        titlesArrays.add(context.getResources().getStringArray(R.array.our_offers_tittles_comptes));

        iconsArrays.add(context.getResources().obtainTypedArray(R.array.our_offers_icons_packagest));
        urlsArrays.add(context.getResources().getStringArray(R.array.our_offers_urls_packagest));
        titlesArrays.add(context.getResources().getStringArray(R.array.our_offers_tittles_packagest));

        iconsArrays.add(context.getResources().obtainTypedArray(R.array.our_offers_icons_cartes));
        urlsArrays.add(context.getResources().getStringArray(R.array.our_offers_urls_cartes));
        titlesArrays.add(context.getResources().getStringArray(R.array.our_offers_tittles_cartes));

        iconsArrays.add(context.getResources().obtainTypedArray(R.array.our_offers_icons_mobile));
        urlsArrays.add(context.getResources().getStringArray(R.array.our_offers_urls_mobile));
        titlesArrays.add(context.getResources().getStringArray(R.array.our_offers_tittles_mobile));

        iconsArrays.add(context.getResources().obtainTypedArray(R.array.our_offers_icons_budget));
        urlsArrays.add(context.getResources().getStringArray(R.array.our_offers_urls_budget));
        titlesArrays.add(context.getResources().getStringArray(R.array.our_offers_tittles_budget));

        iconsArrays.add(context.getResources().obtainTypedArray(R.array.our_offers_icons_coffre));
        urlsArrays.add(context.getResources().getStringArray(R.array.our_offers_urls_coffre));
        titlesArrays.add(context.getResources().getStringArray(R.array.our_offers_tittles_coffre));

        iconsArrays.add(context.getResources().obtainTypedArray(R.array.our_offers_icons_epargner));
        urlsArrays.add(context.getResources().getStringArray(R.array.our_offers_urls_epargner));
        titlesArrays.add(context.getResources().getStringArray(R.array.our_offers_tittles_epargner));

        iconsArrays.add(context.getResources().obtainTypedArray(R.array.our_offers_icons_emprunter));
        urlsArrays.add(context.getResources().getStringArray(R.array.our_offers_urls_emprunter));
        titlesArrays.add(context.getResources().getStringArray(R.array.our_offers_tittles_emprunter));

        iconsArrays.add(context.getResources().obtainTypedArray(R.array.our_offers_icons_assuer));
        urlsArrays.add(context.getResources().getStringArray(R.array.our_offers_urls_assurer));
        titlesArrays.add(context.getResources().getStringArray(R.array.our_offers_tittles_assurer));
    }


    @Override
    public int getCount() {
        return categoryNames.length;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Context context = parent.getContext();
        // The data for this row is looked up by position on every call. A recycled row therefore
        // shows its new position's category, not the one it displayed before.
        TypedArray currentIcons = (TypedArray) iconsArrays.get(position);
        String[] currentUrls = (String[]) urlsArrays.get(position);
        String[] currentTitles = (String[]) titlesArrays.get(position);

        final OfferViewHolder offerViewHolder;

        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            convertView = inflater.inflate(R.layout.our_offers_item, null);
            offerViewHolder = new OfferViewHolder();
            offerViewHolder.categoryNameView = (TextView) convertView
                    .findViewById(R.id.category_name);
            offerViewHolder.offersListView = (HorizontalListView) convertView
                    .findViewById(R.id.horizontal_offer_list_view);
            convertView.setTag(offerViewHolder);

        } else {
            offerViewHolder = (OfferViewHolder) convertView.getTag();
        }

        final String categoryName = categoryNames[position];
        offerViewHolder.categoryNameView.setText(categoryName);

        OfferImagesAdapter offerImagesAdapter;
        // A freshly inflated row has no strip adapter yet and gets a new one. A recycled row still
        // carries the adapter from its previous bind, so that adapter is reused with its arrays
        // replaced.
        if (offerViewHolder.offersListView
                .getAdapter() == null) {
            offerImagesAdapter = new OfferImagesAdapter(AppUtils.resourceIds(currentIcons), currentTitles);
        } else {
            offerImagesAdapter = (OfferImagesAdapter)offerViewHolder.offersListView.getAdapter();
            // AppUtils.resourceIds gives the int[] that OfferImagesAdapter passes to
            // setImageResource. It runs again on every bind, including when the row is recycled.
            offerImagesAdapter.imageIds = AppUtils.resourceIds(currentIcons);
            offerImagesAdapter.titles = currentTitles;
            // Notifying makes the strip redraw its cells with the new category's images and
            // titles. setAdapter below runs in both branches.
            offerImagesAdapter.notifyDataSetChanged();
        }

        offerViewHolder.offersListView.setAdapter(offerImagesAdapter);
        // A new listener is created on each bind and holds the current category's url array. A tap
        // in a recycled row therefore opens a url from the category now shown.
        offerViewHolder.offersListView.setOnItemClickListener(new OfferClickListener(currentUrls));
        return convertView;
    }

    /**
     * Inner class representing internal data structure of ListView for offers.
     */
    public static class OfferViewHolder {

        public TextView categoryNameView;
        public HorizontalListView offersListView;
    }

    /**
     * Listener for offer item click
     */
    public static final class OfferClickListener implements AdapterView.OnItemClickListener {

        /**
         * Internal array containing category offer urls
         */
        public final String [] urls;

        /**
         * Constructor
         * @param urls - category offer urls
         */
        public OfferClickListener(String[] urls) {
            this.urls = urls;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The tapped cell's index into the strip selects the url directly. Each category's url
            // array must line up one-to-one with its icons and titles, and be at least as long, or
            // the lookup throws. ACTION_VIEW hands the parsed uri to whatever activity the system
            // resolves for it.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(urls[position]));
            view.getContext().startActivity(intent);
        }
    }
}
