/*
 * Builds the navigation drawer menu and turns list clicks into selection changes reported to a
 * single listener. attach must run first. It stores the activity, builds twelve items into the
 * shared NavState, puts a MenuAdapter on the activity's list view and registers for EventBus
 * messages. Clicks update NavState.selectedIndex and refresh the adapter, which redraws the
 * selected row with its own layout. An EventBus message with the sliding-menu key also forces a
 * refresh.
 */
package d.f.a.navigation;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.drawerlayout.widget.DrawerLayout;

import app.account.store.UserAccountStore;
import app.support.AppConstants;
import app.ui.beneficiary.event.EventMessage;
import app.ui.beneficiary.event.EventType;

import com.google.common.base.Preconditions;
import com.dranora.smartbank.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

public class NavDrawerPresenter {

	public DrawerLayout drawer;
	public OnItemSelectedListener listener;
	public NavState navState;
	public MenuAdapter adapter;
	public Activity activity;
	public ListView listView;
	
	/**
	 * Handles clicks on the menu items and forwards the selection
	 * to the listener.
	 */
	public class ItemClickListener implements AdapterView.OnItemClickListener{
	
		/**
		 * The listener is called for every clicked position other than the selected one, even
		 * when, for a disconnected user, the selection highlight does not move.
		 */
		@Override
		public void onItemClick(android.widget.AdapterView<?> parent, View view,
				int position, long id) {
			// skip selection of current menu item
			if(position == navState.selectedIndex) return;
			// close drawer
			closeDrawer();
			// hide keyboard for better experience if present
			AppConstants.hideSoftKeyboard(parent);
			// set item selected style
			
			if(listener != null){

                // When connected, any row becomes selected. Otherwise only positions 8 to 11 move
                // the highlight, so these case numbers depend on the item order built in
                // setupMenu.
                if(UserAccountStore.getInstance().isConnected()) {
                	navState.selectedIndex = position;
                	adapter.notifyDataSetChanged();
                }else{
                	switch(position){
					case 8://Phone numbers
						navState.selectedIndex = position;
					    adapter.notifyDataSetChanged();
					    break;
					case 9://Map
						navState.selectedIndex = position;
					    adapter.notifyDataSetChanged();
					    break;
					case 10://Offers
						navState.selectedIndex = position;
					    adapter.notifyDataSetChanged();
						break;
					case 11://Demo
						navState.selectedIndex = position;
					    adapter.notifyDataSetChanged();
						break;
					}
                }
                
				if(navState.items == null){
					new IllegalStateException("Call to SetNavDrawerItem Before getting title");
				}
				// navState.items is the list built in setupMenu, so position indexes the same item
				// the adapter shows.
				listener.onItemSelected(position, (NavDrawerItem) navState.items.get(position));
			}
		}
	}
	
	/**
	 * Basic interface for item selected    
	 */
	public interface OnItemSelectedListener {
		public abstract void onItemSelected(int position, NavDrawerItem item);
	}
	
	
	/**
	 * Set Activity to attach to
	 * @param activity
	 */
	public void attach(Activity activity) {
		// setupMenu reads resources and views from activity, so the activity must be stored first.
		// Registering with EventBus last means getMessage can only run once adapter exists.
		Preconditions.checkNotNull(activity,
				"ParentActivity cannot be null at this stage");
		this.activity = activity;
		setupMenu();
		EventBus.getDefault().register(this);
	}
	
	/**
	 * Method for toggling the drawer
	 */
	public void toggleDrawer(){
		// Does nothing when the activity's layout has no drawer_layout view, since drawer then
		// stays null; closeDrawer behaves the same way.
		if(drawer != null){
			if(drawer.isDrawerOpen(Gravity.LEFT)){
				drawer.closeDrawer(Gravity.LEFT);
			}else{
				drawer.openDrawer(Gravity.LEFT);
			}
		}
	}

