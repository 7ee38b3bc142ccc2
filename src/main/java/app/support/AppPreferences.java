/*
 * Construction opens the private MyPrefs preferences and, through ScreenLayoutUtils, fills that
 * class's cached screen layout type.
 */
package app.support;

import android.content.Context;

public class AppPreferences {

	public AppPreferences(Context context) {
		String PREF_NAME = "MyPrefs";
		context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
		int ratio = ScreenLayoutUtils.screenLayoutType(context) ;


	}


	public void reset() {
	}

}
