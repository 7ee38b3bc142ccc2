/*
 * A custom banner contract in which a single String parameter takes the place of the server
 * bundle. The request also takes a Connection, the targeting request and extras, alongside the
 * CustomLifecycle callbacks.
 */
package app.ads.mediation.custom;

import android.content.Context;
import android.os.Bundle;

import app.lib.platform.core.ads.Connection;
import app.ads.mediation.MediationAdRequest;

public interface CustomBannerAdapter extends CustomLifecycle {
  void requestBannerAd(Context context, CustomBannerListener listener, String parameter, Connection connection, MediationAdRequest request, Bundle extras);
}
