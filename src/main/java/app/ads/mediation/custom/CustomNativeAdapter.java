/*
 * A custom native contract with one request call, which takes a String server parameter, a
 * targeted request and extras, plus the CustomLifecycle callbacks.
 */
package app.ads.mediation.custom;

import android.content.Context;
import android.os.Bundle;

import app.ads.mediation.MediationTargetedRequest;

public interface CustomNativeAdapter extends CustomLifecycle {
    void requestNativeAd(Context context, CustomNativeListener listener, String serverParameter, MediationTargetedRequest mediationTargetedRequest, Bundle bundle);
}
