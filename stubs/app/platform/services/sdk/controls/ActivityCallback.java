// Stand-in for a Cast framework UI controller (renamed into this package): holds the views and values it is bound
// with; it draws nothing.
package app.platform.services.sdk.controls;

import android.app.Activity;
import android.view.View;

import cast.ui.media.controllers.SessionComponent;

public class ActivityCallback extends SessionComponent {
    public final View view;
    public final Activity activity;

    public ActivityCallback(View view, Activity activity) {
        this.view = view;
        this.activity = activity;
    }
}
