/*
 * Persists gauge settings in the sogesmart SharedPreferences file and mirrors them in singleton
 * fields. Both the preference name and the value are passed through CryptoHelper.encrypt.
 */
package app.account.store;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keep track of gauge settings.
 */
public class GaugeSettings {
	public static GaugeSettings instance = null;
	public boolean showGauge; 
	public double gaugeValue = -1; 
	public long maxGauge = -1;
	public long lastGauge = -1;


	public static final GaugeSettings getInstance() {
		if (instance == null) {
			instance = new GaugeSettings();
		}

		return instance;
	}

	public boolean saveMaxGauge( long max, Context context) {
		boolean isSaved = false;

		if (context != null) {
			// Writes only when max differs from the cached maxGauge, which starts at -1. Saving
			// 500 twice writes once and returns false the second time.
			if (max != maxGauge) {

				SharedPreferences prefs = context.getSharedPreferences(
						"sogesmart", Context.MODE_PRIVATE);
				SharedPreferences.Editor editor = prefs.edit();
				String s = Long.toString(max);
				editor.putString(
						CryptoHelper.getInstance().encrypt("maxGauge"),
						CryptoHelper.getInstance().encrypt(s));
				maxGauge = max;
				editor.commit();
				isSaved = true;
			}

		}

		return isSaved;
	}

	public boolean loadShowGauge(Context context) {
		if (context != null) {

			SharedPreferences prefs = context.getSharedPreferences(
					"sogesmart", Context.MODE_PRIVATE);

			String s = Boolean.toString(true);

			// The default is the encrypted text of true, so an absent entry decrypts to true. A
			// null decrypt result makes Boolean.valueOf give false.
			showGauge = Boolean.valueOf(CryptoHelper
					.getInstance().decrypt(
							prefs.getString(
									CryptoHelper.getInstance().encrypt(
											"showGauge"),
									CryptoHelper.getInstance().encrypt(s))))
					.booleanValue();
		}

		return showGauge;

	}
}
