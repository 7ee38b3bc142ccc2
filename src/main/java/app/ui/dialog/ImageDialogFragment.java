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

import b.i.a.b_2;

/**
 * Shows one image in a title-less dialog that closes on any tap.
 */
public class ImageDialogFragment extends b_2
{
	public ImageView imageView;
	public ProgressBar progressBar;
	
	@Override
	public View a(	final LayoutInflater inflater,
	                    final ViewGroup container,
	                    final Bundle savedInstanceState) 
	{
		final View v = inflater.inflate(
		    R.layout.image_fragment, container, false);
		
		// Window.requestFeature must run before the window content is set, which is why it sits
		// here while the view is still being built.
		g0.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		g0.setCanceledOnTouchOutside(true);
		// A tap on the image area closes the dialog as well as a tap outside it.
		v.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View view) {g0.dismiss();}
		});
		
		imageView = (ImageView) v.findViewById(R.id.agence_image_detail);
		progressBar = (ProgressBar) v.findViewById(R.id.agence_image_progress_bar);
		
		// Without a "url" argument, the bundled image_offre is shown at once and no progress bar
		// appears.
		final String url = g_3.getString("url");
		
		if(url != null)
		{
			d.d.b_2 imageLoader = new d.d.a_2(v);
	    	
	    	//load the image from the cache, if notLoaded we set the progressBar
	    	final android.graphics.Bitmap imageFromCache = imageLoader.a(url, 640);
	    	
	    	// A cache hit shows the image directly and skips the progress bar.
	    	if(imageFromCache != null)
	    	{
	    		progressBar.setVisibility(View.GONE);
				imageView.setVisibility(View.VISIBLE);
				
	    		imageView.setImageBitmap(imageFromCache);
	    	}
	    	else
	    	{
	    		android.graphics.Bitmap bitmapDefault = imageLoader.a(R.drawable.ic_action_make_available_offline);
	    		
				ProgressBarWrapper callback = new ProgressBarWrapper(progressBar)
				{
					@Override
		    		public void a(	final String result,
									final ImageView defaultImage,
		    						final android.graphics.Bitmap targetImageSrc,
									final d.d.c.b_2 imageLoadListener)
		    		{
		    			// Draws only when a bitmap arrived and the progress bar is still
		    			// referenced. Otherwise the view is left unchanged.
		    			if(targetImageSrc != null && progressBarRef != null && progressBarRef.get() != null)
		    			{
			    			//case where the IMAGE is ready to be displayed
			    			defaultImage.setImageBitmap(targetImageSrc);
							
			    			// Hides the fragment's own progressBar field, not the one held through
			    			// progressBarRef.
			    			ImageDialogFragment.this.progressBar.setVisibility(View.GONE);
			    			defaultImage.setVisibility(View.VISIBLE);
		    			}
		    		}
				};
				
				callback.defaultBitmap = bitmapDefault;
				
				callback.a(progressBar);
				
				imageLoader.b(R.id.promotion_image);
				
				((d.d.a_2)imageLoader).a(url, false, true, 0, 0, callback);
	    	}
		}
		else
		{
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
	public void b(Bundle savedInstanceState)
	{
		super.b(savedInstanceState);
		
		// no-title style; the transparent theme is set last and always applies
		b0 = 1;
		final int style = b0;
		if(style == 2 || style == 3)
		{
			c0 = android.R.style.Theme_Panel;
		}
		c0 = R.style.DialogStyleTransparent;
    }
}
