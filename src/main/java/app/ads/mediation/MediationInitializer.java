/*
 * A single-method contract that initializes something from an Android Context.
 */
package app.ads.mediation;

import android.content.Context;

public interface MediationInitializer {
  void initialize(Context context);
}
