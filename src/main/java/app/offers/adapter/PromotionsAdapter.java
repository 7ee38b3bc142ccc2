/*
 * Shows a list of promotion images, one per Promotion in the promotions list. getView binds each
 * row's image from the promotion's url. If AQuery's cache holds the bitmap it is shown at once;
 * otherwise AQuery loads the image behind a placeholder, and a callback stretches the result to
 * the view and hides the progress bar. Tapping an image reads the row position from the view's tag
 * and looks that index up in the host PromotionsFragment's own promotions list. It then opens an
 * ImageDialogFragment with the promotion's url, so host must be set to a PromotionsFragment before
 * any tap.
 */
package app.offers.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.dranora.smartbank.R;

import androidx.fragment.app.FragmentManager;

import com.androidquery.AQuery;
import com.androidquery.AbstractAQuery;

import app.ui.dialog.ImageDialogFragment;
import app.offers.listener.ContentView;
import app.offers.model.Promotion;
import app.offers.ui.PromotionsFragment;
import ui.progress.ProgressBarWrapper;

import java.util.ArrayList;

/**
 * Loads and displays promotions list
 */
public class PromotionsAdapter extends BaseAdapter {

	/**
	 * list of promotion content
	 */
	public ArrayList promotions;
	
	/**
	 * Reference to parent ContentView presenting the data
	 */
	public ContentView host;
	
	public PromotionsAdapter(ArrayList promotions){
		this.promotions = promotions;
	}

	@Override
	public int getCount() {
		// A null list counts as empty instead of throwing.
		return promotions != null ? promotions.size() : 0 ;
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
	public View getView(int position, View convertView, ViewGroup parent) {

		Context context = parent.getContext();
		final PromotionViewHolder promotionViewHolder;

		if (convertView == null) {
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

			convertView = inflater.inflate(R.layout.promotions_item, null);
			promotionViewHolder = new PromotionViewHolder();
			promotionViewHolder.imageView = (ImageView) convertView
					.findViewById(R.id.promotion_image);
			promotionViewHolder.progressBar = (ProgressBar) convertView.findViewById(R.id.promotion_photo_progress);
			convertView.setTag(promotionViewHolder);

		} else {
			promotionViewHolder = (PromotionViewHolder) convertView.getTag();
		}

		// Elements are raw objects cast to Promotion, so any other element type throws
		// ClassCastException here.
		Promotion promotion = (Promotion) promotions.get(position);
		String path = promotion.url;


        // Three outcomes. With no url, the bundled image_offre is shown. When loader.getCachedImage returns a
        // bitmap, it is shown at once. Otherwise a placeholder is set and the wrapper callback
        // fills the view later. The progress bar is hidden only when an image is shown.
        if(path != null) {

            final AbstractAQuery loader = new AQuery(convertView);
            // The cache lookup passes the view's current width, which Android reports as 0 until
            // the view has been laid out.
            Bitmap loadedImage = loader.getCachedImage(path, promotionViewHolder.imageView.getWidth());
            if(loadedImage != null){

                promotionViewHolder.progressBar.setVisibility(View.GONE);
                promotionViewHolder.imageView.setVisibility(View.VISIBLE);
                promotionViewHolder.imageView.setImageBitmap(loadedImage);
            }else{

                Bitmap myPlaceHolder = loader.getCachedImage(R.drawable.ic_action_make_available_offline);

                ProgressBarWrapper wrapper = new ProgressBarWrapper(promotionViewHolder.progressBar){

                    @Override
                    public void callback(String id, ImageView v, Bitmap res, com.androidquery.callback.AjaxStatus listener) {
                    	// The image is applied only when the download produced a bitmap and the
                    	// wrapper's progressBarRef, and what it returns, are both non-null.
                    	// Otherwise the placeholder and progress bar stay as they are.
                    	if ((res != null) && (progressBarRef != null)
                                && (progressBarRef.get() != null)) {

                    	    int height = v.getHeight();
                    	    int width = v.getWidth();
                    	    int leftResWidth = res.getWidth();
                    	    int leftResHeight = res.getHeight();
                    	
                    	    Matrix m = new Matrix();
                    	    // The bitmap is stretched to the view's exact size without keeping the
                    	    // aspect ratio. For example, a 300x200 image in a 400x300 view scales
                    	    // x by 1.333 and y by 1.5. The float casts matter: integer division
                    	    // would give x 1 and y 1.
                    	    m.postScale((float)width/leftResWidth, (float)height/leftResHeight);
                    	
                    	    // The matrix is applied to the whole source rectangle, so the new
                    	    // bitmap comes out at roughly the view's width and height.
                    	    Bitmap left = Bitmap.createBitmap(res, 0, 0, leftResWidth, leftResHeight, m, false);
                    	    v.setImageBitmap(left);
                    		
                            promotionViewHolder.progressBar.setVisibility(View.GONE);
                            v.setVisibility(View.VISIBLE);
                        }
                    }
                };

                wrapper.preset(myPlaceHolder);
                wrapper.progress(promotionViewHolder.progressBar);
                // Selects the promotion_image view inside convertView as the target of the image
                // call that follows.
                loader.id(R.id.promotion_image);
                ((AQuery)loader).image(path, false, true, 0, promotionViewHolder.imageView.getWidth(), wrapper);
            }
        }else{
            Bitmap defImg = BitmapFactory.decodeResource(context.getResources(), R.drawable.image_offre);
            promotionViewHolder.progressBar.setVisibility(View.GONE);
            promotionViewHolder.imageView.setVisibility(View.VISIBLE);
            promotionViewHolder.imageView.setImageBitmap(defImg);
        }
        // Storing the position on the image view lets the shared click handler know which
        // promotion was tapped. The tag is rewritten on every bind, so a recycled view reports its
        // current position.
        promotionViewHolder.imageView.setTag(position);
        promotionViewHolder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = (Integer)v.getTag();
                ContentView contentView = host;
                // The cast assumes host is a PromotionsFragment. If host is null, this cast still
                // succeeds and the next line throws NullPointerException.
                PromotionsFragment pf = (PromotionsFragment)contentView;
                Promotion promotion = (Promotion) pf.promotions.get(position);
                FragmentManager manager = pf.getChildFragmentManager();
                ImageDialogFragment dialog = new ImageDialogFragment();
                Bundle args = new Bundle();
                // The dialog receives the url under the key "url". A promotion without a url
                // passes null, even though the row itself showed the bundled image.
                args.putString("url", promotion.url);
                dialog.setArguments(args);
                dialog.show(manager, "");
            }
        });


		return convertView;
	}
	
	public static class PromotionViewHolder {
		public ImageView imageView;
		public ProgressBar progressBar;
	}
}
