/*
 * A banner callback type that only inherits the empty CustomAdMarker tag.
 */
package app.ads.mediation.custom;

public interface CustomBannerListener extends CustomAdMarker {
}
