// Stand-in for a Cast framework UI controller (renamed into this package): holds the views and values it is bound
// with; it draws nothing.
package app.platform.services.sdk.controls;

import android.view.View;

import cast.ui.media.controllers.SessionComponent;

public class IntTextFormatCallback extends SessionComponent {
    public final View view;
    public final int resId;

    public IntTextFormatCallback(View view, int resId) {
        this.view = view;
        this.resId = resId;
    }
}
