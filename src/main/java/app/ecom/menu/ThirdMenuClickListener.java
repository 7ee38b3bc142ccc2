/*
 * Toggles the third EcommerceFragment menu section, using the visibility of ribIconLayout as its
 * open state. Opening it gives its header the selected background, white text and the ecomcollaps
 * icon, while the first two headers return to the unselected look and their layouts are hidden.
 * Closing it restores only its own header and hides its layout.
 */
package app.ecom.menu;

import android.view.View;

import com.dranora.smartbank.R;

public class ThirdMenuClickListener implements  View.OnClickListener {

    public final EcommerceFragment panel;

    public ThirdMenuClickListener(EcommerceFragment panel) {
        this.panel = panel;
    }

    @Override
    public void onClick(View v) {
        // Only GONE is treated as closed, so a click on an INVISIBLE layout closes the section
        // rather than opening it.
        if (panel.ribIconLayout.getVisibility() == View.GONE) {
            //1. Format the background color
            panel.ribLayout.setBackgroundColor(panel.getResources().getColor(R.color.select_menu_ecom));
            panel.relevesLayout.setBackgroundColor(panel.getResources().getColor(R.color.menu_ecom));
            panel.abonnementLayout.setBackgroundColor(panel.getResources().getColor(R.color.menu_ecom));
            //2. "rib" Icon layout
            panel.ribIconLayout.setVisibility(View.VISIBLE);
            // 3. Text color
            panel.releveText.setTextColor(panel.getResources().getColor(R.color.black_color));
            panel.ecomText.setTextColor(panel.getResources().getColor(R.color.black_color));
            panel.ribText.setTextColor(panel.getResources().getColor(R.color.white_color));
            // 4.Hide the other menu
            panel.releveIconLayout.setVisibility(View.GONE);
            panel.abonnementDocumentLayout.setVisibility(View.GONE);
            // 5. Collapse icon on the third menu, expand icon on the first and second menu
            panel.ribIcon.setImageResource(R.drawable.ecomcollaps);
            panel.releveIcon.setImageResource(R.drawable.ecomexpend);
            panel.ecomIcon.setImageResource(R.drawable.ecomexpend);
        } else {
            // The other two sections are left as they are, since they were hidden when this one
            // opened.
            panel.ribLayout.setBackgroundColor(panel.getResources().getColor(R.color.menu_ecom));
            panel.ribText.setTextColor(panel.getResources().getColor(R.color.black_color));
            panel.ribIcon.setImageResource(R.drawable.ecomexpend);
            panel.ribIconLayout.setVisibility(View.GONE);
        }
    }
}
