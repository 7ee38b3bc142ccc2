// Stand-in for the Cast framework's strings (renamed into this package): the app's own strings of the same names.
package app.platform.services.sdk;

import com.dranora.smartbank.R;

public final class Strings {
    public static final int cast_tracks_chooser_dialog_closed_captions = R.string.cast_tracks_chooser_dialog_closed_captions;
    public static final int cast_tracks_chooser_dialog_default_track_name = R.string.cast_tracks_chooser_dialog_default_track_name;

    private Strings() {
    }
}
