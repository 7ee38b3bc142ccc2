/*
 * Shows an image in a dialog that closes on any tap, inside or outside. When a "url" argument is
 * given, the image comes from AQuery's cache if possible. Otherwise it is downloaded while a
 * progress bar shows. Without a url, a bundled drawable is shown at once. Arguments must be set
 * before the fragment is shown, since onCreateView reads them unconditionally.
 */
package app.ui.dialog;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ProgressBar;

import ui.progress.ProgressBarWrapper;
import com.dranora.smartbank.R;

import androidx.fragment.app.DialogFragment;

public class ImageDialogFragment extends DialogFragment
{
	/**
	 * Both views are bound in onCreateView; the download callback later hides the progressBar
	 * field.
	 */
	public ImageView imageView;
	public ProgressBar progressBar;
	
	@Override
	public View onCreateView(	final LayoutInflater inflater,
	                    final ViewGroup container,
	                    final Bundle savedInstanceState) 
	{
		final View v = inflater.inflate(
		    R.layout.image_fragment, container, false);
		
		// The window feature must be requested before the dialog gets its content, which
		// DialogFragment sets after onCreateView returns.
		getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		getDialog().setCanceledOnTouchOutside(true);
		// The root view closes the dialog on a click, so taps on the image also dismiss it.
		v.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View view) {getDialog().dismiss();}
		});
		
		imageView = (ImageView) v.findViewById(R.id.agence_image_detail);
		progressBar = (ProgressBar) v.findViewById(R.id.agence_image_progress_bar);
		
		// A null url selects the bundled-image branch below.
		final String url = getArguments().getString("url");
		
		if(url != null)
		{
			com.androidquery.AQuery imageLoader = new com.androidquery.AQuery(v);
	    	
	    	//load the image from the cache, if notLoaded we set the progressBar
	    	final android.graphics.Bitmap imageFromCache = imageLoader.getCachedImage(url, 640);
	    	
	    	if(imageFromCache != null)
	    	{
	    		progressBar.setVisibility(View.GONE);
				imageView.setVisibility(View.VISIBLE);
				
	    		imageView.setImageBitmap(imageFromCache);
	    	}
	    	else
	    	{
	    		// This placeholder is preset into the target while the download runs.
	    		android.graphics.Bitmap bitmapDefault = imageLoader.getCachedImage(R.drawable.ic_action_make_available_offline);
	    		
				ProgressBarWrapper callback = new ProgressBarWrapper(progressBar)
				{
					@Override
		    		public void callback(	final String result,
									final ImageView defaultImage,
		    						final android.graphics.Bitmap targetImageSrc,
									final com.androidquery.callback.AjaxStatus imageLoadListener)
		    		{
		    			// The bitmap is applied only if it arrived and the progress bar reference
		    			// still resolves; otherwise the progress bar stays up.
		    			if(targetImageSrc != null && progressBarRef != null && progressBarRef.get() != null)
		    			{
			    			//case where the IMAGE is ready to be displayed
			    			defaultImage.setImageBitmap(targetImageSrc);
							
			    			ImageDialogFragment.this.progressBar.setVisibility(View.GONE);
			    			defaultImage.setVisibility(View.VISIBLE);
		    			}
		    		}
				};
				
				callback.preset(bitmapDefault);
				
				callback.progress(progressBar);
				
				imageLoader.id(R.id.promotion_image);
				
				// The image is fetched skipping the memory cache but using the file cache, with
				// the wrapper receiving the result.
				imageLoader.image(url, false, true, 0, 0, callback);
	    	}
		}
		else
		{
			// With no url, the image is decoded synchronously from resources, so no progress is
			// shown.
			final Bitmap imageFromCache = BitmapFactory.decodeResource(
                                            v.getContext().getResources(), 
                                            R.drawable.image_offre);
			
			progressBar.setVisibility(View.GONE);
			imageView.setVisibility(View.VISIBLE);
			
			imageView.setImageBitmap(imageFromCache);
		}
		return v;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		// no-title style; the transparent theme is set last and always applies
		setStyle(STYLE_NO_TITLE, R.style.DialogStyleTransparent);
    }
}
