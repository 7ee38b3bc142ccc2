/*
 * Adds a banner request to the shared lifecycle. The request takes a context, a listener, two
 * bundles, a Connection labelled width and the targeting request, and a separate accessor returns
 * the banner view.
 */
package app.ads.mediation;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import app.lib.platform.core.ads.Connection;

public interface MediationBannerAdapter extends MediationLifecycle {
  View getBannerView();

  void requestBannerAd
          (
                  Context context,
                  MediationAdListener listener,
                  Bundle bundle,
                  Connection width,
                  MediationAdRequest adRequest,
                  Bundle bundle2
          );
}
