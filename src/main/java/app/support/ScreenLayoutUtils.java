package app.support;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;

/**
 * Classifies the screen once per process, as 2 for large or larger screen sizes and 1 otherwise.
 */
public class ScreenLayoutUtils {
    public static int orientationCache = -1;

    public static int screenLayoutType(Context context) {
        // A value of -1 marks the cache as empty; after the first call, the context is ignored and
        // the first result is returned.
        if (orientationCache == -1) {
            final boolean isLargeDevice = ((context.getResources().getConfiguration().screenLayout &
                    Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE);


            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
                orientationCache = (isLargeDevice)
                        ? 2 : 1;
            } else {
                orientationCache = (isLargeDevice)
                        ? 2 : 1;
            }
        }


        return orientationCache;
    }
}
