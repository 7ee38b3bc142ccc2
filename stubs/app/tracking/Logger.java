// Stand-in for the Play-services analytics logger: writes to the Android log.
package app.tracking;

import android.os.RemoteException;
import android.util.Log;

public final class Logger {
    private static final String TAG = "GAv4";

    private Logger() {
    }

    public static void log(String message) {
        Log.v(TAG, message);
    }

    public static void log(String message, RemoteException e) {
        Log.w(TAG, message, e);
    }
}
