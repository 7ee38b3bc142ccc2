/*
 * Toggles the first of the three EcommerceFragment menu sections, using the visibility of
 * abonnementDocumentLayout as its open state. Opening it highlights its header, switches its icon
 * and text color, and collapses the other two sections with their headers reset. Closing it resets
 * only its own header and layout.
 */
package app.ecom.menu;

import android.view.View;

import com.dranora.smartbank.R;

public class FirstMenuClickListener implements View.OnClickListener {
    public final EcommerceFragment panel;

    public FirstMenuClickListener(EcommerceFragment panel) {
        this.panel = panel;
    }

    @Override
    public void onClick(View v) {
        // Only GONE counts as closed, so this click opens the section; any other visibility,
        // INVISIBLE included, takes the closing branch.
        if (panel.abonnementDocumentLayout.getVisibility() == View.GONE) {
            // 1. The parent layout containing all of documents
            panel.abonnementDocumentLayout.setVisibility(View.VISIBLE);
            // 2. Icons
            panel.ecomIcon.setImageResource(R.drawable.ecomcollaps);
            // The other two headers get the same icon that the closing branch below gives this
            // one, so they look collapsed.
            panel.releveIcon.setImageResource(R.drawable.ecomexpend);
            panel.ribIcon.setImageResource(R.drawable.ecomexpend);
            // 3. Background color
            panel.abonnementLayout.setBackgroundColor(panel.getResources().getColor(R.color.select_menu_ecom));
            panel.relevesLayout.setBackgroundColor(panel.getResources().getColor(R.color.menu_ecom));
            panel.ribLayout.setBackgroundColor(panel.getResources().getColor(R.color.menu_ecom));
            // 4. Text color
            panel.ecomText.setTextColor(panel.getResources().getColor(R.color.white_color));
            panel.releveText.setTextColor(panel.getResources().getColor(R.color.black_color));
            panel.ribText.setTextColor(panel.getResources().getColor(R.color.black_color));
            // 5. Hide the other menus
            panel.releveIconLayout.setVisibility(View.GONE);
            panel.ribIconLayout.setVisibility(View.GONE);

        } else {
            // Only this section is reset. Opening it collapsed the other two, and opening either
            // of them through these listeners hides this layout, so neither can be open while this
            // one is.
            panel.abonnementDocumentLayout.setVisibility(View.GONE);
            panel.ecomIcon.setImageResource(R.drawable.ecomexpend);
            panel.abonnementLayout.setBackgroundColor(panel.getResources().getColor(R.color.menu_ecom));
            panel.ecomText.setTextColor(panel.getResources().getColor(R.color.black_color));
        }
    }
}
