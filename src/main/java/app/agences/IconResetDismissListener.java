/*
 * When the popup is dismissed, puts the icon_add drawable back on the fragment's popupIcon, and
 * skips this when that view is null.
 */
package app.agences;

import android.widget.PopupWindow;

import com.dranora.smartbank.R;

public class IconResetDismissListener implements PopupWindow.OnDismissListener {
	
	public final AgencesFragment agenceFragment;

	public IconResetDismissListener(AgencesFragment fragment) {
		
		this.agenceFragment = fragment;
	}

	@Override
	public void onDismiss() {
		if (agenceFragment.popupIcon != null) {
			agenceFragment.popupIcon.setImageDrawable(agenceFragment.popupIcon.getContext()
					.getResources().getDrawable(R.drawable.icon_add));
		}
	}
}
