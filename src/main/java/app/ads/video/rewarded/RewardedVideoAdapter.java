/*
 * A rewarded video contract on the shared lifecycle. Only initialize receives the context,
 * listener and String parameter. loadAd takes just a request and two bundles, showVideo takes
 * nothing, and isInitialized returns a flag.
 */
package app.ads.video.rewarded;

import android.content.Context;
import android.os.Bundle;

import app.ads.mediation.MediationAdRequest;
import app.ads.mediation.MediationLifecycle;

public interface RewardedVideoAdapter extends MediationLifecycle {
  void initialize(Context context, MediationAdRequest mediationAdRequest, String parameter, RewardedVideoListener rewardedVideoListener, Bundle bundle1, Bundle bundle2);

  boolean isInitialized();

  void loadAd(MediationAdRequest mediationAdRequest, Bundle bundle1, Bundle bundle2);

  void showVideo();
}
