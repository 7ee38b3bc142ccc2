/*
 * Toggles the second of three panels on a shared EcommerceDetailFragment, with state read from
 * releveIconLayout's visibility. Opening it selects its header, resets the other two headers and
 * hides their panels. Unlike the first and third listeners, it shows the toolbar and never calls
 * hideDetailContainer.
 */
package app.ecom.menu;

import android.view.View;

import com.dranora.smartbank.R;

public class ToggleSecondPanelListener implements View.OnClickListener {

	public final EcommerceDetailFragment menu;

	public ToggleSecondPanelListener(final EcommerceDetailFragment menu) {
		this.menu = menu;
	}

	@Override
	public void onClick(View v) {
		// Visibility of this icon layout is the open flag: GONE means closed, so the click opens
		// the panel.
		if (menu.releveIconLayout.getVisibility() == View.GONE) {
			menu.relevesLayout.setBackgroundColor(menu.getResources().getColor(
					R.color.select_menu_ecom));
			menu.abonnementLayout.setBackgroundColor(menu.getResources().getColor(
					R.color.menu_ecom));
			menu.ribLayout.setBackgroundColor(menu.getResources().getColor(
					R.color.menu_ecom));
			menu.releveIconLayout.setVisibility(View.VISIBLE);
			menu.abonnementDocumentLayout.setVisibility(View.GONE);
			menu.ribIconLayout.setVisibility(View.GONE);
			menu.releveIcon.setImageResource(R.drawable.ecomcollaps);
			menu.ecomIcon.setImageResource(R.drawable.ecomexpend);
			menu.ribIcon.setImageResource(R.drawable.ecomexpend);
			menu.releveText.setTextColor(menu.getResources().getColor(
					R.color.white_color));
			menu.ecomText.setTextColor(menu.getResources().getColor(R.color.black_color));
			menu.ribText.setTextColor(menu.getResources().getColor(R.color.black_color));
			// Only this listener makes the toolbar visible; collapsing here does not hide it
			// again.
			menu.toolbarLayout.setVisibility(View.VISIBLE);
		} else {
			menu.relevesLayout.setBackgroundColor(menu.getResources().getColor(
					R.color.menu_ecom));
			menu.releveIcon.setImageResource(R.drawable.ecomexpend);
			menu.releveText.setTextColor(menu.getResources().getColor(R.color.black_color));
			menu.releveIconLayout.setVisibility(View.GONE);
		}

	}

}
