/*
 * Adds to the shared lifecycle one native ad request, which takes server parameters, a targeted
 * request and extras.
 */
package app.ads.mediation;

import android.content.Context;
import android.os.Bundle;

public interface MediationNativeAdapter extends MediationLifecycle {
    void requestNativeAd(Context context, MediationNativeListener listener, Bundle serverParameters, MediationTargetedRequest mediationTargetedRequest, Bundle bundle);
}
