package ui.progress2;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.google.common.base.Preconditions;

import com.androidquery.callback.AjaxStatus;
import com.androidquery.callback.BitmapAjaxCallback;
import d.e.b.a.a0.AppUtils;

import java.io.File;
import java.lang.ref.WeakReference;

/**
 * ProgressBar aware bitmap callback
 */
public class ProgressBitmapCallback extends BitmapAjaxCallback {
    /**
     * Held weakly so this callback does not keep the progress bar alive after its view is gone.
     */
    public WeakReference<ProgressBar> progressBar;

    public ProgressBitmapCallback(ProgressBar progressBar){
        super();
        // A null bar is rejected here. Later code still checks get() because the weak reference
        // can be cleared.
        Preconditions.checkNotNull(progressBar, "Progressive View cannot be null, use BitmapAjaxCallback instead");
        this.progressBar = new WeakReference<ProgressBar>(progressBar);

    }

    @Override
    public void async(Context ctx) {
        super.async(ctx);
    }

    @Override
    public void callback(String url, ImageView iv, Bitmap bm, AjaxStatus status) {

        // The bar is hidden whenever it is still around; a null bitmap leaves the image view, and its preset, unchanged.
        if (progressBar != null && progressBar.get() != null) {
            progressBar.get().setVisibility(View.GONE);
        }
        if (bm != null) {
            iv.setImageBitmap(bm);
            iv.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public Bitmap fileGet(String url, File file, AjaxStatus status) {

        // Each decoded bitmap is scaled to exactly 200x200, without keeping its aspect ratio, and
        // then passed to AppUtils.cropCircle.
        Bitmap bmp = super.fileGet(url, file, status);

        if (bmp != null) {
            if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
                // Exception is created but not thrown
                new RuntimeException("Running on UI thread");
            }


            // Sending bitmap resized to 200x200


            bmp = AppUtils.cropCircle(Bitmap.createScaledBitmap(bmp, 200, 200, true));

        }
        return bmp;
    }

    @Override
    public Bitmap transform(String url, byte[] data, AjaxStatus status) {

        // Same 200x200 scaling as the file variant, applied to bitmaps decoded from bytes.
        Bitmap bmp = super.transform(url, data, status);

        if (bmp != null) {
            if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
                // Exception is created but not thrown
                new RuntimeException("Running on UI thread");
            }


            bmp = AppUtils.cropCircle(Bitmap.createScaledBitmap(bmp, 200, 200, true));
        }

        return bmp;
    }
}
