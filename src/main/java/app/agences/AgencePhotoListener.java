/*
 * Receives AQuery's bitmap callback for the branch photo. Once a bitmap has arrived and the
 * progress bar reference still returns a view, it shows the image and hides the fragment's
 * progress bar.
 */
package app.agences;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import ui.progress.ProgressBarWrapper;

public class AgencePhotoListener extends ProgressBarWrapper {

    public final AgenceDetailFragment detailFragment;

    public AgencePhotoListener( AgenceDetailFragment f, ProgressBar progressBar) {
        super(progressBar);
        detailFragment = f;
    }

    @Override
    public void callback(final String uri, final ImageView imageView, final Bitmap loadedImage, com.androidquery.callback.AjaxStatus listener) {

        // A null bitmap leaves the placeholder and progress bar as they were.
        if (loadedImage != null && progressBarRef  != null) {

            if(progressBarRef.get() != null) {
                imageView.setImageBitmap(loadedImage);
                detailFragment.photoProgress.setVisibility(View.GONE);
                imageView.setVisibility(View.VISIBLE);
            }
        }
    }
}
