/*
 * Base class for mediated ad data: an extras bundle and loaded and destroyed flags, plus empty
 * lifecycle hooks that subclasses may override.
 */
package app.ads.mediation;

import android.os.Bundle;
import android.view.View;

import app.lib.platform.core.util.SdkClass;

@SdkClass
public abstract class MediationAdBase {
    public Bundle extras = new Bundle();
    public boolean destroyed;
    public boolean loaded;

    public void onLoaded() {
    }

    public void bindView(View view) {
    }

    public void onDetach() {
    }

    public void release() {
    }
}
