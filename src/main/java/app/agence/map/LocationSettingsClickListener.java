/*
 * Click handler that closes the given dialog and then, through the owning fragment, opens the
 * system screen for location source settings.
 */
package app.agence.map;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

public class LocationSettingsClickListener implements View.OnClickListener {
    public final AgenceMapFragment owner;
    public final Dialog dialog;

    public LocationSettingsClickListener(AgenceMapFragment owner, Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        owner.startActivity(new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS));
    }
}
