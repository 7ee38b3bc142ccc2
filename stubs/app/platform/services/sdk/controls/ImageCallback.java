// Stand-in for a Cast framework UI controller (renamed into this package): holds the views and values it is bound
// with; it draws nothing.
package app.platform.services.sdk.controls;

import android.app.Activity;
import android.widget.ImageView;

import cast.ui.media.controllers.SessionComponent;

public class ImageCallback extends SessionComponent {
    public final ImageView view;
    public final Activity activity;

    public ImageCallback(ImageView view, Activity activity) {
        this.view = view;
        this.activity = activity;
    }
}
