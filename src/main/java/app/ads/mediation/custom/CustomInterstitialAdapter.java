/*
 * A custom interstitial contract in which the request takes one String server parameter instead of
 * a bundle, and a separate call shows the interstitial.
 */
package app.ads.mediation.custom;

import android.content.Context;
import android.os.Bundle;

import app.ads.mediation.MediationAdRequest;

public interface CustomInterstitialAdapter extends CustomLifecycle {
    void requestInterstitialAd(Context context, CustomInterstitialListener listener, String serverParameter, MediationAdRequest mediationAdRequest, Bundle bundle);

    void showInterstitial();
}
