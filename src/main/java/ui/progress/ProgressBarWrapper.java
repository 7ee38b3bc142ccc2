/*
 * An androidquery BitmapAjaxCallback that holds its ProgressBar only through a WeakReference, so
 * the callback does not keep the view alive, and get() on the reference may return null once the
 * view is collected.
 */
package ui.progress;

import android.widget.ProgressBar;

import com.google.common.base.Preconditions;

import com.androidquery.callback.BitmapAjaxCallback;

import java.lang.ref.WeakReference;

public class ProgressBarWrapper extends BitmapAjaxCallback {
    public WeakReference progressBarRef;

    public ProgressBarWrapper(ProgressBar progressiveView) {
        // A null view makes Guava throw NullPointerException with this message.
        Preconditions.checkNotNull(progressiveView,
                "Progressive View cannot be null, use BitmapAjaxCallback instead");
        progressBarRef = new WeakReference<>(progressiveView);

    }
}
