// Stand-in for a Cast framework UI controller (renamed into this package): holds the views and values it is bound
// with; it draws nothing.
package app.platform.services.sdk.controls;

import android.view.View;

import cast.ui.media.controllers.SessionComponent;

public class TimeTextCallback extends SessionComponent {
    public final View view;
    public final long value;

    public TimeTextCallback(View view, long value) {
        this.view = view;
        this.value = value;
    }
}
