// Stand-in for the Cast framework's layouts (renamed into this package): the app's own layout of the same name.
package app.platform.services.sdk;

import com.dranora.smartbank.R;

public final class Layouts {
    public static final int cast_tracks_chooser_dialog_row_layout = R.layout.cast_tracks_chooser_dialog_row_layout;

    private Layouts() {
    }
}
