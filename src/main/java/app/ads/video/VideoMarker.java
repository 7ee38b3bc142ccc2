/*
 * An empty interface with no methods, usable only as a type tag.
 */
package app.ads.video;

public interface VideoMarker {
}
