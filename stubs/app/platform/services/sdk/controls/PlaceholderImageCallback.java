// Stand-in for a Cast framework UI controller (renamed into this package): holds the views and values it is bound
// with; it draws nothing.
package app.platform.services.sdk.controls;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import cast.ui.media.controllers.SessionComponent;

public class PlaceholderImageCallback extends SessionComponent {
    public final ImageView view;
    public final Activity activity;
    public final Drawable placeholder;
    public final Drawable connectingPlaceholder;
    public final Drawable errorPlaceholder;
    public final View nullModeView;
    public final boolean showWhenNotNull;

    public PlaceholderImageCallback(ImageView view, Activity activity, Drawable placeholder, Drawable connectingPlaceholder, Drawable errorPlaceholder, View nullModeView, boolean showWhenNotNull) {
        this.view = view;
        this.activity = activity;
        this.placeholder = placeholder;
        this.connectingPlaceholder = connectingPlaceholder;
        this.errorPlaceholder = errorPlaceholder;
        this.nullModeView = nullModeView;
        this.showWhenNotNull = showWhenNotNull;
    }
}
