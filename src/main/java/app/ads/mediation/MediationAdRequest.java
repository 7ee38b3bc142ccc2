/*
 * A read-only view of a request's targeting data: age, birthday, gender, keywords, location and
 * two flags.
 */
package app.ads.mediation;

import android.location.Location;

import java.util.Date;
import java.util.Set;

public interface MediationAdRequest {
  int getAge();

  Date getBirthday();

  int getGender();

  Set getKeywords();

  Location getLocation();

  boolean isTesting();

  boolean isChildDirected();
}
