// Stand-in for the support library's android.support.v4.hardware.display.DisplayManagerCompat, which ACRA 4.9.2's
// display collector calls: hands on to the androidx DisplayManagerCompat.
package android.support.v4.hardware.display;

import android.content.Context;
import android.view.Display;

public class DisplayManagerCompat {

	private final androidx.core.hardware.display.DisplayManagerCompat displays;

	private DisplayManagerCompat(Context context) {
		displays = androidx.core.hardware.display.DisplayManagerCompat.getInstance(context);
	}

	public static DisplayManagerCompat getInstance(Context context) {
		return new DisplayManagerCompat(context);
	}

	public Display[] getDisplays() {
		return displays.getDisplays();
	}
}
