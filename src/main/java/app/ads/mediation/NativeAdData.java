/*
 * Holds a native ad's assets as public fields over the shared base state: text, icon, images,
 * price, star rating, store and a video controller.
 */
package app.ads.mediation;

import java.util.List;

import app.lib.platform.core.ads.VideoController;
import app.lib.platform.core.ads.formats.NativeAssets;

public abstract class NativeAdData extends MediationAdBase {
    public String body;
    public String callToAction;
    public String headline;
    public NativeAssets.Image icon;
    public List images;
    public String price;
    public double starRating;
    public String store;
    public VideoController videoController;
}
