/*
 * Handles a dialog button that opens the gallery if the fragment already holds storage permission,
 * and otherwise requests gallery permissions. The dialog is dismissed either way.
 */
package parameters;

import android.app.Dialog;
import android.view.View;

public class ToggleClickListener implements View.OnClickListener {

	public final ParametersFragment fragment;

	public final Dialog dialog;

	public ToggleClickListener(ParametersFragment fragment, Dialog dialog) {
		this.fragment = fragment;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		if (ParametersFragment.hasStoragePermission(this.fragment)) {
			this.fragment.openGallery();
		}
		else
			this.fragment.requestGalleryPermissions();
		this.dialog.dismiss();
	}
}
