/*
 * An empty listener interface, used only as the callback type of interstitial requests.
 */
package app.ads.mediation;

public interface MediationInterstitialListener {
}
