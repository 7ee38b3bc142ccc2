/*
 * Comparable distance estimate, whose UNKNOWN constant is a zze holding Double.NaN.
 */
package nearby.messages.parcel;

import com.google.android.gms.nearby.messages.internal.zze;

public interface DistanceEstimate extends Comparable {
    zze UNKNOWN = new zze(1, 1, Double.NaN);

    double getDistance();
}
