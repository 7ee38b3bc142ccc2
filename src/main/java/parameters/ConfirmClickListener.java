/*
 * Handles a dialog button that launches the camera if the fragment already holds camera
 * permission, and otherwise asks for it. The dialog is dismissed in both cases.
 */
package parameters;

import android.app.Dialog;
import android.view.View;

public class ConfirmClickListener implements View.OnClickListener {

	public final ParametersFragment fragment;

	public final Dialog dialog;

	public ConfirmClickListener(ParametersFragment parametersFragment, Dialog dialog) {
		this.fragment = parametersFragment;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		if (ParametersFragment.hasCameraPermissions(this.fragment)) {
			this.fragment.launchCamera();
		}
		else {
			this.fragment.requestCameraPermissions();
		}
		dialog.dismiss();
	}
}
