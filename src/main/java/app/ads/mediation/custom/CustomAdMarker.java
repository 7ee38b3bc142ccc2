/*
 * An empty marker interface, extended by the custom banner, interstitial and native listeners.
 */
package app.ads.mediation.custom;

public interface CustomAdMarker {
}
