/*
 * Holds a content ad's text, icon and raw image list as public fields, on top of the shared
 * mediation ad state.
 */
package app.ads.mediation;

import java.util.List;

import app.lib.platform.core.ads.formats.NativeAssets;

public abstract class ContentAdData extends MediationAdBase {
    public String advertiser;
    public String body;
    public String callToAction;
    public String headline;
    public NativeAssets.Image icon;
    public List images;
}
