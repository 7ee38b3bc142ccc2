/*
 * An empty interface with no methods, usable only as a type tag.
 */
package app.ads.marker;

public interface AdMarker {
}
