/*
 * Reads one string flag from the given SharedPreferences each time it is called, so the lookup can
 * be handed to anything that runs a Callable.
 */
package app.flags.prefs;

import android.content.SharedPreferences;

import java.util.concurrent.Callable;

public final class StringFlagReader implements Callable<String> {
    public final String defaultValue;
    public final String key;
    public final SharedPreferences preferences;

    public StringFlagReader(SharedPreferences preferences, String str, String str2) {
        this.preferences = preferences;
        this.key = str;
        this.defaultValue = str2;
    }

    public String call() {
        // When the key is absent the result is defaultValue, which may itself be null.
        return this.preferences.getString(this.key, this.defaultValue);
    }
}
