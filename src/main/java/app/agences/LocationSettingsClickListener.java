/*
 * Dismisses the dialog before starting the system location source settings screen through the
 * fragment's startActivity, so the fragment must be attached at click time.
 */
package app.agences;

import android.app.Dialog;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;

/**
 * Closes the dialog and opens the location settings.
 */
public class LocationSettingsClickListener implements View.OnClickListener {

	public final AgencesFragment agenceFragment;
	public final Dialog dialog;

	public LocationSettingsClickListener(AgencesFragment fragment, Dialog dialog) {
		this.agenceFragment = fragment;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		agenceFragment.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
	}
}
