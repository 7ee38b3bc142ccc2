/*
 * Toggles the third of three panels on a shared EcommerceDetailFragment, in the same way as the
 * first listener. Opening it selects its header, collapses the other two panels, and hides the
 * detail container and toolbar. Clicking again resets only this panel's header and hides its icon
 * layout.
 */
package app.ecom.menu;

import android.view.View;

import com.dranora.smartbank.R;

public class ToggleThirdPanelListener implements View.OnClickListener  {
	
	public final EcommerceDetailFragment menu;
	
	public ToggleThirdPanelListener(final EcommerceDetailFragment menu) {
		this.menu=menu;
	}

	@Override
	public void onClick(View v) {
		// ribIconLayout's visibility serves as the open flag; GONE means the click should open the
		// panel.
		if(menu.ribIconLayout.getVisibility()==View.GONE){
			menu.ribLayout.setBackgroundColor(menu.getResources().getColor(R.color.select_menu_ecom));
			menu.relevesLayout.setBackgroundColor(menu.getResources().getColor(R.color.menu_ecom));
			menu.abonnementLayout.setBackgroundColor(menu.getResources().getColor(R.color.menu_ecom));
			menu.ribIconLayout.setVisibility(View.VISIBLE);
			menu.releveText.setTextColor(menu.getResources().getColor(R.color.black_color));
			menu.ecomText.setTextColor(menu.getResources().getColor(R.color.black_color));
			menu.ribText.setTextColor(menu.getResources().getColor(R.color.white_color));
			menu.releveIconLayout.setVisibility(View.GONE);
			menu.abonnementDocumentLayout.setVisibility(View.GONE);
			menu.ribIcon.setImageResource(R.drawable.ecomcollaps);
			menu.releveIcon.setImageResource(R.drawable.ecomexpend);
			menu.ecomIcon.setImageResource(R.drawable.ecomexpend);
			// The detail container is hidden only on opening, so closing this panel does not bring
			// it back.
			EcommerceDetailFragment.hideDetailContainer(menu);
			menu.toolbarLayout.setVisibility(View.GONE);
			
		}else{
			menu.ribLayout.setBackgroundColor(menu.getResources().getColor(R.color.menu_ecom));
			menu.ribText.setTextColor(menu.getResources().getColor(R.color.black_color));
			menu.ribIcon.setImageResource(R.drawable.ecomexpend);
			menu.ribIconLayout.setVisibility(View.GONE);
		}
		
	}

}
