/*
 * Toggles the second EcommerceFragment menu section, whose open state is the visibility of
 * releveIconLayout. Opening it highlights its header, switches its icon and text color, and hides
 * the first and third sections with their headers reset to the unselected look. Closing it resets
 * only its own header and layout.
 */
package app.ecom.menu;

import android.view.View;

import com.dranora.smartbank.R;

public class SecondMenuClickListener implements View.OnClickListener {
    public final EcommerceFragment panel;

    public SecondMenuClickListener(EcommerceFragment panel) {
        this.panel = panel;
    }

    @Override
    public void onClick(View v) {
        // Only GONE is treated as closed; a VISIBLE or INVISIBLE layout takes the closing branch.
        if (panel.releveIconLayout.getVisibility() == View.GONE) {
            //1. Format the background color
            panel.relevesLayout.setBackgroundColor(panel.getResources().getColor(R.color.select_menu_ecom));
            panel.abonnementLayout.setBackgroundColor(panel.getResources().getColor(R.color.menu_ecom));
            panel.ribLayout.setBackgroundColor(panel.getResources().getColor(R.color.menu_ecom));
            //2. "releve" Icon layout
            panel.releveIconLayout.setVisibility(View.VISIBLE);
            panel.abonnementDocumentLayout.setVisibility(View.GONE);
            panel.ribIconLayout.setVisibility(View.GONE);
            //3. "Releve" Icon
            panel.releveIcon.setImageResource(R.drawable.ecomcollaps);
            panel.ecomIcon.setImageResource(R.drawable.ecomexpend);
            panel.ribIcon.setImageResource(R.drawable.ecomexpend);
            // 4. Text Color
            panel.releveText.setTextColor(panel.getResources().getColor(R.color.white_color));
            panel.ecomText.setTextColor(panel.getResources().getColor(R.color.black_color));
            panel.ribText.setTextColor(panel.getResources().getColor(R.color.black_color));
        } else {
            // The other sections are left untouched here, since opening this one already hid them
            // and reset their headers.
            panel.relevesLayout.setBackgroundColor(panel.getResources().getColor(R.color.menu_ecom));
            panel.releveIcon.setImageResource(R.drawable.ecomexpend);
            panel.releveText.setTextColor(panel.getResources().getColor(R.color.black_color));
            panel.releveIconLayout.setVisibility(View.GONE);
        }

    }
}
