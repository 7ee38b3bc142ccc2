/*
 * Feeds the navigation drawer's list with one row per NavDrawerItem. Each row's layout depends on
 * whether it is the selected row in the shared NavState and on the screen layout class. The
 * selected row gets its own view type and is also disabled, so it keeps its own layout when views
 * are recycled and cannot be clicked again. Every bind also reads the stored account and
 * connection state and hides the row titled "Virements" unless the user is connected and allowed
 * transfers, so the list must be refreshed when that state changes.
 */
package d.f.a.navigation;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.account.store.UserAccountStore;
import app.support.ScreenLayoutUtils;

import com.dranora.smartbank.R;

import java.util.ArrayList;
import java.util.List;

public class MenuAdapter extends BaseAdapter{
	
	/**
	 * Filled with references from the list passed in, so adding to or removing from the caller's
	 * list later does not change the rows, though the NavDrawerItem objects are shared.
	 */
	public final List items = new ArrayList();
	public Context context;
	
	public MenuAdapter(List navDrawerItems, Activity context){
		this.items.addAll(0,navDrawerItems);
		this.context = context;
	}
	
	@Override
	public int getCount() {
		return items.size();
	}
	
	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	@Override
	public boolean areAllItemsEnabled() {
		return false;
	}
	
	@Override
	public boolean isEnabled(int position) {
		// selectedIndex is read from the singleton on each call, so a change there takes effect on
		// the next refresh without rebuilding the adapter.
		if(position == NavState.getInstance().selectedIndex) return false;
		return true;
	}
	
	@Override
	public int getItemViewType(int position) {
		// Must agree with isEnabled and getViewTypeCount: 1 for the selected row, 0 for the rest.
		// With two types, the list only hands back a recycled view that came from a row of the
		// same type, so a selected-layout view is never reused for a normal row.
		return position == NavState.getInstance().selectedIndex ? 1 : 0;
    }
	 
	@Override
	public int getViewTypeCount() {
		return 2;
    }
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		int type = getItemViewType(position);
		
		// 1 when wider than tall, 2 otherwise, 0 without a context
		int orientation = 0;
		if(null != context) {
			orientation = context.getResources().getDisplayMetrics().widthPixels > context.getResources().getDisplayMetrics().heightPixels ?
					1 : 2;
		}

        // A result of 2 selects the large layout for unselected rows; any other value uses the
        // default row layout.
        int size = ScreenLayoutUtils.screenLayoutType(context);

		View inflatorView;
		if (convertView == null) {
            LayoutInflater mInflater = (LayoutInflater) parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            if(type == 0){

                if(size == 2) {
                    if( orientation  == 1) {
                        inflatorView = mInflater.inflate(R.layout.menu_list_item_large, null);
                    } else {
                        inflatorView = mInflater.inflate(R.layout.menu_list_item_large, null);
                    }
                }else{
                    inflatorView = mInflater.inflate(R.layout.menu_list_item, null);
                }

            }else if(type == 1){
                inflatorView = mInflater.inflate(R.layout.menu_list_item_selected, null);
            }
            else{
                inflatorView = convertView;
            }

		}else{
		    inflatorView = convertView;
		}
		
		RelativeLayout mainLayout = (RelativeLayout) inflatorView.findViewById(R.id.main_layout);
        View mDividerView = inflatorView.findViewById(R.id.divider);
		
		ImageView icon = (ImageView) inflatorView.findViewById(R.id.icon);
		TextView title = (TextView) inflatorView.findViewById(R.id.title);
		ImageView background = (ImageView) inflatorView.findViewById(R.id.background_image);
		
		int virAutorise;

		icon.setImageResource(((NavDrawerItem)items.get(position)).icon);
		title.setText(((NavDrawerItem)items.get(position)).title);
		
		// With no stored account virAutorise falls back to 0, which keeps the transfers row hidden
		// below.
		if (UserAccountStore.getInstance().retrieveAccount(context) != null) {
			virAutorise = UserAccountStore.getInstance().retrieveAccount(context).getVirAutorise();
		} else
			virAutorise = 0;
		
		// Example: for the row titled "Virements", a connected user whose account gives
		// virAutorise 1 sees the row and its divider. If the user is disconnected or virAutorise
		// is 0, both are set GONE. Rows with any other title are always shown.
		if (((NavDrawerItem)items.get(position)).title.equals("Virements") == false || (UserAccountStore.getInstance().isConnected() == true && virAutorise != 0)) {
	        mainLayout.setVisibility(View.VISIBLE);
	        mDividerView.setVisibility(View.VISIBLE);
	    } else{
	        mainLayout.setVisibility(View.GONE);
	        mDividerView.setVisibility(View.GONE);
	    }
		
	    // Unselected rows get the item's background drawable as the view background, while the
	    // selected row instead shows its selectedIcon as the image content.
	    if(type == 0){
            background.setBackgroundResource(((NavDrawerItem)items.get(position)).background);
	    } else {
	    	background.setImageResource(((NavDrawerItem)items.get(position)).selectedIcon);
	    }
		
	    return inflatorView;
	}
	
	
}
