/*
 * Opens the google_sdk_flags SharedPreferences once, then returns that same cached instance on
 * later calls.
 */
package app.flags.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.concurrent.Callable;

import app.vendor.services.sdk.common.internal.parcel.ParcelWriter;

public class FlagPreferences {
    public static SharedPreferences cachedPreferences = null;

    public static SharedPreferences getPreferences(final Context context) {
        SharedPreferences sharedPreferences;
        // Opened once and cached; guarded by the SharedPreferences class lock
        synchronized (SharedPreferences.class) {
            // Only the first successful call's context is used, and later contexts are ignored. If
            // runCallable returns null, the field stays null and the next call tries to open the
            // preferences again.
            if (cachedPreferences == null) {
                cachedPreferences = ParcelWriter.runCallable(new Callable<SharedPreferences>() {
                    public SharedPreferences call() {
                        return context.getSharedPreferences("google_sdk_flags", 1);
                    }
                });
            }
            sharedPreferences = cachedPreferences;
        }
        return sharedPreferences;
    }
}
