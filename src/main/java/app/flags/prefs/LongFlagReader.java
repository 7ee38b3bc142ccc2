/*
 * Reads one long flag from the given SharedPreferences each time it is called, so the lookup can
 * be handed to anything that runs a Callable.
 */
package app.flags.prefs;

import android.content.SharedPreferences;

import java.util.concurrent.Callable;

public final class LongFlagReader implements Callable<Long> {
    public final Long defaultValue;
    public final String key;
    public final SharedPreferences preferences;

    public LongFlagReader(SharedPreferences preferences, String str, Long l) {
        this.preferences = preferences;
        this.key = str;
        this.defaultValue = l;
    }

    public Long call() {
        // The default is unboxed here, so a null defaultValue throws NullPointerException.
        return this.preferences.getLong(this.key, this.defaultValue);
    }
}
