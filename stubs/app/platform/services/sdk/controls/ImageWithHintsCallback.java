// Stand-in for a Cast framework UI controller (renamed into this package): holds the views and values it is bound
// with; it draws nothing.
package app.platform.services.sdk.controls;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import com.google.android.gms.cast.framework.media.ImageHints;

import cast.ui.media.controllers.SessionComponent;

public class ImageWithHintsCallback extends SessionComponent {
    public final ImageView view;
    public final Activity activity;
    public final ImageHints imageHints;
    public final int placeholderResId;
    public final View nullModeView;

    public ImageWithHintsCallback(ImageView view, Activity activity, ImageHints imageHints, int placeholderResId, View nullModeView) {
        this.view = view;
        this.activity = activity;
        this.imageHints = imageHints;
        this.placeholderResId = placeholderResId;
        this.nullModeView = nullModeView;
    }
}
