// Stand-in for the ads SDK's logger (Play-services ads, renamed into this package): writes to the Android log.
package app.lib.platform.core.util;

import android.util.Log;

public final class EventBus {
    private static final String TAG = "Ads";

    private EventBus() {
    }

    public static void error(String message) {
        Log.e(TAG, message);
    }

    public static void warn(String message) {
        Log.w(TAG, message);
    }
}
