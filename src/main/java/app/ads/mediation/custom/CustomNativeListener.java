/*
 * A native callback type that only inherits the empty CustomAdMarker tag.
 */
package app.ads.mediation.custom;

public interface CustomNativeListener extends CustomAdMarker {
}
