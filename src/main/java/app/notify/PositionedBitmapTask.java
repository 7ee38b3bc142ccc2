package app.notify;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import app.slider.loader.ImageLoadTask;

/**
 * Image loading task that notifies a listener when the bitmap of its position has been shown.
 */
public class PositionedBitmapTask extends ImageLoadTask {

    // ------------------------------------------------------------------------
    // Listener

    /**
     * Basic listener that can be implemented to get notified of position being ready.
     */
    public static interface PositionListener {

        // ------------------------------------------------------------------------
        // Listener

        /**
         * Transmit position number that is ready to be displayed.
         *
         * @param aPosition The position that is ready to be displayed.
         */
        void onPositionReady(final int aPosition);
    }

    // ------------------------------------------------------------------------
    // Fields

    /** The position assigned to corresponding view. */
    public final int position;

    /** The listener getting notified of 'ready' positions. */
    public PositionListener listener;

    // ------------------------------------------------------------------------
    // Construction

    /**
     * Constructor.
     *
     * @param anImageView {@link ImageView} that will display fetched bitmap.
     * @param anActivityIndicator The indicator view handed to the base task.
     * @param aContext The context handed to the base task.
     * @param aPosition The position assigned to corresponding view.
     * @param aListener Listener notified when corresponding view is ready.
     */
    public PositionedBitmapTask(final ImageView anImageView,
                                final View anActivityIndicator,
                                final Context aContext,
                                final int aPosition,
                                final PositionListener aListener) {
        super(anImageView, anActivityIndicator, aContext);
        position = aPosition;
        listener = aListener;
    }

    @Override
    public void showBitmap(final Bitmap aBitmap) {
        // The listener is cleared whether or not the task was cancelled, so it is notified at most
        // once and is not referenced afterwards.
        if (!isCancelled()) {
            // The bitmap is shown before the listener is told that its position is ready.
            super.showBitmap(aBitmap);
            if (listener != null) {
                listener.onPositionReady(position);
            }
        }
        // Release the listener
        listener = null;
    }

    @Override
    public void onPostExecute(final Bitmap result) {
        // The result is the bitmap loaded in the background, or null.
        showBitmap(result);
    }
}
