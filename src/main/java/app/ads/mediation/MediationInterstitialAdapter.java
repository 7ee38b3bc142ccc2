/*
 * Adds to the shared lifecycle an interstitial request with server parameters, targeting data and
 * extras, plus a separate call that shows the interstitial.
 */
package app.ads.mediation;

import android.content.Context;
import android.os.Bundle;

public interface MediationInterstitialAdapter extends MediationLifecycle {
    void requestInterstitialAd(Context context, MediationInterstitialListener listener, Bundle serverParameters, MediationAdRequest mediationAdRequest, Bundle bundle);

    void showInterstitial();
}
