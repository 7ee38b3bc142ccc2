/*
 * Reads one int flag from the given SharedPreferences each time it is called, so the lookup can be
 * handed to anything that runs a Callable.
 */
package app.flags.prefs;

import android.content.SharedPreferences;

import java.util.concurrent.Callable;

public final class IntFlagReader implements Callable<Integer> {
    public final Integer defaultValue;
    public final String key;
    public final SharedPreferences preferences;

    public IntFlagReader(SharedPreferences preferences, String str, Integer num) {
        this.preferences = preferences;
        this.key = str;
        this.defaultValue = num;
    }

    public Integer call() {
        // The default is unboxed here, so a null defaultValue throws NullPointerException.
        return this.preferences.getInt(this.key, this.defaultValue);
    }
}
