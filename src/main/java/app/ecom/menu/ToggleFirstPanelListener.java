/*
 * Toggles the first of three panels on a shared EcommerceDetailFragment. Opening it restyles all
 * three headers so only this one looks selected and collapses the other two panels. Clicking again
 * collapses only this panel. It reads and writes the fragment's public view fields directly, so
 * those views must be bound before any click arrives.
 */
package app.ecom.menu;

import android.view.View;

import com.dranora.smartbank.R;

public class ToggleFirstPanelListener implements View.OnClickListener {
	
	public final EcommerceDetailFragment menu;
	
	public ToggleFirstPanelListener(final EcommerceDetailFragment menu) {
		this.menu=menu;
	}

	@Override
	public void onClick(View v) {
		// The open or closed state is read from this layout's visibility rather than a field, so
		// the view itself is the only record of it.
		if(menu.abonnementDocumentLayout.getVisibility()==View.GONE){
			menu.abonnementDocumentLayout.setVisibility(View.VISIBLE);
			menu.ecomIcon.setImageResource(R.drawable.ecomcollaps);
			menu.releveIcon.setImageResource(R.drawable.ecomexpend);
			menu.ribIcon.setImageResource(R.drawable.ecomexpend);
			menu.abonnementLayout.setBackgroundColor(menu.getResources().getColor(R.color.select_menu_ecom));
			menu.relevesLayout.setBackgroundColor(menu.getResources().getColor(R.color.menu_ecom));
			menu.ribLayout.setBackgroundColor(menu.getResources().getColor(R.color.menu_ecom));
			menu.ecomText.setTextColor(menu.getResources().getColor(R.color.white_color));
			menu.releveText.setTextColor(menu.getResources().getColor(R.color.black_color));
			menu.ribText.setTextColor(menu.getResources().getColor(R.color.black_color));
			menu.releveIconLayout.setVisibility(View.GONE);
			menu.ribIconLayout.setVisibility(View.GONE);
			// Opening hides the detail container and the toolbar; the collapse branch leaves both
			// as they are.
			EcommerceDetailFragment.hideDetailContainer(menu);
			menu.toolbarLayout.setVisibility(View.GONE);
			
		}else{
			menu.abonnementDocumentLayout.setVisibility(View.GONE);
			menu.ecomIcon.setImageResource(R.drawable.ecomexpend);
			menu.abonnementLayout.setBackgroundColor(menu.getResources().getColor(R.color.menu_ecom));
			menu.ecomText.setTextColor(menu.getResources().getColor(R.color.black_color));
		}

	}

}
