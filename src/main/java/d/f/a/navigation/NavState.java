package d.f.a.navigation;

import java.util.List;

/**
 * Holds the menu items and selected row index that the presenter and adapter share.
 */
public class NavState {

		public List items;
		public int selectedIndex;
		public static NavState instance;
		
		/**
		 * Returns the shared navigation state, creating it on first use.
		 */
		public static NavState getInstance(){
			if(instance == null){
				instance = new NavState();
			}
			return(instance);
		}
		
}