	/**
	 * Method for set default navigation items
	 */
	public void setupMenu(){
		
		// The array must hold at least twelve titles, indexes 0 to 11, or the lookups below throw
		// ArrayIndexOutOfBoundsException. Each item's list position equals its index here, which
		// the click switch relies on.
		String[] navMenuTitles = activity.getResources().getStringArray(R.array.nav_drawer_items_connected);
		
		List navDrawerItems = new ArrayList();
		navDrawerItems.add(new NavDrawerItem(navMenuTitles[0],R.drawable.menu_icon_home,0,R.drawable.menu_home, R.drawable.list_home_selector));
		navDrawerItems.add(new NavDrawerItem(navMenuTitles[1], R.drawable.menu_icon_comptes, 1,R.drawable.menu_comptes, R.drawable.list_comptes_selector));
		navDrawerItems.add(new NavDrawerItem(navMenuTitles[2], R.drawable.menu_icon_virements, 2, R.drawable.menu_virements, R.drawable.list_virements_selector));
		navDrawerItems.add(new NavDrawerItem(navMenuTitles[3], R.drawable.menu_icon_cartes,3,R.drawable.menu_cartes, R.drawable.list_cartes_selector)); 
		navDrawerItems.add(new NavDrawerItem(navMenuTitles[4], R.drawable.menu_icon_credits,4,R.drawable.menu_credits, R.drawable.list_credits_selector)); 
		navDrawerItems.add(new NavDrawerItem(navMenuTitles[5], R.drawable.menu_icon_depots,5,R.drawable.menu_depots, R.drawable.list_depots_selector)); 
		navDrawerItems.add(new NavDrawerItem(navMenuTitles[6], R.drawable.ic_ecom,6,R.drawable.menu_ecomm, R.drawable.list_ecom_selector)); 
		navDrawerItems.add(new NavDrawerItem(navMenuTitles[7], R.drawable.menu_icon_devises,7,R.drawable.menu_devises, R.drawable.list_devises_selector));
		navDrawerItems.add(new NavDrawerItem(navMenuTitles[8], R.drawable.menu_icon_phone,8,R.drawable.menu_number, R.drawable.list_number_selector));
		navDrawerItems.add(new NavDrawerItem(navMenuTitles[9], R.drawable.menu_icon_agence,9,R.drawable.menu_map, R.drawable.list_map_selector));
		navDrawerItems.add(new NavDrawerItem(navMenuTitles[10], R.drawable.menu_icon_offer,10,R.drawable.menu_offer, R.drawable.list_offer_selector));
		navDrawerItems.add(new NavDrawerItem(navMenuTitles[11], R.drawable.menu_icon_demo, 11,R.drawable.menu_demo, R.drawable.list_demo_selector));

		// The items go into the singleton that MenuAdapter also reads selectedIndex from, so the
		// click listener and the adapter see the same state.
		navState = NavState.getInstance();
		navState.items = navDrawerItems;
		// set slider
		drawer = (DrawerLayout) activity.findViewById(R.id.drawer_layout);
		// transparent scrim for unfocused area of view
		if (drawer != null) {
			drawer.setScrimColor(Color.TRANSPARENT);
		}
		// add click listener
		listView = (ListView) activity.findViewById(R.id.list_slidermenu2);
		listView.setOnItemClickListener(new ItemClickListener());
		// The adapter holds its own copy of the item references, so items added to navDrawerItems
		// after this line would not appear.
		adapter = new MenuAdapter(navDrawerItems, activity);
		listView.setAdapter(adapter);
		adapter.notifyDataSetChanged();

	}

	@Subscribe
    public void getMessage(EventMessage message){
        String key = message.key;
        // The key is compared, ignoring case, with the enum constant's toString. On a match every
        // row is rebound, which re-evaluates the account checks in MenuAdapter.getView; other keys
        // are ignored.
        if (key.equalsIgnoreCase(String.valueOf(EventType.notifySlidingMenuDelegate.toString()))){
            adapter.notifyDataSetChanged();
        }
    }

    

	/**
	 * Set Selected Index
	 * @param pos
	 */
	public void setSelectedIndex(int pos){
		// Both fields are set by setupMenu. Before attach this call changes nothing and does not
		// fail.
		if(navState != null){
			navState.selectedIndex = pos;
		}
		if(adapter != null){
			adapter.notifyDataSetChanged();
		}
	}
	
	/**
	 * Close drawer
	 */
	public void closeDrawer(){
		if(drawer != null){
			if(drawer.isDrawerOpen(Gravity.LEFT)){
				drawer.closeDrawer(Gravity.LEFT);
			}
		}
	}
	
	/**
	 * Set Selected interface Listener
	 * @param listener
	 */
	public void setOnItemSelectedListener(
			OnItemSelectedListener listener) {
		this.listener = listener;
	}

}
