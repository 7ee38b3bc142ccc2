/*
 * Checks GaugeSettings against the "sogesmart" shared preferences with CryptoHelper: the gauge
 * flag loads as true on a fresh store, and saving a maximum reports true only when the value
 * changes. Both the key and the value are stored encrypted, as the direct preference reads prove.
 */
package app.account.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GaugeSettingsTest {

	/** The settings store keeps the gauge bounds encrypted, key and value, and reads them back. */
	@Test
	public void savesMaxGaugeEncryptedOnlyWhenItChanges() {
		Context context = RuntimeEnvironment.getApplication();
		CryptoHelper crypto = CryptoHelper.getInstance();
		// The key spec is built before any save, because both the store and this test encrypt with
		// the CryptoHelper instance.
		crypto.buildKeySpec();
		GaugeSettings settings = new GaugeSettings();

		assertTrue(settings.loadShowGauge(context));
		assertTrue(settings.saveMaxGauge(5000, context));
		// The second save of the same 5000 returns false.
		assertFalse(settings.saveMaxGauge(5000, context));

		SharedPreferences prefs = context.getSharedPreferences("sogesmart", Context.MODE_PRIVATE);
		// The stored entry is looked up under the encrypted key, and its value decrypts to "5000".
		String stored = prefs.getString(crypto.encrypt("maxGauge"), null);
		assertEquals("5000", crypto.decrypt(stored));
		assertFalse(prefs.contains("maxGauge"));
	}
}
