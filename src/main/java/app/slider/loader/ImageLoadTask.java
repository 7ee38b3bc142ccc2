/*
 * Decodes a drawable resource into a bitmap on a background thread, scaled down by a power of two
 * toward the screen size, then shows it and hides a loading view. onPreExecute shows the loading
 * view, doInBackground reads the image bounds, picks inSampleSize and decodes, and onPostExecute
 * hands the result to showBitmap. showBitmap does nothing once the task is cancelled. The image
 * view is held through a weak reference, so a pending task does not keep it alive.
 */
package app.slider.loader;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ImageView;

import java.lang.ref.WeakReference;

public class ImageLoadTask extends AsyncTask<Integer, Void, Bitmap> {

    /**
     * Weak, so the image view can be collected while the decode runs; get() then returns null and
     * the bitmap is not shown.
     */
    private final WeakReference<ImageView> imageViewRef;
    private Context context;
    private int resId = 0;
    private View loadingView;

    public ImageLoadTask(ImageView imageView, View loadingView, Context context) {

        imageViewRef = new WeakReference<ImageView>(imageView);

        this.loadingView = loadingView;
        this.context = context;

    }

    /**
     * Runs on the main thread from onPostExecute; after it shows a bitmap it clears the reference
     * and drops the loading view and context, so a later call has nothing left to update.
     */
    public void showBitmap(Bitmap bitmap) {
        if (!isCancelled()) {
            if (imageViewRef != null && bitmap != null) {
                ImageView imageView = imageViewRef.get();
                if (imageView != null) {
                    imageView.setImageBitmap(bitmap);
                }
                imageViewRef.clear();
            }

            if (loadingView != null) {
                loadingView.setVisibility(View.GONE);
                loadingView = null;
                context = null;
            }
        }
    }

    @Override
    protected Bitmap doInBackground(Integer... params) {
        resId = params[0];

        BitmapFactory.Options options1 = new BitmapFactory.Options();
        options1.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(context.getResources(), resId, options1);

        Resources resources = context.getResources();

        int reqW = resources.getDisplayMetrics().widthPixels, reqH = resources.getDisplayMetrics().heightPixels;

        BitmapFactory.Options options = new BitmapFactory.Options();
        // Bounds-only decoding fills outWidth and outHeight without allocating pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(resources, resId, options);

        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        // Example: a 4320x7680 image on a 1080x1920 screen gives halves 2160 and 3840; at 1 both
        // exceed the screen, so the size doubles to 2, where 3840/2 = 1920 is not above 1920, so
        // it stops and decodes 2160x3840.
        if (height > reqH || width > reqW) {

            final int halfHeight = height / 2;
            final int halfWidth = width / 2;

            // Calculate the largest inSampleSize value that is a power of 2 and keeps both
            // height and width larger than the requested height and width.
            while ((halfHeight / inSampleSize) > reqH && (halfWidth / inSampleSize) > reqW) {
                inSampleSize *= 2;
            }
        }

        // Decode bitmap with inSampleSize set
        options.inSampleSize = inSampleSize;
        // Turns off bounds-only mode so this decode returns a real bitmap.
        options.inJustDecodeBounds = false;

        // If the decode fails and yields null, showBitmap skips the image but still hides the
        // loading view.
        return BitmapFactory.decodeResource(resources, resId, options);
    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {
        showBitmap(bitmap);
    }

    @Override
    protected void onPreExecute() {
        // Runs on the main thread before the decode starts, so the spinner appears first.
        if (loadingView != null) {
            loadingView.setVisibility(View.VISIBLE);
        }

        super.onPreExecute();
    }
}
