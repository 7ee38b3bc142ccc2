// Stand-in for the Play-services StrictMode helper the flags code calls (renamed into this package): runs a
// disk read with the thread's StrictMode disk-read check relaxed, then restores the policy.
package app.vendor.services.sdk.common.internal.parcel;

import android.os.StrictMode;

import java.util.concurrent.Callable;

public final class ParcelWriter {
    private ParcelWriter() {
    }

    public static <T> T runCallable(Callable<T> callable) {
        StrictMode.ThreadPolicy policy = StrictMode.allowThreadDiskReads();
        try {
            return callable.call();
        } catch (Exception e) {
            throw new RuntimeException(e);
        } finally {
            StrictMode.setThreadPolicy(policy);
        }
    }
}
