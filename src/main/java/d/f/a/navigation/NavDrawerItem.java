/*
 * Plain holder for a drawer row's title and the drawable resource ids of its icon, selected image
 * and background.
 */
package d.f.a.navigation;

public class NavDrawerItem {

	public int background;
	public String title;
	public int icon;
	public int selectedIcon;
	
	public NavDrawerItem(){}
	
	public NavDrawerItem(String title, int icon, int id, int selectedIcon, int background){
		this.title = title;
		this.icon = icon;
		this.selectedIcon = selectedIcon;
		this.background = background;
	}
	
}
