/*
 * Reads one boolean flag from the given SharedPreferences each time it is called, so the lookup
 * can be handed to anything that runs a Callable.
 */
package app.flags.prefs;

import android.content.SharedPreferences;

import java.util.concurrent.Callable;

public final class BooleanFlagReader implements Callable<Boolean> {
    public final Boolean defaultValue;
    public final String key;
    public final SharedPreferences preferences;

    public BooleanFlagReader(SharedPreferences preferences, String str, Boolean bool) {
        this.preferences = preferences;
        this.key = str;
        this.defaultValue = bool;
    }

    public Boolean call() {
        // The default is unboxed here, so a null defaultValue throws NullPointerException.
        return this.preferences.getBoolean(this.key, this.defaultValue);
    }
}
